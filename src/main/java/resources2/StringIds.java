/*
 * Holds string resource IDs for a title and a body text as non-final static ints.
 */
package resources2;

public final class StringIds {
  public static int textTitle = 2131954146;

  public static int textBody = 2131954147;
}
