/*
 * Holds two static int resource ids, one assigned in the static initializer.
 */
package app.dialog;

public final class DimenIds {
    public static int dimenA;
    public static int defaultImage = jp.cyrinix.code.R.drawable.default_image;
    
    static {
        dimenA = 2131232000;
    }
}
