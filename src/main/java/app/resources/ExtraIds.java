/*
 * Holds one resource id in a public, non-final static field.
 */
package app.resources;

public final class ExtraIds {
    public static int resId = 2132018491;
}
