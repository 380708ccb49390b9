/*
 * Keeps one view id as a mutable public static int.
 */
package app.ids;

public final class ItemIds {
   public static int viewId = 2131362258;
}
