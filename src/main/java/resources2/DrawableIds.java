/*
 * Holds drawable resource IDs for back and close icons as non-final static ints.
 */
package resources2;

public final class DrawableIds {
  public static int iconBack = 2131232305;

  public static int iconClose = 2131232306;
}
