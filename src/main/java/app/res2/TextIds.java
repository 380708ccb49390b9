/*
 * Holds two fixed int literals in public, non-final static fields.
 */
package app.res2;

public final class TextIds {
    public static int TEXT_a = 2132148229;
    public static int TEXT_b = 2132148242;
}
