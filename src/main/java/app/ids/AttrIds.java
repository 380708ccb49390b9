/*
 * Keeps three attribute ids as mutable public static int fields.
 */
package app.ids;

public final class AttrIds {
   public static int colorAttr = 2130772024;
   public static int sizeAttr = 2130772025;
   public static int styleAttr = 2130772026;
}
