/*
 * Collects view ids as static int fields: thirteen literal values and six read from the generated
 * R class.
 */
package app.res.ids;

public final class ViewIds {
  /**
   * Non-final fields are not compile-time constants, so they cannot appear as switch case labels,
   * and a reassignment anywhere changes what later readers see.
   */
  public static int viewId1 = 2131361989;

  public static int viewId2 = 2131362007;

  public static int viewId3 = 2131362008;

  public static int viewId4 = 2131362102;

  public static int viewId5 = 2131362104;

  public static int viewId6 = 2131362106;

  public static int viewId7 = 2131362107;

  public static int viewId8 = 2131363443;

  public static int viewId9 = 2131363974;

  public static int viewId10 = 2131364044;

  public static int viewId11 = 2131364211;

  public static int viewId12 = 2131364258;

  public static int viewId13 = 2131364259;

    // Ids under the names the code uses
    public static int closeButton = jp.cyrinix.code.R.id.close_button;
    /**
     * Each R-backed value is copied when ViewIds initializes, so this field keeps the R value read
     * at that moment.
     */
    public static int navigationBarBackground = jp.cyrinix.code.R.id.navigation_bar_background;
    public static int reloadButton = jp.cyrinix.code.R.id.reload_button;
    public static int root = jp.cyrinix.code.R.id.root;
    public static int statusBarBackground = jp.cyrinix.code.R.id.status_bar_background;
    public static int webView = jp.cyrinix.code.R.id.web_view;
}
