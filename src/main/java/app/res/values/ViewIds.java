/*
 * Holds view ids as static ints: nineteen literal values and two read from the generated R class.
 */
package app.res.values;

public final class ViewIds {
  /**
   * These fields are not final, so code reads their current values at run time. They cannot serve
   * as switch case labels.
   */
  public static int viewId1 = 2131362140;

  public static int viewId2 = 2131362163;

  public static int viewId3 = 2131362289;

  public static int viewId4 = 2131362311;

  public static int viewId5 = 2131362807;

  public static int viewId6 = 2131363628;

  public static int viewId7 = 2131363636;

  public static int viewId8 = 2131363904;

  public static int viewId9 = 2131364159;

  public static int viewId10 = 2131364178;

  public static int viewId11 = 2131364310;

  public static int viewId12 = 2131364311;

  public static int viewId13 = 2131364312;

  public static int viewId14 = 2131364313;

  public static int viewId15 = 2131364314;

  public static int viewId16 = 2131364315;

  public static int viewId17 = 2131364316;

  public static int viewId18 = 2131364317;

  public static int viewId19 = 2131364318;

    // Ids under the names the code uses
    public static int previewView = jp.cyrinix.code.R.id.preview_view;
    public static int textureView = jp.cyrinix.code.R.id.texture_view;
}
