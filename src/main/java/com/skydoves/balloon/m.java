/*
 * Holds named int constants in a class with no methods. Most are compile-time constants set by
 * literal initializers, which javac copies into any class that reads them. The six balloon_ fields
 * are blank finals given their values in the static initializer, so readers fetch them from this
 * class at run time instead. Across the whole list, the values rise as the names run in ASCII
 * order, with gaps between some neighbours.
 */
package com.skydoves.balloon;

/**
 * The class is final and has only static fields, so it cannot be subclassed and needs no instance
 * to be read.
 */
public final class m {
    /**
     * A literal initializer makes this a constant variable: it can serve as a switch case label or
     * annotation value, and changing it means recompiling every class that reads it.
     */
    public static final int accessibility_action_clickable_span = 2131361815;
    /**
     * The 32 custom action constants sit on the consecutive values 2131361816 to 2131361847,
     * handed out in name order rather than numeric order.
     */
    public static final int accessibility_custom_action_0 = 2131361816;
    public static final int accessibility_custom_action_1 = 2131361817;
    /**
     * Because 10 sorts before 2, this suffix takes the third slot in the run: 2131361816 + 2 =
     * 2131361818.
     */
    public static final int accessibility_custom_action_10 = 2131361818;
    public static final int accessibility_custom_action_11 = 2131361819;
    public static final int accessibility_custom_action_12 = 2131361820;
    public static final int accessibility_custom_action_13 = 2131361821;
    public static final int accessibility_custom_action_14 = 2131361822;
    public static final int accessibility_custom_action_15 = 2131361823;
    public static final int accessibility_custom_action_16 = 2131361824;
    public static final int accessibility_custom_action_17 = 2131361825;
    public static final int accessibility_custom_action_18 = 2131361826;
    public static final int accessibility_custom_action_19 = 2131361827;
    /**
     * Suffix 2 follows suffix 19 in name order, so it lands at 2131361828, twelve above the start
     * of the run.
     */
    public static final int accessibility_custom_action_2 = 2131361828;
    public static final int accessibility_custom_action_20 = 2131361829;
    public static final int accessibility_custom_action_21 = 2131361830;
    public static final int accessibility_custom_action_22 = 2131361831;
    public static final int accessibility_custom_action_23 = 2131361832;
    public static final int accessibility_custom_action_24 = 2131361833;
    public static final int accessibility_custom_action_25 = 2131361834;
    public static final int accessibility_custom_action_26 = 2131361835;
    public static final int accessibility_custom_action_27 = 2131361836;
    public static final int accessibility_custom_action_28 = 2131361837;
    public static final int accessibility_custom_action_29 = 2131361838;
    public static final int accessibility_custom_action_3 = 2131361839;
    public static final int accessibility_custom_action_30 = 2131361840;
    public static final int accessibility_custom_action_31 = 2131361841;
    public static final int accessibility_custom_action_4 = 2131361842;
    public static final int accessibility_custom_action_5 = 2131361843;
    public static final int accessibility_custom_action_6 = 2131361844;
    public static final int accessibility_custom_action_7 = 2131361845;
    public static final int accessibility_custom_action_8 = 2131361846;
    public static final int accessibility_custom_action_9 = 2131361847;
    /**
     * The names starting with action_ pick up at 2131361854, leaving six values after 2131361847
     * that no field here takes.
     */
    public static final int action_bar = 2131361854;
    public static final int action_bar_activity_content = 2131361855;
    public static final int action_bar_container = 2131361856;
    public static final int action_bar_root = 2131361857;
    public static final int action_bar_spinner = 2131361858;
    public static final int action_bar_subtitle = 2131361859;
    public static final int action_bar_title = 2131361860;
    public static final int action_container = 2131361863;
    public static final int action_context_bar = 2131361864;
    public static final int action_divider = 2131361865;
    public static final int action_image = 2131361866;
    public static final int action_menu_divider = 2131361867;
    public static final int action_menu_presenter = 2131361868;
    public static final int action_mode_bar = 2131361869;
    public static final int action_mode_bar_stub = 2131361870;
    public static final int action_mode_close_button = 2131361871;
    public static final int action_text = 2131361872;
    public static final int actions = 2131361873;
    public static final int activity_chooser_view_content = 2131361874;
    /**
     * Gaps widen from here on: add at 2131361876 and alertTitle at 2131361885 are nine apart.
     */
    public static final int add = 2131361876;
    public static final int alertTitle = 2131361885;
    public static final int async = 2131361926;
    public static final int blocking = 2131361959;
    public static final int buttonPanel = 2131362047;
    public static final int checkbox = 2131362115;
    public static final int checked = 2131362119;
    public static final int chronometer = 2131362125;
    public static final int content = 2131362171;
    public static final int contentPanel = 2131362173;
    public static final int custom = 2131362203;
    public static final int customPanel = 2131362204;
    public static final int decor_content_parent = 2131362221;
    public static final int default_activity_button = 2131362224;
    public static final int dialog_button = 2131362236;
    public static final int edit_query = 2131362292;
    public static final int expand_activities_button = 2131362350;
    public static final int expanded_menu = 2131362353;
    public static final int forever = 2131362376;
    public static final int group_divider = 2131362408;
    public static final int home = 2131362427;
    public static final int icon = 2131362475;
    public static final int icon_group = 2131362476;
    public static final int image = 2131362485;
    public static final int info = 2131362544;
    public static final int italic = 2131362556;
    /**
     * line1 and line3 take neighbouring values, 2131362663 and 2131362664, since no name between
     * them appears here.
     */
    public static final int line1 = 2131362663;
    public static final int line3 = 2131362664;
    /**
     * listMode precedes list_item because uppercase M (77) sorts before the underscore (95) in
     * ASCII, and the values follow that order: 2131362671, then 2131362672.
     */
    public static final int listMode = 2131362671;
    public static final int list_item = 2131362672;
    public static final int message = 2131362808;
    public static final int multiply = 2131362905;
    public static final int none = 2131362937;
    public static final int normal = 2131362938;
    public static final int notification_background = 2131362940;
    public static final int notification_main_column = 2131362941;
    public static final int notification_main_column_container = 2131362942;
    public static final int off = 2131362967;
    /**
     * off at 2131362967 and on at 2131362979 are twelve apart, though their names are adjacent
     * here.
     */
    public static final int on = 2131362979;
    public static final int parentPanel = 2131363013;
    public static final int progress_circular = 2131363127;
    public static final int progress_horizontal = 2131363130;
    public static final int radio = 2131363149;
    public static final int right_icon = 2131363219;
    public static final int right_side = 2131363220;
    public static final int screen = 2131363305;
    public static final int scrollIndicatorDown = 2131363307;
    public static final int scrollIndicatorUp = 2131363308;
    public static final int scrollView = 2131363309;
    public static final int search_badge = 2131363316;
    public static final int search_bar = 2131363317;
    public static final int search_button = 2131363319;
    public static final int search_close_btn = 2131363320;
    public static final int search_edit_frame = 2131363321;
    public static final int search_go_btn = 2131363322;
    public static final int search_mag_icon = 2131363323;
    public static final int search_plate = 2131363324;
    public static final int search_src_text = 2131363325;
    public static final int search_voice_btn = 2131363339;
    public static final int select_dialog_listview = 2131363345;
    public static final int shortcut = 2131363370;
    public static final int spacer = 2131363419;
    public static final int split_action_bar = 2131363425;
    public static final int src_atop = 2131363440;
    public static final int src_in = 2131363441;
    public static final int src_over = 2131363442;
    public static final int submenuarrow = 2131363457;
    public static final int submit_area = 2131363458;
    public static final int tabMode = 2131363499;
    public static final int tag_accessibility_actions = 2131363503;
    public static final int tag_accessibility_clickable_spans = 2131363504;
    public static final int tag_accessibility_heading = 2131363505;
    public static final int tag_accessibility_pane_title = 2131363506;
    public static final int tag_screen_reader_focusable = 2131363511;
    public static final int tag_transition_group = 2131363513;
    public static final int tag_unhandled_key_event_manager = 2131363514;
    public static final int tag_unhandled_key_listeners = 2131363515;
    /**
     * text and text2 are two apart, at 2131363532 and 2131363534, so the value between them
     * belongs to no field of this class.
     */
    public static final int text = 2131363532;
    public static final int text2 = 2131363534;
    public static final int textSpacerNoButtons = 2131363537;
    public static final int textSpacerNoTitle = 2131363538;
    public static final int time = 2131363571;
    public static final int title = 2131363581;
    /**
     * titleDividerNoCustom comes before title_template for the same reason: uppercase D sorts
     * before the underscore.
     */
    public static final int titleDividerNoCustom = 2131363582;
    public static final int title_template = 2131363583;
    public static final int topPanel = 2131363600;
    public static final int unchecked = 2131363926;
    public static final int uniform = 2131363927;
    public static final int up = 2131363929;
    /**
     * The largest value in the class, 2131364025, is still below Integer.MAX_VALUE, 2147483647, so
     * every literal fits an int.
     */
    public static final int wrap_content = 2131364025;
    /**
     * A blank final, not a constant variable: it cannot be a switch case label, and reading it
     * from another class triggers this class's initialization.
     */
    public static final int balloon;
    public static final int balloon_arrow;
    public static final int balloon_card;
    public static final int balloon_content;
    public static final int balloon_text;
    public static final int balloon_wrapper;

    static {
        // The static initializer must assign each blank final exactly once, or compilation fails;
        // it runs once, when the class is first initialized.
        balloon = 2131361941;
        // The six balloon_ values run consecutively from 2131361941 to 2131361946. They slot
        // between async (2131361926) and blocking (2131361959) in both name and value order.
        balloon_arrow = 2131361942;
        balloon_card = 2131361943;
        balloon_content = 2131361944;
        balloon_text = 2131361945;
        balloon_wrapper = 2131361946;
    }
}
