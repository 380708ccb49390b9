/*
 * Subclasses R.layout so every generated layout id is reachable through ResLayout, and adds
 * shorter aliases for settings, summary and calendar rows.
 */
package res;

/** The app's R.layout under the name the code uses for it. */
public class ResLayout extends jp.cyrinix.code.R.layout {
    /**
     * buttonItem and linkItem rename the settings row layouts.
     */
    public static final int buttonItem = jp.cyrinix.code.R.layout.settings_button_item;
    public static final int countTextItem = jp.cyrinix.code.R.layout.count_text_item;
    public static final int calendarMonth = jp.cyrinix.code.R.layout.calendar_month;
    public static final int linkItem = jp.cyrinix.code.R.layout.settings_link_item;
    public static final int item_summary_purchase = jp.cyrinix.code.R.layout.item_summary_purchase;
    // The household day sheet's rows
    public static final int clickItem = jp.cyrinix.code.R.layout.click_item;
    /**
     * The calendar uses a spacer plus separate income and expense row layouts.
     */
    public static final int spacerItem = jp.cyrinix.code.R.layout.calendar_spacer_item;
    public static final int calendarIncomeItem = jp.cyrinix.code.R.layout.calendar_income_item;
    public static final int calendarExpenseItem = jp.cyrinix.code.R.layout.calendar_expense_item;
}
