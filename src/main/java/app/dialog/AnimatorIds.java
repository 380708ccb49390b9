package app.dialog;

/**
 * Non-final, so animatorA is read at run time and can't be a switch case label.
 */
public final class AnimatorIds {
    public static int animatorA;
    
    static {
        animatorA = 2132018515;
    }

    // Window animation style of the auto-dismissing popup
    public static int popupAnimation = jp.cyrinix.code.R.style.P01fPopupAnimation;
}
