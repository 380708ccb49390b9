/*
 * Holds string resource ids as static ints. Twelve are literal values; eight are read from the
 * generated R class, seven for the camera dialogs and one for the barcode error message.
 */
package app.res.values;

public final class TextIds {
  /**
   * Non-final, so these are not compile-time constants. They cannot serve as switch case labels,
   * and a reassignment anywhere changes what every later reader gets.
   */
  public static int stringId1 = 2131951927;

  public static int stringId2 = 2131951928;

  public static int stringId3 = 2131951929;

  public static int stringId4 = 2131951930;

  public static int stringId5 = 2131951931;

  public static int stringId6 = 2131951932;

  public static int stringId7 = 2131952286;

  public static int stringId8 = 2131952295;

  public static int stringId9 = 2131953246;

  public static int stringId10 = 2131954175;

  public static int stringId11 = 2131954176;

  public static int stringId12 = 2131954177;

  // The camera screens' dialogs (CameraPermissionDialogs)
  public static int dialogTitle = jp.cyrinix.code.R.string.camera_dialog_title;

  public static int infoMessage = jp.cyrinix.code.R.string.camera_info_message;

  public static int confirmMessage = jp.cyrinix.code.R.string.camera_confirm_message;

  public static int okButton = jp.cyrinix.code.R.string.camera_ok;

  public static int cancelDialogTitle = jp.cyrinix.code.R.string.camera_cancel_title;

  public static int cancelDialogMessage = jp.cyrinix.code.R.string.camera_cancel_message;

  public static int cameraXMessagePrefix = jp.cyrinix.code.R.string.camera_x_message_prefix;

  // The barcode capture's error dialog
  public static int dialogMessage = jp.cyrinix.code.R.string.purchase_barcode_error_message;
}
