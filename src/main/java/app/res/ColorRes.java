package app.res;

/** The household graph's colours under the names the code uses. */
public class ColorRes {
    public static final int emptyChart = jp.cyrinix.code.R.color.p08h_empty_chart;
    public static final int totalIconBackground = jp.cyrinix.code.R.color.p08h_total_icon_background;
}
