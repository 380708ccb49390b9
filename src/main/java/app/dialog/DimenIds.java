package app.dialog;

/**
 * Non-final, so dimenA is read at run time and can't be a switch case label.
 */
public final class DimenIds {
    public static int dimenA;
    
    static {
        dimenA = 2131232000;
    }
}
