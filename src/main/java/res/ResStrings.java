package res;

/** The app's R.string under the name the code uses for it. */
public class ResStrings extends jp.cyrinix.code.R.string {
    public static final int countFormat = jp.cyrinix.code.R.string.p08d_start_day_format;
}
