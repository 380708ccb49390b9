package resources;

/** Strings of the household-book settings screen under the names the code uses. */
public final class ResStrings {
    public static final int confirmTitle = jp.cyrinix.code.R.string.p08d_subscription_confirm_title;
    public static final int confirmMessage = jp.cyrinix.code.R.string.p08d_subscription_confirm_message;
    public static final int confirmPositive = jp.cyrinix.code.R.string.p08d_ok;
}
