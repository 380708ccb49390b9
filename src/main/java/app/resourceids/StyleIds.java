/*
 * Holds two style ids as int literals in public static fields that are not final.
 */
package app.resourceids;

public final class StyleIds {
  static public int styleA = 2132148229;

  static public int styleB = 2132148242;
}
