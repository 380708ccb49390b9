/*
 * Keeps one layout id as a mutable public static int.
 */
package app.ids;

public final class LayoutIds {
   public static int layoutId = 2131558485;
}
