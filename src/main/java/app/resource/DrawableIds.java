/*
 * Holds drawable identifiers as public static ints, ten fixed literal values followed by ten named
 * entries that are read from the app's R.drawable class when DrawableIds initializes.
 */
package app.resource;

public final class DrawableIds {
  /**
   * drawableA to drawableJ are ten consecutive literals, 2131232067 up to 2131232076; because
   * these fields are non-final they are not compile-time constants, so each read fetches the
   * field's current value.
   */
  public static int drawableA = 2131232067;

  public static int drawableB = 2131232068;

  public static int drawableC = 2131232069;

  public static int drawableD = 2131232070;

  public static int drawableE = 2131232071;

  public static int drawableF = 2131232072;

  public static int drawableG = 2131232073;

  public static int drawableH = 2131232074;

  public static int drawableI = 2131232075;

  public static int drawableJ = 2131232076;

  // Art of the long-receipt guide and the receipt-analysis failure dialog
  public static int longGartaNiaGuideImage = jp.cyrinix.code.R.drawable.long_receipt_guide;

  public static int receiptAnalyzeFailed = jp.cyrinix.code.R.drawable.receipt_analyze_failed;

  public static int retryOptionIcon = jp.cyrinix.code.R.drawable.retry_option;

  // Art of the receipt analysis result
  public static int emptyReceiptIllustration = jp.cyrinix.code.R.drawable.receipt_fields_0;

  /**
   * Uses receipt_fields_0 just as emptyReceiptIllustration does, so the empty-receipt case and the
   * zero-field case show the same art, while the one-, two- and all-fields entries step through
   * receipt_fields_1 to receipt_fields_3.
   */
  public static int noFieldFoundIllustration = jp.cyrinix.code.R.drawable.receipt_fields_0;

  public static int oneFieldFoundIllustration = jp.cyrinix.code.R.drawable.receipt_fields_1;

  public static int twoFieldsFoundIllustration = jp.cyrinix.code.R.drawable.receipt_fields_2;

  public static int allFieldsFoundIllustration = jp.cyrinix.code.R.drawable.receipt_fields_3;

  public static int fieldFoundIcon = jp.cyrinix.code.R.drawable.field_found;

  public static int fieldMissingIcon = jp.cyrinix.code.R.drawable.field_missing;
}
