/*
 * Holds two fixed int literals in public, non-final static fields.
 */
package app.res2;

public final class DrawableIds {
    public static int DRAWABLE_a = 2130837504;
    public static int DRAWABLE_b = 2130837505;
}
