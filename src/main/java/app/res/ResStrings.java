package app.res;

/** The app's R.string under the name the code uses for it. */
public class ResStrings extends jp.cyrinix.code.R.string {
    public static final int yearMonth = jp.cyrinix.code.R.string.year_month;
    public static final int periodRange = jp.cyrinix.code.R.string.period_range;
    public static final int emptyText = jp.cyrinix.code.R.string.empty_text;
    public static final int total = jp.cyrinix.code.R.string.income_total;
}
