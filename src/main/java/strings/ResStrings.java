package strings;

/** The app's R.string under the name the calendar pager uses for it. */
public class ResStrings extends jp.cyrinix.code.R.string {
}
