/*
 * Defines Compose colours as static long fields, each holding the packed value of Compose's inline
 * Color class, so Java code can pass it where Kotlin code expects a Color. Most are built from
 * red, green, blue and alpha floats in the 0..1 range in sRGB; a few come from packed ARGB
 * integers. The fields are initialised in textual order when the class loads. Static getters
 * return some of the fields unchanged.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;

/**
 * Compose で使う色定数。
 */
public final class ColorTokens {
	/**
	 * Color(red, green, blue, alpha, colorSpace) takes each component as a fraction of full
	 * intensity, and an alpha of 1.0 is fully opaque; White sets all three channels to the
	 * maximum.
	 */
	public static final long White = ColorKt.Color(1.0f, 1.0f, 1.0f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	/**
	 * Ink80 through Ink5 below repeat Ink's three RGB floats instead of reading Ink, so a change
	 * to Ink's RGB must be copied into each of them by hand.
	 */
	public static final long Ink = ColorKt.Color(0.039215688f, 0.07450981f, 0.101960786f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	/**
	 * The grey steps are all opaque, and their RGB floats shrink as the number grows, so Gray800
	 * is darker than Gray100.
	 */
	public static final long Gray800 = ColorKt.Color(0.23137255f, 0.25882354f, 0.2784314f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Gray600 = ColorKt.Color(0.42352942f, 0.44313726f, 0.45882353f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Gray400 = ColorKt.Color(0.6156863f, 0.627451f, 0.6392157f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Gray300 = ColorKt.Color(0.80784315f, 0.8117647f, 0.81960785f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Gray200 = ColorKt.Color(0.9019608f, 0.90588236f, 0.90588236f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Gray100 = ColorKt.Color(0.9490196f, 0.9529412f, 0.9529412f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	/**
	 * The Ink series changes only alpha: Ink80 is Ink at 0.8 opacity and Ink40 at 0.4, down to
	 * Ink5 at 0.05, so each draws as an ink tint over what lies beneath it.
	 */
	public static final long Ink80 = ColorKt.Color(0.039215688f, 0.07450981f, 0.101960786f, 0.8f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Ink60 = ColorKt.Color(0.039215688f, 0.07450981f, 0.101960786f, 0.6f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Ink40 = ColorKt.Color(0.039215688f, 0.07450981f, 0.101960786f, 0.4f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Ink20 = ColorKt.Color(0.039215688f, 0.07450981f, 0.101960786f, 0.2f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Ink10 = ColorKt.Color(0.039215688f, 0.07450981f, 0.101960786f, 0.1f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Ink5 = ColorKt.Color(0.039215688f, 0.07450981f, 0.101960786f, 0.05f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Orange = ColorKt.Color(1.0f, 0.5019608f, 0.0f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	/**
	 * Each Light partner of Orange, Blue, Red and Green is no lower than its base colour in any
	 * channel; for example, BlueLight's red float is about 0.91 against Blue's 0.13.
	 */
	public static final long OrangeLight = ColorKt.Color(1.0f, 0.9490196f, 0.8980392f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	/**
	 * Primary below copies this field, so Blue must stay declared above it; Java rejects a forward
	 * reference to a static field from an earlier static initialiser.
	 */
	public static final long Blue = ColorKt.Color(0.12941177f, 0.5882353f, 0.9529412f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long BlueLight = ColorKt.Color(0.9098039f, 0.95686275f, 0.99607843f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Red = ColorKt.Color(0.94509804f, 0.23921569f, 0.30980393f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long RedLight = ColorKt.Color(0.99607843f, 0.9254902f, 0.93333334f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Green = ColorKt.Color(0.14117648f, 0.70980394f, 0.42745098f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long GreenLight = ColorKt.Color(0.9098039f, 0.972549f, 0.9411765f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Purple = ColorKt.Color(0.7490196f, 0.25490198f, 0.8509804f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	/**
	 * Numbered names such as Red2, Blue2, Green2, Orange2, BlueLight2 and BlueLight3 are separate
	 * colours with their own floats, not aliases of the unnumbered ones.
	 */
	public static final long Red2 = ColorKt.Color(0.8980392f, 0.22352941f, 0.20392157f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Pink = ColorKt.Color(0.94509804f, 0.38431373f, 0.57254905f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long PinkLight = ColorKt.Color(1.0f, 0.5019608f, 0.67058825f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long DeepPurple = ColorKt.Color(0.6117647f, 0.15294118f, 0.6901961f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long PurpleLight = ColorKt.Color(0.91764706f, 0.5019608f, 0.9882353f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Indigo = ColorKt.Color(0.40392157f, 0.22745098f, 0.7176471f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long IndigoLight = ColorKt.Color(0.7019608f, 0.53333336f, 1.0f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Blue2 = ColorKt.Color(0.24705882f, 0.31764707f, 0.70980394f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long BlueLight2 = ColorKt.Color(0.54901963f, 0.61960787f, 1.0f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	/** Blue と同じ値 */
	public static final long Primary = Blue;
	public static final long BlueLight3 = ColorKt.Color(0.50980395f, 0.69411767f, 1.0f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Cyan = ColorKt.Color(0.0f, 0.72156864f, 0.83137256f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long CyanLight = ColorKt.Color(0.14901961f, 0.7764706f, 0.85490197f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Teal = ColorKt.Color(0.0f, 0.7490196f, 0.64705884f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Green2 = ColorKt.Color(0.0f, 0.78431374f, 0.3254902f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long GreenLight2 = ColorKt.Color(0.5058824f, 0.78039217f, 0.5176471f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long LimeGreen = ColorKt.Color(0.54509807f, 0.7647059f, 0.2901961f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long LimeYellow = ColorKt.Color(0.7529412f, 0.7921569f, 0.2f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Yellow = ColorKt.Color(0.99215686f, 0.84705883f, 0.20784314f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Amber = ColorKt.Color(1.0f, 0.75686276f, 0.02745098f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Orange2 = ColorKt.Color(1.0f, 0.59607846f, 0.0f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long DeepOrange = ColorKt.Color(1.0f, 0.4392157f, 0.2627451f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long Brown = ColorKt.Color(0.5529412f, 0.43137255f, 0.3882353f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long BlueGray = ColorKt.Color(0.47058824f, 0.5647059f, 0.6117647f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	public static final long DarkTeal = ColorKt.Color(0.14901961f, 0.19607843f, 0.21960784f, 1.0f, ColorSpaces.INSTANCE.getSrgb());
	/** 半透明色 (ARGB 整数指定) */
	public static final long Scrim = ColorKt.Color(1711276032);
	/**
	 * These arguments exceed Integer.MAX_VALUE, so they need the L suffix and the long-taking Color;
	 * without the suffix the literal does not compile.
	 */
	public static final long LightGray = ColorKt.Color(4293848814L);
	/**
	 * LightGray, DarkGray and Aqua use the long overload, which reads only the low 32 bits as
	 * alpha, red, green and blue, one byte each.
	 */
	public static final long DarkGray = ColorKt.Color(4284900966L);
	/**
	 * ShadowTint and OverlayTint fit in an int, like Scrim, so they use the int overload, which
	 * holds alpha in the top byte followed by red, green and blue.
	 */
	public static final long ShadowTint = ColorKt.Color(1628050202);
	public static final long OverlayTint = ColorKt.Color(1640943569);
	public static final long Aqua = ColorKt.Color(4280919039L);

	/**
	 * Each getter returns its field unchanged. Fields without a getter, such as Ink20, Teal and
	 * Yellow, are read directly, for example as ColorTokens.Ink20.
	 */
	public static final long getGray100() { return Gray100; }
	public static final long getInk5() { return Ink5; }
	public static final long getGray600() { return Gray600; }
	public static final long getInk60() { return Ink60; }
	public static final long getGray800() { return Gray800; }
	public static final long getInk80() { return Ink80; }
	public static final long getGreen() { return Green; }
	public static final long getGreenLight() { return GreenLight; }
	public static final long getRed() { return Red; }
	public static final long getRedLight() { return RedLight; }
	public static final long getLightGray() { return LightGray; }
	public static final long getScrim() { return Scrim; }
	public static final long getAqua() { return Aqua; }
	public static final long getBlue() { return Blue; }
	public static final long getBlueLight() { return BlueLight; }
	public static final long getDarkGray() { return DarkGray; }
	public static final long getRed2() { return Red2; }
	/**
	 * This getter returns the same packed value as getBlue, because Primary copies Blue when the
	 * class loads.
	 */
	public static final long getPrimary() { return Primary; }
	public static final long getCyan() { return Cyan; }
	public static final long getLimeGreen() { return LimeGreen; }
	public static final long getLimeYellow() { return LimeYellow; }
	public static final long getAmber() { return Amber; }
	public static final long getDeepOrange() { return DeepOrange; }
	public static final long getDeepPurple() { return DeepPurple; }
	public static final long getIndigo() { return Indigo; }
	public static final long getBlue2() { return Blue2; }
	public static final long getInk() { return Ink; }
	public static final long getShadowTint() { return ShadowTint; }
	public static final long getOrange() { return Orange; }
	public static final long getOrangeLight() { return OrangeLight; }
	public static final long getPurple() { return Purple; }
	public static final long getWhite() { return White; }
	public static final long getGray200() { return Gray200; }
	public static final long getInk10() { return Ink10; }
	public static final long getGray300() { return Gray300; }
	public static final long getOverlayTint() { return OverlayTint; }
	public static final long getGray400() { return Gray400; }
	public static final long getInk40() { return Ink40; }
}
