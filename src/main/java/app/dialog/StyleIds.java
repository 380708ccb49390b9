/*
 * Holds three style resource ids, each a literal set in the static initializer.
 */
package app.dialog;

public final class StyleIds {
    public static int styleA;
    
    public static int styleB;
    
    public static int styleC;
    
    static {
        styleA = 2131886085;
        styleB = 2131886100;
        styleC = 2131886102;
    }
}
