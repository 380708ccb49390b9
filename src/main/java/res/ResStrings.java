package res;

/** The app's R.string under the name the code uses for it. */
public class ResStrings extends jp.cyrinix.code.R.string {
    public static final int countFormat = jp.cyrinix.code.R.string.p08d_start_day_format;
    // p08h
    public static final int graphBreakdownTitle = jp.cyrinix.code.R.string.p08h_graph_breakdown_title;
    // p08h
    public static final int other_commodities = jp.cyrinix.code.R.string.p08h_other_commodities;
}
