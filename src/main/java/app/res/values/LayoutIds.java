/*
 * Holds four layout resource ids as literal, non-final static ints. It is separate from the
 * LayoutIds class in app.res.ids.
 */
package app.res.values;

public final class LayoutIds {
  public static int layoutId1 = 2131558434;

  public static int layoutId2 = 2131559130;

  public static int layoutId3 = 2131559158;

  public static int layoutId4 = 2131559159;
}
