package resources;

/** Strings of the household-book settings screen under the names the code uses. */
public final class ResStrings {
    public static final int confirmTitle = jp.cyrinix.code.R.string.p08d_subscription_confirm_title;
    public static final int confirmMessage = jp.cyrinix.code.R.string.p08d_subscription_confirm_message;
    public static final int confirmPositive = jp.cyrinix.code.R.string.p08d_ok;
    public static final int loadErrorTitle = jp.cyrinix.code.R.string.p08h_load_error_title;
    public static final int loadErrorMessage = jp.cyrinix.code.R.string.p08h_load_error_message;
    public static final int retry = jp.cyrinix.code.R.string.p08h_retry;
    public static final int cancel = jp.cyrinix.code.R.string.p08h_cancel;
    public static final int loading = jp.cyrinix.code.R.string.p08h_loading;
    public static final int incomesCount = jp.cyrinix.code.R.string.p08h_incomes_count;
    public static final int dialogTitle = jp.cyrinix.code.R.string.p08h_dialog_title;
    public static final int dialogMessage = jp.cyrinix.code.R.string.p08h_dialog_message;
}
