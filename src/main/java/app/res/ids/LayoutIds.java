/*
 * Holds layout resource ids as non-final static ints: three literal values and one read from the
 * generated R class.
 */
package app.res.ids;

public final class LayoutIds {
  public static int layoutId1 = 2131558431;

  public static int layoutId2 = 2131558432;

  public static int layoutId3 = 2131559123;

  public static int activityRichPush = jp.cyrinix.code.R.layout.bb_activity_rich_push;
}
