/*
 * Holds one color value as a long, set once when the class loads; the getter returns that same
 * constant.
 */
package app.likelist;

import androidx.compose.ui.graphics.Color;

/**
	* カラー定義。
	*/
public final class AppColors {
    /**
        * 読み取り用
        */
    public static long getPrimaryColor() {
		return primaryColor;
	}

	/**
		* カラー値
		*/
	public static final long primaryColor = Color.Companion.f();
}
