/*
 * Holds two more int id literals in public static fields that are not final.
 */
package app.resourceids.extra;

public final class ExtraIds {
  static public int extraA = 2131951663;

  static public int extraB = 2131951677;
}
