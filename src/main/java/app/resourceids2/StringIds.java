/*
 * String resource IDs held as static ints. Because they are not final, they are not compile-time
 * constants, so they cannot serve as switch case labels, and any code may reassign them.
 */
package app.resourceids2;

/**
 * Android Resource String IDs
 */
public final class StringIds {
	public static int textFirst = 2131953248;
	public static int textSecond = 2131953249;
	public static int textThird = 2131953250;
	public static int textFourth = 2131953251;
	public static int textFifth = 2131953252;
	public static int textSixth = 2131953253;
	public static int textSeventh = 2131953254;
	public static int textEighth = 2131953255;
	public static int textNinth = 2131953256;
	public static int textTenth = 2131953257;
	public static int textEleventh = 2131953258;
}
