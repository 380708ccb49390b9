/*
 * Holds four dimension resource ids as literal, non-final static ints.
 */
package app.res.values;

public final class DimenIds {
  public static int dimenId1 = 2131100965;

  public static int dimenId2 = 2131100966;

  public static int dimenId3 = 2131100969;

  public static int dimenId4 = 2131100970;
}
