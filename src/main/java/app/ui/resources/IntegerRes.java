/*
 * Named integer constants, each a fixed identifier for one configuration value; the class is final
 * and holds nothing but these static fields, so callers read them directly without an instance.
 */
package app.ui.resources;

public final class IntegerRes {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int default_circle_indicator_centered = 2131034116;
    public static final int default_circle_indicator_snap = 2131034117;
    public static final int default_line_indicator_centered = 2131034118;
    public static final int default_title_indicator_selected_bold = 2131034119;
    public static final int default_underline_indicator_fades = 2131034120;
    public static final int md_is_tablet = 2131034121;
}
