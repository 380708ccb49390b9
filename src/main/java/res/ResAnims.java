package res;

/** Screen transition animations under the names the graph breakdown uses. */
public class ResAnims {
    public static final int finishEnter = jp.cyrinix.code.R.anim.close_enter;
    public static final int finishExit = jp.cyrinix.code.R.anim.close_exit;
}
