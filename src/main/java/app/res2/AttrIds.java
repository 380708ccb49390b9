package app.res2;

/**
 * Values rise with the letter, ATTR_a 2130772060 to ATTR_e 2130772071, with gaps.
 */
public final class AttrIds {
    public static int ATTR_a = 2130772060;
    public static int ATTR_b = 2130772061;
    public static int ATTR_c = 2130772062;
    public static int ATTR_d = 2130772068;
    public static int ATTR_e = 2130772071;
    // The quest detail's opening of the image pager (which closes with close_enter/close_exit)
    public static int enterAnimation = jp.cyrinix.code.R.anim.open_enter;
    public static int exitAnimation = jp.cyrinix.code.R.anim.open_exit;
}
