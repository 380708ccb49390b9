/*
 * Holds one static int layout id, set in the static initializer.
 */
package app.dialog;

public final class LayoutIds {
    public static int layoutA;
    
    static {
        layoutA = 2131427376;
    }
}
