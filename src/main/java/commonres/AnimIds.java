package commonres;

/** The level-3 category picker's close animations under the names it uses. */
public final class AnimIds {
    public static final int enterAnim = jp.cyrinix.code.R.anim.close_enter;
    public static final int exitAnim = jp.cyrinix.code.R.anim.close_exit;
}
