package app.theme2;

/**
 * Ids here are not one contiguous run: styleDialog to styleButton jumps by 11.
 */
public final class StyleIds {
    public static int styleBase = 2132148229;
    public static int styleDialog = 2132148230;
    public static int styleButton = 2132148241;
    public static int styleText = 2132148242;
}
