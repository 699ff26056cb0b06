/*
 * Re-exposes Android id resource values as public static int constants, each equal to the R.id
 * field of the same name. No method here computes or changes them, so every value is fixed once
 * the class is initialized. The @IdRes annotation on each field lets Android lint flag any use of
 * these constants where a non-id int is expected. Renaming or removing an id in R.id breaks
 * compilation here, so each constant must stay in step with its resource.
 */
package coil.base;

import androidx.annotation.IdRes;

/** Holds resource ids. */
public final class a_2 {

  /**
   * The first run of accessibility ids: one for a clickable span, then custom action slots 0
   * through 31, making 32 slots in all.
   */
  @IdRes public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
  /**
   * The custom action slots are sorted as strings, not numbers, so slot 10 comes right after slot
   * 1 and slot 2 comes after 19; the full set still covers every number from 0 to 31.
   */
  @IdRes public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
  @IdRes public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
  @IdRes public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
  @IdRes public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
  @IdRes public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
  @IdRes public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
  @IdRes public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
  @IdRes public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
  @IdRes public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
  @IdRes public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
  @IdRes public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
  @IdRes public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
  @IdRes public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
  @IdRes public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
  @IdRes public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
  @IdRes public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
  @IdRes public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
  @IdRes public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
  @IdRes public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
  @IdRes public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
  @IdRes public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
  @IdRes public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
  @IdRes public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
  @IdRes public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
  @IdRes public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
  @IdRes public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
  @IdRes public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
  @IdRes public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
  @IdRes public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
  @IdRes public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
  @IdRes public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
  /**
   * Slot 9 ends the custom action run; a new slot needs a matching R.id entry under the same name.
   */
  @IdRes public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;

  /**
   * The action_ ids from here through actions form a run sorted by name, as the rest of the class
   * is.
   */
  @IdRes public static final int action_container = R.id.action_container;

  @IdRes public static final int action_divider = R.id.action_divider;

  @IdRes public static final int action_image = R.id.action_image;

  @IdRes public static final int action_text = R.id.action_text;

  @IdRes public static final int actions = R.id.actions;

  @IdRes public static final int async = R.id.async;

  @IdRes public static final int blocking = R.id.blocking;

  @IdRes public static final int chronometer = R.id.chronometer;

  /**
   * The only constant whose name carries the coil prefix; like the others, it takes its value
   * straight from R.id.
   */
  @IdRes public static final int coil_request_manager = R.id.coil_request_manager;

  @IdRes public static final int dialog_button = R.id.dialog_button;

  @IdRes public static final int forever = R.id.forever;

  @IdRes public static final int icon = R.id.icon;

  @IdRes public static final int icon_group = R.id.icon_group;

  @IdRes public static final int info = R.id.info;

  @IdRes public static final int italic = R.id.italic;

  @IdRes public static final int line1 = R.id.line1;

  @IdRes public static final int line3 = R.id.line3;

  @IdRes public static final int normal = R.id.normal;

  @IdRes public static final int notification_background = R.id.notification_background;

  @IdRes public static final int notification_main_column = R.id.notification_main_column;

  /**
   * Split over two lines only because of its length; it works the same as the one-line
   * declarations.
   */
  @IdRes
  public static final int notification_main_column_container = R.id.notification_main_column_container;

  @IdRes public static final int right_icon = R.id.right_icon;

  @IdRes public static final int right_side = R.id.right_side;

  /**
   * The tag_ constants from here through tag_window_insets_animation_callback form one run sorted
   * by name.
   */
  @IdRes public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;

  @IdRes
  public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

  @IdRes public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

  @IdRes
  public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

  @IdRes public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;

  @IdRes
  public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;

  @IdRes
  public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;

  @IdRes public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

  @IdRes public static final int tag_state_description = R.id.tag_state_description;

  @IdRes public static final int tag_transition_group = R.id.tag_transition_group;

  @IdRes
  public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

  @IdRes
  public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

  @IdRes
  public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;

  @IdRes public static final int text = R.id.text;

  @IdRes public static final int text2 = R.id.text2;

  @IdRes public static final int time = R.id.time;

  @IdRes public static final int title = R.id.title;

  /**
   * The last constant in the class; new ids go in name order with the others so each one is easy
   * to find.
   */
  @IdRes public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
}
