/*
 * Maps string resource ids to static fields: five literal ints and five copied from the generated
 * R class when StringIds initializes.
 */
package app.res.ids;

public final class StringIds {
  /**
   * These fields are not final, so they are not compile-time constants. They cannot serve as
   * switch case labels, and any code can reassign them.
   */
  public static int stringId1 = 2131951830;

  public static int stringId2 = 2131951831;

  public static int stringId3 = 2131951833;

  public static int stringId4 = 2131951834;

  public static int stringId5 = 2131951841;

  public static int dialog_confirm_button = jp.cyrinix.code.R.string.dialog_confirm_button;

  public static int dialog_cancel_button = jp.cyrinix.code.R.string.dialog_cancel_button;

  public static int errorPageFileName = jp.cyrinix.code.R.string.bb_terms_fail_load;

  public static int sslErrorMessage = jp.cyrinix.code.R.string.bb_terms_fail_ssl;

  public static int dialog_close_button = jp.cyrinix.code.R.string.dialog_close_button;
}
