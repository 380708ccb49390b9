package app.res;

/** The household graph's colours under the names the code uses. */
public class ColorRes {
    public static final int emptyChart = jp.cyrinix.code.R.color.empty_chart;
    public static final int totalIconBackground = jp.cyrinix.code.R.color.total_icon_background;
}
