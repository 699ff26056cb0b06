/*
 * Maps the drawable names this module uses to integer resource IDs, so module code can pick
 * images, backgrounds, selectors and animations by a named field instead of a bare number. Every
 * field but one holds a literal int, which Java treats as a compile-time constant and copies into
 * each class that reads it. The one exception, nointernetgif, is set by the static block at the
 * end from the app's R.drawable class when this class is initialized. The class has no methods and
 * no state other than these fields, so there is no order of calls to follow.
 */
package com.alvorio.module.findastro;

/**
 * The class is final, so it cannot be subclassed, and all its members are static, so callers write
 * DrawableRes.name and never need an instance. Each added entry must equal the ID that the app's
 * resource table gives the same drawable, because nothing in this class checks the two against
 * each other.
 */
public final class DrawableRes {
  /**
   * Each literal is inlined at compile time into every class that reads it. If the app's resources
   * are regenerated and an ID changes, classes compiled earlier keep the old number until they are
   * rebuilt. A lookup with that stale value would then name a different resource or none at all.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230789;
  public static final int abc_action_bar_item_background_material = 2131230790;
  public static final int abc_btn_borderless_material = 2131230791;
  public static final int abc_btn_check_material = 2131230792;
  public static final int abc_btn_check_material_anim = 2131230793;
  /**
   * From abc_ab_share_pack_mtrl_alpha through abc_vector_test the values rise by exactly one per
   * field, from 2131230789 to 2131230867. That gives 2131230867 - 2131230789 + 1 = 79 entries with
   * no gap.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230794;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230795;
  public static final int abc_btn_colored_material = 2131230796;
  public static final int abc_btn_default_mtrl_shape = 2131230797;
  public static final int abc_btn_radio_material = 2131230798;
  public static final int abc_btn_radio_material_anim = 2131230799;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230800;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230801;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230802;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230803;
  public static final int abc_cab_background_internal_bg = 2131230804;
  public static final int abc_cab_background_top_material = 2131230805;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230806;
  public static final int abc_control_background_material = 2131230807;
  public static final int abc_dialog_material_background = 2131230808;
  public static final int abc_edit_text_material = 2131230809;
  public static final int abc_ic_ab_back_material = 2131230810;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230811;
  public static final int abc_ic_clear_material = 2131230812;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230813;
  public static final int abc_ic_go_search_api_material = 2131230814;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230815;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230816;
  public static final int abc_ic_menu_overflow_material = 2131230817;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230818;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230819;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230820;
  public static final int abc_ic_search_api_material = 2131230821;
  public static final int abc_ic_voice_search_api_material = 2131230822;
  public static final int abc_item_background_holo_dark = 2131230823;
  public static final int abc_item_background_holo_light = 2131230824;
  public static final int abc_list_divider_material = 2131230825;
  public static final int abc_list_divider_mtrl_alpha = 2131230826;
  public static final int abc_list_focused_holo = 2131230827;
  public static final int abc_list_longpressed_holo = 2131230828;
  public static final int abc_list_pressed_holo_dark = 2131230829;
  public static final int abc_list_pressed_holo_light = 2131230830;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230831;
  public static final int abc_list_selector_background_transition_holo_light = 2131230832;
  public static final int abc_list_selector_disabled_holo_dark = 2131230833;
  public static final int abc_list_selector_disabled_holo_light = 2131230834;
  public static final int abc_list_selector_holo_dark = 2131230835;
  public static final int abc_list_selector_holo_light = 2131230836;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230837;
  public static final int abc_popup_background_mtrl_mult = 2131230838;
  public static final int abc_ratingbar_indicator_material = 2131230839;
  public static final int abc_ratingbar_material = 2131230840;
  public static final int abc_ratingbar_small_material = 2131230841;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230842;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230843;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230844;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230845;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230846;
  public static final int abc_seekbar_thumb_material = 2131230847;
  public static final int abc_seekbar_tick_mark_material = 2131230848;
  public static final int abc_seekbar_track_material = 2131230849;
  public static final int abc_spinner_mtrl_am_alpha = 2131230850;
  public static final int abc_spinner_textfield_background_material = 2131230851;
  public static final int abc_star_black_48dp = 2131230852;
  public static final int abc_star_half_black_48dp = 2131230853;
  public static final int abc_switch_thumb_material = 2131230854;
  public static final int abc_switch_track_mtrl_alpha = 2131230855;
  public static final int abc_tab_indicator_material = 2131230856;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230857;
  public static final int abc_text_cursor_material = 2131230858;
  public static final int abc_text_select_handle_left_mtrl = 2131230859;
  public static final int abc_text_select_handle_middle_mtrl = 2131230860;
  public static final int abc_text_select_handle_right_mtrl = 2131230861;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230862;
  public static final int abc_textfield_default_mtrl_alpha = 2131230863;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230864;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230865;
  public static final int abc_textfield_search_material = 2131230866;
  public static final int abc_vector_test = 2131230867;
  /**
   * The sequence jumps here from 2131230867 to 2131230880, skipping 12 values. IDs are not
   * contiguous across the class, so code must not compute one drawable's ID by adding an offset to
   * another, or loop over a numeric range expecting every value to be named here.
   */
  public static final int avd_hide_password = 2131230880;
  public static final int avd_show_password = 2131230881;
  public static final int bg_plainstyle = 2131230951;
  public static final int bg_resend = 2131230957;
  public static final int btn_checkbox_checked_mtrl = 2131230988;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230989;
  public static final int btn_checkbox_unchecked_mtrl = 2131230990;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230991;
  public static final int btn_radio_off_mtrl = 2131230993;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230994;
  public static final int btn_radio_on_mtrl = 2131230995;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230996;
  /**
   * From common_full_open_on_phone through common_google_signin_btn_text_light_normal_background
   * the values are consecutive, 2131231062 to 2131231080. That is 19 entries, and these are the
   * only values in that span.
   */
  public static final int common_full_open_on_phone = 2131231062;
  public static final int common_google_signin_btn_icon_dark = 2131231063;
  public static final int common_google_signin_btn_icon_dark_focused = 2131231064;
  public static final int common_google_signin_btn_icon_dark_normal = 2131231065;
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231066;
  public static final int common_google_signin_btn_icon_disabled = 2131231067;
  public static final int common_google_signin_btn_icon_light = 2131231068;
  public static final int common_google_signin_btn_icon_light_focused = 2131231069;
  public static final int common_google_signin_btn_icon_light_normal = 2131231070;
  public static final int common_google_signin_btn_icon_light_normal_background = 2131231071;
  public static final int common_google_signin_btn_text_dark = 2131231072;
  public static final int common_google_signin_btn_text_dark_focused = 2131231073;
  public static final int common_google_signin_btn_text_dark_normal = 2131231074;
  public static final int common_google_signin_btn_text_dark_normal_background = 2131231075;
  public static final int common_google_signin_btn_text_disabled = 2131231076;
  public static final int common_google_signin_btn_text_light = 2131231077;
  public static final int common_google_signin_btn_text_light_focused = 2131231078;
  public static final int common_google_signin_btn_text_light_normal = 2131231079;
  public static final int common_google_signin_btn_text_light_normal_background = 2131231080;
  public static final int design_fab_background = 2131231091;
  public static final int design_ic_visibility = 2131231092;
  public static final int design_ic_visibility_off = 2131231093;
  public static final int design_password_eye = 2131231094;
  public static final int design_snackbar_background = 2131231095;
  public static final int et_style = 2131231107;
  public static final int googleg_disabled_color_18 = 2131231123;
  public static final int googleg_standard_color_18 = 2131231124;
  public static final int ic_baseline_arrow_back_24 = 2131231146;
  public static final int ic_baseline_keyboard_arrow_right_24 = 2131231151;
  /**
   * Renaming a field changes only the Java identifier that callers compile against, and every
   * caller must then be updated. The int value alone decides which drawable is loaded, so a rename
   * by itself leaves runtime behaviour unchanged.
   */
  public static final int ic_clock_black_24dp = 2131231175;
  public static final int ic_keyboard_black_24dp = 2131231225;
  public static final int ic_launcher_background = 2131231229;
  public static final int ic_launcher_foreground = 2131231230;
  public static final int ic_m3_chip_check = 2131231233;
  public static final int ic_m3_chip_checked_circle = 2131231234;
  public static final int ic_m3_chip_close = 2131231235;
  public static final int ic_mtrl_checked_circle = 2131231238;
  public static final int ic_mtrl_chip_checked_black = 2131231239;
  public static final int ic_mtrl_chip_checked_circle = 2131231240;
  public static final int ic_mtrl_chip_close_circle = 2131231241;
  public static final int ic_phoneverfication = 2131231261;
  /**
   * The m3_ entries hold 2131231356 and then 2131231360 through 2131231366. The values 2131231357
   * to 2131231359 belong to no field here, so a reverse lookup with one of them finds no name in
   * this class.
   */
  public static final int m3_appbar_background = 2131231356;
  public static final int m3_popupmenu_background_overlay = 2131231360;
  public static final int m3_radiobutton_ripple = 2131231361;
  public static final int m3_selection_control_ripple = 2131231362;
  public static final int m3_tabs_background = 2131231363;
  public static final int m3_tabs_line_indicator = 2131231364;
  public static final int m3_tabs_rounded_line_indicator = 2131231365;
  public static final int m3_tabs_transparent_background = 2131231366;
  public static final int material_cursor_drawable = 2131231370;
  public static final int material_ic_calendar_black_24dp = 2131231371;
  public static final int material_ic_clear_black_24dp = 2131231372;
  public static final int material_ic_edit_black_24dp = 2131231373;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231374;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231375;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231376;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231377;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231378;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231379;
  public static final int mtrl_dialog_background = 2131231413;
  public static final int mtrl_dropdown_arrow = 2131231414;
  public static final int mtrl_ic_arrow_drop_down = 2131231415;
  public static final int mtrl_ic_arrow_drop_up = 2131231416;
  public static final int mtrl_ic_cancel = 2131231417;
  public static final int mtrl_ic_error = 2131231421;
  public static final int mtrl_navigation_bar_item_background = 2131231423;
  public static final int mtrl_popupmenu_background = 2131231424;
  public static final int mtrl_popupmenu_background_overlay = 2131231425;
  public static final int mtrl_tabs_default_indicator = 2131231438;
  /**
   * nointernetgif comes between this entry and notification_action_background in name order, but
   * its value is not a literal. Nothing here guarantees that it lies between 2131231441 and
   * 2131231445, or even anywhere in the range of the literals.
   */
  public static final int navigation_empty_icon = 2131231441;
  /**
   * Declared without an initializer and filled in by the static block below. Because it is not a
   * constant, reading it triggers initialization of this class, and every read fetches the field's
   * current value rather than an inlined copy. It also cannot appear as a switch case label or
   * inside an annotation. Its value is the app's R.drawable.nointernetgif, the drawable the module
   * shows when offline.
   */
  public static final int nointernetgif;
  /**
   * The literal values rise strictly in the order the fields are written, which also makes them
   * all distinct. A lookup from ID to name can therefore match at most one literal field, although
   * nointernetgif's runtime value might equal one of them.
   */
  public static final int notification_action_background = 2131231445;
  public static final int notification_bg = 2131231447;
  public static final int notification_bg_low = 2131231448;
  public static final int notification_bg_low_normal = 2131231449;
  public static final int notification_bg_low_pressed = 2131231450;
  public static final int notification_bg_normal = 2131231451;
  public static final int notification_bg_normal_pressed = 2131231452;
  public static final int notification_icon_background = 2131231453;
  public static final int notification_template_icon_bg = 2131231454;
  public static final int notification_template_icon_low_bg = 2131231455;
  public static final int notification_tile_bg = 2131231456;
  public static final int notify_panel_notification_icon_bg = 2131231457;
  /**
   * The last literals jump from 2131231457 to 2131231694 and then to 2131231737. Callers should
   * treat each value as an opaque ID and not read anything into the size of these gaps.
   */
  public static final int roundshapebtn = 2131231694;
  public static final int test_level_drawable = 2131231737;
  public static final int tooltip_frame_dark = 2131231745;
  /**
   * tooltip_frame_light holds the highest literal, 2131231746, and abc_ab_share_pack_mtrl_alpha
   * the lowest, 2131230789. A new entry placed in name order but given a smaller value breaks the
   * ascending order that the reverse lookup above depends on.
   */
  public static final int tooltip_frame_light = 2131231746;

  // Assigned at class initialization, so it is not a compile-time constant.
  static {
    // A blank static final must be assigned exactly once during initialization. Removing this
    // line, or assigning the field a second time, fails compilation. It takes the app's R value.
    nointernetgif = com.alvorio.horoscope.marathi.R.drawable.nointernetgif;
  }
}
