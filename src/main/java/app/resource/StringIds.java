/*
 * Holds string identifiers as public static ints: a block of fixed literal values, then named
 * entries that are taken from the app's R.string class when StringIds initializes. None of the
 * fields is final, so none is a compile-time constant, and every read sees the field's current
 * value.
 */
package app.resource;

public final class StringIds {
  /**
   * stringAa through stringAt are twenty consecutive values, 2131953542 to 2131953561, continuing
   * directly from stringZ at 2131953541.
   */
  public static int stringAa = 2131953542;

  public static int stringAb = 2131953543;

  public static int stringAc = 2131953544;

  public static int stringAd = 2131953545;

  public static int stringAe = 2131953546;

  public static int stringAf = 2131953547;

  public static int stringAg = 2131953548;

  public static int stringAh = 2131953549;

  public static int stringAi = 2131953550;

  public static int stringAj = 2131953551;

  public static int stringAk = 2131953552;

  public static int stringAl = 2131953553;

  public static int stringAm = 2131953554;

  public static int stringAn = 2131953555;

  public static int stringAo = 2131953556;

  public static int stringAp = 2131953557;

  public static int stringAq = 2131953558;

  public static int stringAr = 2131953559;

  public static int stringAs = 2131953560;

  public static int stringAt = 2131953561;

  /**
   * stringAu and stringAv fall outside that run, as do stringA to stringD below.
   */
  public static int stringAu = 2131953717;

  public static int stringAv = 2131953890;

  public static int stringA = 2131951937;

  public static int stringB = 2131952286;

  public static int stringC = 2131952302;

  public static int stringD = 2131953246;

  /**
   * stringE through stringZ are twenty-two consecutive values, 2131953520 to 2131953541, so
   * stringE to stringAt form one unbroken run of forty-two.
   */
  public static int stringE = 2131953520;

  public static int stringF = 2131953521;

  public static int stringG = 2131953522;

  public static int stringH = 2131953523;

  public static int stringI = 2131953524;

  public static int stringJ = 2131953525;

  public static int stringK = 2131953526;

  public static int stringL = 2131953527;

  public static int stringM = 2131953528;

  public static int stringN = 2131953529;

  public static int stringO = 2131953530;

  public static int stringP = 2131953531;

  public static int stringQ = 2131953532;

  public static int stringR = 2131953533;

  public static int stringS = 2131953534;

  public static int stringT = 2131953535;

  public static int stringU = 2131953536;

  public static int stringV = 2131953537;

  public static int stringW = 2131953538;

  public static int stringX = 2131953539;

  public static int stringY = 2131953540;

  public static int stringZ = 2131953541;

  // Texts of the long-receipt guide and the receipt-analysis failure dialogs
  public static int longGartaNiaGuideTitle = jp.cyrinix.code.R.string.long_receipt_guide_title;

  public static int longGartaNiaGuideMessage = jp.cyrinix.code.R.string.long_receipt_guide_message;

  /**
   * Points at the general dialog_positive_ok string rather than a receipt-specific one.
   */
  public static int ok = jp.cyrinix.code.R.string.dialog_positive_ok;

  public static int receiptAnalyzeFailedTitle = jp.cyrinix.code.R.string.receipt_analyze_failed_title;

  public static int receiptAnalyzeFailedMessage = jp.cyrinix.code.R.string.receipt_analyze_failed_message;

  /**
   * Retry and register-as-is are the two choice labels of the failure dialog, beside its title and
   * message above.
   */
  public static int receiptAnalyzeFailedRetry = jp.cyrinix.code.R.string.receipt_analyze_failed_retry;

  public static int receiptAnalyzeFailedRegisterAsIs = jp.cyrinix.code.R.string.receipt_analyze_failed_register_as_is;

  // The receipt retry-options sheet
  public static int retryOptionsMessage = jp.cyrinix.code.R.string.retry_options_message;

  /**
   * All, last one and cancel are the sheet's three choices, and each has its own string resource.
   */
  public static int retryOptionsAll = jp.cyrinix.code.R.string.retry_options_all;

  public static int retryOptionsLastOne = jp.cyrinix.code.R.string.retry_options_last_one;

  public static int retryOptionsCancel = jp.cyrinix.code.R.string.retry_options_cancel;

  // The receipt analysis result
  public static int emptyReceiptTitle = jp.cyrinix.code.R.string.empty_receipt_title;

  public static int emptyReceiptMessage = jp.cyrinix.code.R.string.empty_receipt_message;

  /**
   * Labels for the three receipt fields the analysis reports, which are name, phone and total.
   */
  public static int nameLabel = jp.cyrinix.code.R.string.receipt_name_label;

  public static int phoneLabel = jp.cyrinix.code.R.string.receipt_phone_label;

  public static int totalLabel = jp.cyrinix.code.R.string.receipt_total_label;

  public static int analyzeNote = jp.cyrinix.code.R.string.receipt_analyze_note;

  /**
   * Text used in place of a field value when the analysis did not detect that field.
   */
  public static int notDetected = jp.cyrinix.code.R.string.receipt_not_detected;
}
