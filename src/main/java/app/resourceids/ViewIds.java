/*
 * Holds the welcome screen's view ids as public static int fields. They aren't final, so Java
 * can't use them as switch case labels, and a reader gets whatever value was last assigned.
 */
package app.resourceids;

import jp.cyrinix.code.R;

/**
 * View ids of the welcome screen and its animation pages.
 */
public final class ViewIds {
    public static int containerId = R.id.container;
    public static int labelId = R.id.label;
    public static int buttonRowId = R.id.button_row;
    public static int iconFirstId = R.id.icon_first;
    public static int iconSecondId = R.id.icon_second;
    public static int iconThirdId = R.id.icon_third;
    public static int iconFourthId = R.id.icon_fourth;
    public static int pagerId = R.id.pager;
    public static int animationViewId = R.id.animation_view;
}
