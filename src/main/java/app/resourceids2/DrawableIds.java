/*
 * Drawable resource IDs held as static ints that are not final, so any code may reassign them.
 */
package app.resourceids2;

/**
 * Android Resource Drawable IDs
 */
public final class DrawableIds {
	public static int iconPrimary = 2131232023;
	public static int iconSecondary = 2131232024;
	public static int iconTertiary = 2131232025;
	public static int iconQuaternary = 2131232026;
}
