package res;

/** The app's R.dimen under the name the calendar month page uses for it. */
public class ResDimens extends jp.cyrinix.code.R.dimen {
}
