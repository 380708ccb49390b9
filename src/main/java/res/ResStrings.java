/*
 * Subclasses R.string, so every generated string id resolves through ResStrings; the added fields
 * rename ids for the count, the graph breakdown and the income editor.
 */
package res;

/** The app's R.string under the name the code uses for it. */
public class ResStrings extends jp.cyrinix.code.R.string {
    /**
     * countFormat is an alias of start_day_format, not a resource of its own.
     */
    public static final int countFormat = jp.cyrinix.code.R.string.start_day_format;
    public static final int graphBreakdownTitle = jp.cyrinix.code.R.string.graph_breakdown_title;
    public static final int other_commodities = jp.cyrinix.code.R.string.other_commodities;
    // The income editor
    public static final int calendar_add_income = jp.cyrinix.code.R.string.calendar_add_income;
    public static final int edit_income_new_subtitle = jp.cyrinix.code.R.string.edit_income_new_subtitle;
    public static final int income_detail_title = jp.cyrinix.code.R.string.income_detail_title;
    public static final int edit_income_detail_subtitle = jp.cyrinix.code.R.string.edit_income_detail_subtitle;
    /**
     * error_title reads income_error_title, keeping it apart from other screens' error titles.
     */
    public static final int error_title = jp.cyrinix.code.R.string.income_error_title;
    public static final int error_retry_message = jp.cyrinix.code.R.string.error_retry_message;
    public static final int delete_income_title = jp.cyrinix.code.R.string.delete_income_title;
    public static final int delete_income_message = jp.cyrinix.code.R.string.delete_income_message;
    public static final int save_dialog_title = jp.cyrinix.code.R.string.save_dialog_title;
    /**
     * ok, delete, retry and cancel read income-prefixed resources, so editing them leaves other
     * screens' buttons unchanged.
     */
    public static final int ok = jp.cyrinix.code.R.string.income_ok;
    public static final int error_close_message = jp.cyrinix.code.R.string.error_close_message;
    public static final int delete = jp.cyrinix.code.R.string.income_delete;
    public static final int retry = jp.cyrinix.code.R.string.income_retry;
    public static final int cancel = jp.cyrinix.code.R.string.income_cancel;
}
