/*
 * Resource ids and a pair of animation ids, all public non-final statics that other code can
 * reassign.
 */
package app.resources;

public final class MoreIds {
    public static int resIdA = 2132148227;
    public static int resIdB = 2132148229;
    public static int resIdC = 2132148230;
    public static int resIdD = 2132148240;
    public static int resIdE = 2132148241;
    public static int resIdF = 2132148242;
    // The restart after a withdrawal
    public static int enterAnimation = jp.cyrinix.code.R.anim.close_enter;
    /**
     * Pairs with enterAnimation as the exit half of the same transition.
     */
    public static int exitAnimation = jp.cyrinix.code.R.anim.close_exit;
}
