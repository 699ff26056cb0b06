/*
 * Gives resource ids readable names, so module code can write ResourceIds.name. Most entries are
 * literal compile-time constants, and Java copies these into every class that reads them, so
 * changing a value only takes effect once those classes are recompiled. The rest are blank finals
 * filled in the static block at the end. Those are not constant expressions: reading one first
 * runs this class's initializer, and none can serve as a switch case label. Only app_name comes
 * from the app's R class; every other value is a fixed number that must equal the id the build
 * gives the resource of that name.
 */
package com.alvorio.module.findastro;

public final class ResourceIds {
    /**
     * Declaration order follows the names alphabetically, and the values rise along with it: this
     * entry is 2131951681 and the next is 2131951682. Java gives this order no meaning; it only
     * keeps the list easy to check.
     */
    public static final int abc_action_bar_home_description = 2131951681;
    public static final int abc_action_bar_up_description = 2131951682;
    public static final int abc_action_menu_overflow_description = 2131951683;
    public static final int abc_action_mode_done = 2131951684;
    public static final int abc_activity_chooser_view_see_all = 2131951685;
    public static final int abc_activitychooserview_choose_application = 2131951686;
    public static final int abc_capital_off = 2131951687;
    public static final int abc_capital_on = 2131951688;
    public static final int abc_menu_alt_shortcut_label = 2131951689;
    public static final int abc_menu_ctrl_shortcut_label = 2131951690;
    public static final int abc_menu_delete_shortcut_label = 2131951691;
    public static final int abc_menu_enter_shortcut_label = 2131951692;
    public static final int abc_menu_function_shortcut_label = 2131951693;
    public static final int abc_menu_meta_shortcut_label = 2131951694;
    public static final int abc_menu_shift_shortcut_label = 2131951695;
    public static final int abc_menu_space_shortcut_label = 2131951696;
    public static final int abc_menu_sym_shortcut_label = 2131951697;
    public static final int abc_prepend_shortcut_label = 2131951698;
    public static final int abc_search_hint = 2131951699;
    public static final int abc_searchview_description_clear = 2131951700;
    public static final int abc_searchview_description_query = 2131951701;
    public static final int abc_searchview_description_search = 2131951702;
    public static final int abc_searchview_description_submit = 2131951703;
    public static final int abc_searchview_description_voice = 2131951704;
    public static final int abc_shareactionprovider_share_with = 2131951705;
    public static final int abc_shareactionprovider_share_with_application = 2131951706;
    public static final int abc_toolbar_collapse_description = 2131951707;
    /**
     * The step from 2131951707 on the line above to 2131951748 here shows that values need not be
     * consecutive, so each must match its own resource rather than follow from its neighbour.
     */
    public static final int already_have_an_account = 2131951748;
    public static final int androidx_startup = 2131951755;
    /**
     * Declared without a value so that the static block can assign it from the app's R class;
     * unlike the literal entries, it follows that class without an edit here.
     */
    public static final int app_name;
    public static final int appbar_scrolling_view_behavior = 2131951770;
    public static final int bottom_sheet_behavior = 2131951814;
    public static final int bottomsheet_action_expand_halfway = 2131951817;
    /**
     * Blank final that gets 2131951847 in the static block, which falls between 2131951817 above
     * and 2131952004 below, so the ascending order still holds for values set later.
     */
    public static final int call_permission_explanation;
    public static final int cancel;
    public static final int character_counter_content_description = 2131952004;
    public static final int character_counter_overflowed_content_description = 2131952005;
    public static final int character_counter_pattern = 2131952006;
    public static final int clear_text_end_icon_content_description = 2131952016;
    /**
     * The entries sharing this prefix run from 2131952023 to 2131952037 without a gap, and the two
     * common_ entries after them continue to 2131952040.
     */
    public static final int common_google_play_services_enable_button = 2131952023;
    public static final int common_google_play_services_enable_text = 2131952024;
    public static final int common_google_play_services_enable_title = 2131952025;
    public static final int common_google_play_services_install_button = 2131952026;
    public static final int common_google_play_services_install_text = 2131952027;
    public static final int common_google_play_services_install_title = 2131952028;
    public static final int common_google_play_services_notification_channel_name = 2131952029;
    public static final int common_google_play_services_notification_ticker = 2131952030;
    public static final int common_google_play_services_unknown_issue = 2131952031;
    public static final int common_google_play_services_unsupported_text = 2131952032;
    public static final int common_google_play_services_update_button = 2131952033;
    public static final int common_google_play_services_update_text = 2131952034;
    public static final int common_google_play_services_update_title = 2131952035;
    public static final int common_google_play_services_updating_text = 2131952036;
    public static final int common_google_play_services_wear_update_text = 2131952037;
    public static final int common_open_on_phone = 2131952038;
    public static final int common_signin_button_text = 2131952039;
    public static final int common_signin_button_text_long = 2131952040;
    /**
     * Set to 2131952042 in the static block, which keeps it between 2131952040 above and
     * 2131952063 below.
     */
    public static final int conditions;
    public static final int continue_txt = 2131952063;
    public static final int copy_toast_msg = 2131952064;
    public static final int enable = 2131952164;
    /**
     * Set to 2131952165 in the static block, one above enable's 2131952164 just before it.
     */
    public static final int enable_permission;
    public static final int error_icon_content_description = 2131952183;
    public static final int exposed_dropdown_menu_content_description = 2131952191;
    public static final int fab_transformation_scrim_behavior = 2131952192;
    public static final int fab_transformation_sheet_behavior = 2131952193;
    public static final int fallback_menu_item_copy_link = 2131952194;
    public static final int fallback_menu_item_open_in_browser = 2131952195;
    public static final int fallback_menu_item_share_link = 2131952196;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952258;
    public static final int i_agree_to_receive_messages_over_whatsapp = 2131952292;
    public static final int icon_content_description = 2131952296;
    public static final int item_view_role_description = 2131952310;
    public static final int login = 2131952355;
    public static final int login_here = 2131952357;
    public static final int login_text_desc = 2131952358;
    public static final int m3_ref_typeface_brand_medium = 2131952374;
    public static final int m3_ref_typeface_brand_regular = 2131952375;
    public static final int m3_ref_typeface_plain_medium = 2131952376;
    public static final int m3_ref_typeface_plain_regular = 2131952377;
    public static final int m3_sys_motion_easing_emphasized = 2131952378;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131952379;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131952380;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131952381;
    public static final int m3_sys_motion_easing_legacy = 2131952382;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131952383;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131952384;
    public static final int m3_sys_motion_easing_linear = 2131952385;
    public static final int m3_sys_motion_easing_standard = 2131952386;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131952387;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131952388;
    public static final int material_clock_display_divider = 2131952412;
    public static final int material_clock_toggle_content_description = 2131952413;
    public static final int material_hour_selection = 2131952415;
    public static final int material_hour_suffix = 2131952416;
    public static final int material_minute_selection = 2131952417;
    public static final int material_minute_suffix = 2131952418;
    public static final int material_motion_easing_accelerated = 2131952419;
    public static final int material_motion_easing_decelerated = 2131952420;
    public static final int material_motion_easing_emphasized = 2131952421;
    public static final int material_motion_easing_linear = 2131952422;
    public static final int material_motion_easing_standard = 2131952423;
    public static final int material_slider_range_end = 2131952424;
    public static final int material_slider_range_start = 2131952425;
    public static final int material_timepicker_am = 2131952427;
    public static final int material_timepicker_clock_mode_description = 2131952428;
    public static final int material_timepicker_hour = 2131952429;
    public static final int material_timepicker_minute = 2131952430;
    public static final int material_timepicker_pm = 2131952431;
    public static final int material_timepicker_select_time = 2131952432;
    public static final int material_timepicker_text_input_mode_description = 2131952433;
    public static final int mi_label_button_cta = 2131952445;
    public static final int moe_core_rich_landing_title = 2131952452;
    public static final int mtrl_badge_numberless_content_description = 2131952471;
    public static final int mtrl_chip_close_icon_content_description = 2131952483;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952484;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952485;
    /**
     * Gaps appear even within one prefix: 2131952487 is followed by 2131952489, so no value here
     * can be derived from the line before it.
     */
    public static final int mtrl_picker_a11y_next_month = 2131952486;
    public static final int mtrl_picker_a11y_prev_month = 2131952487;
    public static final int mtrl_picker_announce_current_selection = 2131952489;
    public static final int mtrl_picker_cancel = 2131952491;
    public static final int mtrl_picker_confirm = 2131952492;
    public static final int mtrl_picker_date_header_selected = 2131952493;
    public static final int mtrl_picker_date_header_title = 2131952494;
    public static final int mtrl_picker_date_header_unselected = 2131952495;
    public static final int mtrl_picker_day_of_week_column_header = 2131952496;
    public static final int mtrl_picker_invalid_format = 2131952498;
    public static final int mtrl_picker_invalid_format_example = 2131952499;
    public static final int mtrl_picker_invalid_format_use = 2131952500;
    public static final int mtrl_picker_invalid_range = 2131952501;
    public static final int mtrl_picker_navigate_to_year_description = 2131952503;
    public static final int mtrl_picker_out_of_range = 2131952504;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952505;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952506;
    public static final int mtrl_picker_range_header_selected = 2131952507;
    public static final int mtrl_picker_range_header_title = 2131952508;
    public static final int mtrl_picker_range_header_unselected = 2131952509;
    public static final int mtrl_picker_save = 2131952510;
    public static final int mtrl_picker_text_input_date_hint = 2131952512;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952513;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952514;
    public static final int mtrl_picker_text_input_day_abbr = 2131952515;
    public static final int mtrl_picker_text_input_month_abbr = 2131952516;
    public static final int mtrl_picker_text_input_year_abbr = 2131952517;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952519;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952520;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952521;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952522;
    public static final int mtrl_timepicker_confirm = 2131952532;
    public static final int not_a_member_yet = 2131952579;
    public static final int otp_title = 2131952622;
    public static final int password_toggle_content_description = 2131952638;
    public static final int path_password_eye = 2131952639;
    public static final int path_password_eye_mask_strike_through = 2131952640;
    public static final int path_password_eye_mask_visible = 2131952641;
    public static final int path_password_strike_through = 2131952642;
    /**
     * The value jumps from 2131952642 to 2131952895 here; as with every literal, only the id the
     * build gives this name is correct.
     */
    public static final int phone_num_request = 2131952895;
    /**
     * policytext, privacyfindastro and privacytext are blank finals set to 2131952930, 2131952951
     * and 2131952952, all between 2131952895 above and 2131953055 below.
     */
    public static final int policytext;
    public static final int privacyfindastro;
    public static final int privacytext;
    public static final int search_menu_title = 2131953055;
    /**
     * Set to 2131953094, between search_menu_title's 2131953055 and sign_up's 2131953119.
     */
    public static final int settings;
    public static final int sign_up = 2131953119;
    public static final int sign_up_now = 2131953120;
    public static final int status_bar_notification_info_overflow = 2131953142;
    /**
     * Set to 2131953144, two above status_bar_notification_info_overflow's 2131953142 on the line
     * before.
     */
    public static final int storage_permission_explanation;
    public static final int termsfindastro;
    public static final int termsfindastro2;
    public static final int termstext;
    /**
     * Last entry; 2131953271 is the largest numeric literal in the class, above termstext's
     * 2131953215, which the static block sets.
     */
    public static final int trai_regulations = 2131953271;

    static {
        // Each blank final declared above must be assigned exactly once here, or the class does
        // not compile. These values keep the same ascending order as the literal ones, except
        // app_name, which is the app's R.string.app_name, the string the module shows.
        app_name = com.alvorio.horoscope.marathi.R.string.app_name;
        // These assignments run in textual order on the first read of any field here that is not
        // an inlined constant, for example ResourceIds.cancel. Until then none of the blank finals
        // hold a value.
        call_permission_explanation = 2131951847;
        // 2131951849 lies two above call_permission_explanation's 2131951847, which matches their
        // alphabetical order in the declarations.
        cancel = 2131951849;
        conditions = 2131952042;
        enable_permission = 2131952165;
        policytext = 2131952930;
        privacyfindastro = 2131952951;
        privacytext = 2131952952;
        settings = 2131953094;
        storage_permission_explanation = 2131953144;
        // termsfindastro and termsfindastro2 take adjacent values, 2131953212 and 2131953213, and
        // termstext follows at 2131953215.
        termsfindastro = 2131953212;
        termsfindastro2 = 2131953213;
        termstext = 2131953215;
    }
}
