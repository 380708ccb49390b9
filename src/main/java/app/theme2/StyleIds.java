/*
 * Holds four style ids as integer literals, Base and Dialog adjacent and Button and Text adjacent,
 * plus four open and close enter and exit animations read from R.anim. All are static and
 * non-final.
 */
package app.theme2;

public final class StyleIds {
    public static int styleBase = 2132148229;
    public static int styleDialog = 2132148230;
    public static int styleButton = 2132148241;
    public static int styleText = 2132148242;
    public static int openEnterAnim = jp.cyrinix.code.R.anim.open_enter;
    public static int openExitAnim = jp.cyrinix.code.R.anim.open_exit;
    public static int closeEnterAnim = jp.cyrinix.code.R.anim.close_enter;
    public static int closeExitAnim = jp.cyrinix.code.R.anim.close_exit;
}
