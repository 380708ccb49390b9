package res;

/** The app's R.color under the name the calendar month page uses for it. */
public class ColorRes extends jp.cyrinix.code.R.color {
}
