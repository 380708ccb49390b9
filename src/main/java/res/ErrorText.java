package res;

/** The income editor's close animations under the names it uses. */
public final class ErrorText {
    public static final int close_enter = jp.cyrinix.code.R.anim.close_enter;
    public static final int close_exit = jp.cyrinix.code.R.anim.close_exit;
}
