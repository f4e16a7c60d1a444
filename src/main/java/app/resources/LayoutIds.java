/*
 * Maps layout resource names to int ids and holds only public static final int fields, with no
 * methods. Fields set where declared are constants that Java copies into the code reading them;
 * bare fields get their values from the static block and are read from this class at run time.
 * Values rise in field order from 2131558400, with jumps where numbers belong to no field here.
 */
package app.resources;

/** Layout resource ids. */
public final class LayoutIds {
    /**
     * Bare field: its 2131558400 comes from the static block, so it cannot be a switch case label.
     */
    public static final int abc_action_bar_title_item;
    /**
     * Constant 2131558401, copied into any class that names it.
     */
    public static final int abc_action_bar_up_container = 2131558401;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2131558404;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = 2131558406;
    public static final int abc_activity_chooser_view_list_item = 2131558407;
    public static final int abc_alert_dialog_button_bar_material = 2131558408;
    public static final int abc_alert_dialog_material = 2131558409;
    public static final int abc_alert_dialog_title_material = 2131558410;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 2131558420;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2131558426;
    public static final int abc_tooltip;
    /**
     * Jumps from 2131558427 to 2131558452, leaving the numbers between unused by this class.
     */
    public static final int custom_dialog = 2131558452;
    public static final int notification_action = 2131558522;
    public static final int notification_action_tombstone = 2131558523;
    public static final int notification_template_custom_big = 2131558530;
    public static final int notification_template_icon_group = 2131558531;
    public static final int notification_template_part_chronometer = 2131558535;
    public static final int notification_template_part_time = 2131558536;
    public static final int select_dialog_item_material = 2131558544;
    public static final int select_dialog_multichoice_material = 2131558545;
    public static final int select_dialog_singlechoice_material = 2131558546;
    /**
     * Bare field whose 2131558547 sits one above the preceding 2131558546.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Runs once, at class initialization, and assigns every bare field above exactly once;
        // values rise from 2131558400 to 2131558547, filling the holes between the inline values,
        // such as 2131558402 and 2131558403 between 2131558401 and 2131558404.
        abc_action_bar_title_item = 2131558400;
        abc_action_menu_item_layout = 2131558402;
        abc_action_menu_layout = 2131558403;
        abc_action_mode_close_item_material = 2131558405;
        abc_cascading_menu_item_layout = 2131558411;
        abc_dialog_title_material = 2131558412;
        abc_expanded_menu_layout = 2131558413;
        abc_list_menu_item_checkbox = 2131558414;
        abc_list_menu_item_icon = 2131558415;
        abc_list_menu_item_layout = 2131558416;
        abc_list_menu_item_radio = 2131558417;
        abc_popup_menu_header_item_layout = 2131558418;
        abc_popup_menu_item_layout = 2131558419;
        abc_screen_simple = 2131558421;
        abc_screen_simple_overlay_action_mode = 2131558422;
        abc_screen_toolbar = 2131558423;
        abc_search_dropdown_item_icons_2line = 2131558424;
        abc_search_view = 2131558425;
        abc_tooltip = 2131558427;
        support_simple_spinner_dropdown_item = 2131558547;
    }
}
