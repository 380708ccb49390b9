package resources;

/** Screen transition animations under the names the incomes list uses. */
public class ResAnims {
    public static final int openEnter = jp.cyrinix.code.R.anim.open_enter;
    public static final int openExit = jp.cyrinix.code.R.anim.open_exit;
    public static final int closeEnter = jp.cyrinix.code.R.anim.close_enter;
    public static final int closeExit = jp.cyrinix.code.R.anim.close_exit;
}
