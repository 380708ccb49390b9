package res;

/** The app's R.id under the name the code uses for it. */
public class ResIds extends jp.cyrinix.code.R.id {
}
