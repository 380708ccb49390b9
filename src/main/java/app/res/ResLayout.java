package app.res;

/** The app's R.layout under the name the code uses for it. */
public class ResLayout extends jp.cyrinix.code.R.layout {
}
