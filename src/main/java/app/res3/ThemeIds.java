/*
 * Holds a single theme id as a public static, non-final integer literal.
 */
package app.res3;

public final class ThemeIds {
    public static int themeTerms = 2131886105;
}
