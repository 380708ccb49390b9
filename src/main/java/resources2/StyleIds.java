/*
 * Holds a single dialog style resource ID as a non-final static int.
 */
package resources2;

public final class StyleIds {
  public static int styleDialog = 2131886117;
}
