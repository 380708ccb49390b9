package app.calendar;

/** The app's R.layout under the name the income row uses. */
public class ResLayout extends jp.cyrinix.code.R.layout {
    public static final int incomeItem = jp.cyrinix.code.R.layout.income_item;
}
