/*
 * Holds four fixed int literals and four values copied from the dimension table of the generated R
 * class. All of them sit in public, non-final static fields, so any code may reassign them and
 * every later reader sees the change.
 */
package app.res2;

public final class ColorIds {
    public static int COLOR_a = 2131165456;
    public static int COLOR_b = 2131165461;
    public static int COLOR_c = 2131165462;
    public static int COLOR_d = 2131165464;

    // Dimensions of the home tabs
    public static int tabHorizontalInset = jp.cyrinix.code.R.dimen.home_tab_horizontal_inset;
    public static int tabVerticalInset = jp.cyrinix.code.R.dimen.home_tab_vertical_inset;
    public static int tabCornerRadius = jp.cyrinix.code.R.dimen.home_tab_corner_radius;
    public static int innerTabCornerRadius = jp.cyrinix.code.R.dimen.home_inner_tab_corner_radius;
}
