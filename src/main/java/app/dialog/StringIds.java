/*
 * Collects string resource ids as static ints. Thirty-one entries are literals set in the static
 * block, two maintenance entries read the app's R in that block, ok and cancel come from the
 * framework's android.R, and the rest read the app's R in field initializers. Java runs all of
 * these in source order on first use of the class, so ok and cancel are set before the block and
 * the trailing fields after it.
 */
package app.dialog;

public final class StringIds {
    public static int stringA;
    
    public static int stringAUpper;
    
    public static int stringB;
    
    public static int stringBUpper;
    
    public static int stringC;
    
    public static int stringCUpper;
    
    public static int stringD;
    
    public static int stringDUpper;
    
    public static int stringE;
    
    public static int stringEUpper;
    
    public static int stringF;
    
    public static int stringG;
    
    public static int stringH;
    
    public static int stringI;
    
    public static int stringJ;
    
    public static int stringK;
    
    public static int stringL;
    
    public static int stringM;
    
    public static int stringN;
    
    public static int stringO;
    
    public static int stringP;
    
    public static int stringQ;
    
    public static int stringR;
    
    public static int stringS;
    
    public static int stringT;
    
    public static int stringU;
    
    public static int stringV;
    
    public static int stringW;
    
    public static int stringX;
    
    public static int stringY;
    
    public static int stringZ;
    
    public static int maintenanceEndAtLabel;

    public static int maintenanceUrl;
    /**
     * A framework string, resolved through android.R and separate from the app's own okButton
     * entry below.
     */
    public static int ok = android.R.string.ok;
    public static int cancel = android.R.string.cancel;

    static {
        // These two read R inside the block, while every other assignment in it is a literal.
        maintenanceEndAtLabel = jp.cyrinix.code.R.string.maintenance_end_at_label;
        maintenanceUrl = jp.cyrinix.code.R.string.maintenance_url;
        // Each literal must equal the id generated for the matching app resource; unlike the
        // R-based fields, these do not follow regenerated ids.
        stringA = 2131951907;
        stringB = 2131951937;
        stringC = 2131952037;
        stringD = 2131952038;
        stringE = 2131952039;
        stringF = 2131952041;
        stringG = 2131952042;
        stringH = 2131952043;
        stringI = 2131952044;
        stringJ = 2131952045;
        stringK = 2131952046;
        stringL = 2131952286;
        stringM = 2131952289;
        stringN = 2131952298;
        stringO = 2131952299;
        stringP = 2131952300;
        stringQ = 2131952302;
        stringR = 2131952304;
        stringS = 2131952365;
        stringT = 2131952395;
        stringU = 2131952814;
        stringV = 2131952891;
        stringW = 2131952898;
        stringX = 2131953226;
        stringY = 2131953232;
        stringZ = 2131953233;
        stringAUpper = 2131953246;
        stringBUpper = 2131953740;
        stringCUpper = 2131953741;
        stringDUpper = 2131953932;
        stringEUpper = 2131954171;
    }

    // The error dialogs of PermissionDialogController
    public static int okButton = jp.cyrinix.code.R.string.ok_button;
    /**
     * With okButton, these are the app's own button labels, distinct from the framework ok and
     * cancel fields above.
     */
    public static int cancelButton = jp.cyrinix.code.R.string.cancel_button;
    public static int dialogTitle = jp.cyrinix.code.R.string.error_dialog_title;
    /**
     * Holds the id of a URL string resource, not the URL text; the text is fetched through the id
     * at runtime.
     */
    public static int browserUrl = jp.cyrinix.code.R.string.help_url;
    public static int openBrowserButton = jp.cyrinix.code.R.string.open_browser_button;
    public static int confirmMessage = jp.cyrinix.code.R.string.retry_limit_message;
    public static int firstFlagMessage = jp.cyrinix.code.R.string.network_error_message;
    public static int secondFlagMessage = jp.cyrinix.code.R.string.server_error_message;
    public static int thirdFlagMessage = jp.cyrinix.code.R.string.bad_request_message;
    public static int fourthFlagMessage = jp.cyrinix.code.R.string.retry_message;
    /**
     * The fifth flag is the only flag entry with a title alongside its message.
     */
    public static int fifthFlagTitle = jp.cyrinix.code.R.string.decode_error_title;
    public static int fifthFlagMessage = jp.cyrinix.code.R.string.decode_error_message;
    public static int sixthFlagMessage = jp.cyrinix.code.R.string.timeout_message;
    public static int eighthFlagMessage = jp.cyrinix.code.R.string.unknown_error_message;
    public static int countMessage = jp.cyrinix.code.R.string.count_message;
}
