package app.resourceids;

import jp.cyrinix.code.R;

/**
 * Layouts of the welcome screen and its animation pages.
 */
public final class LayoutIds {
    public static int fragmentMain = R.layout.fragment_main;
    public static int lottieLayout = R.layout.lottie_layout;
}
