/*
 * Keeps two string ids as mutable public static int fields.
 */
package app.ids;

public final class StringIds {
   public static int descriptionStringId = 2132148241;
   public static int titleStringId = 2132148230;
}
