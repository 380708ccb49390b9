package res;

/** The income editor's transition animations under the names it uses. */
public final class TransitionAnims {
    public static final int hold = jp.cyrinix.code.R.anim.stay;
    public static final int calculator_enter = jp.cyrinix.code.R.anim.slide_in_up;
    public static final int calculator_exit = jp.cyrinix.code.R.anim.vertical_out;
    public static final int day_close_enter = jp.cyrinix.code.R.anim.close_enter;
    public static final int day_close_exit = jp.cyrinix.code.R.anim.close_exit;
}
