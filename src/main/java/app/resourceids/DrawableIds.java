/*
 * Holds drawable ids in public static int fields that are not final: five fixed literals, then
 * three copied from the R class's drawable entries when this class initializes.
 */
package app.resourceids;

public final class DrawableIds {
  static public int drawableA = 2131231247;

  static public int drawableB = 2131231268;

  static public int drawableC = 2131231516;

  static public int drawableD = 2131231617;

  static public int drawableE = 2131231618;

  // Icons of the coin history screen
  static public int coinIcon = jp.cyrinix.code.R.drawable.coin;

  static public int helpIcon = jp.cyrinix.code.R.drawable.help;

  static public int ic_content_copy_red = jp.cyrinix.code.R.drawable.copy;
}
