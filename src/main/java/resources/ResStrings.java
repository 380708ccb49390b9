/*
 * Gives string ids short names from several resource groups: a confirmation built from
 * subscription texts, and load-error, retry, cancel, loading, count and dialog texts from the
 * income group.
 */
package resources;

/** Strings of the household-book settings screen under the names the code uses. */
public final class ResStrings {
    public static final int confirmTitle = jp.cyrinix.code.R.string.subscription_confirm_title;
    public static final int confirmMessage = jp.cyrinix.code.R.string.subscription_confirm_message;
    /**
     * The positive label reuses settings_ok rather than a subscription string.
     */
    public static final int confirmPositive = jp.cyrinix.code.R.string.settings_ok;
    public static final int loadErrorTitle = jp.cyrinix.code.R.string.income_load_error_title;
    public static final int loadErrorMessage = jp.cyrinix.code.R.string.income_load_error_message;
    public static final int retry = jp.cyrinix.code.R.string.income_retry;
    public static final int cancel = jp.cyrinix.code.R.string.income_cancel;
    public static final int loading = jp.cyrinix.code.R.string.income_loading;
    public static final int incomesCount = jp.cyrinix.code.R.string.incomes_count;
    public static final int dialogTitle = jp.cyrinix.code.R.string.income_dialog_title;
    /**
     * dialogMessage uses the shared dialog_message resource, which has no income prefix, unlike
     * dialogTitle.
     */
    public static final int dialogMessage = jp.cyrinix.code.R.string.dialog_message;
}
