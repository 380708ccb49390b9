/*
 * Holds four static int resource ids, three of them set by literals in the static block.
 */
package app.dialog;

public final class DrawableIds {
    public static int drawableA;
    public static int animation_show_hide_message = jp.cyrinix.code.R.animator.animation_show_hide_message;
    
    static {
        drawableA = 2130837506;
        drawableB = 2130837507;
        drawableC = 2130837547;
    }
    
    /**
     * Assigned in the static block above its declaration, which Java allows; with no initializer
     * of its own, it keeps that value.
     */
    public static int drawableB;
    
    public static int drawableC;
}
