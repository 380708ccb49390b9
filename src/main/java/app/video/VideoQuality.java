/*
 * Quality levels from SMALL to HIGH_RES, between UNKNOWN and DEFAULT; allValues returns a new
 * array in declaration order.
 */
package app.video;

public enum VideoQuality {
    UNKNOWN,
    SMALL,
    MEDIUM,
    LARGE,
    HD720,
    HD1080,
    HIGH_RES,
    DEFAULT;

    public static final VideoQuality[] allValues() {
        return new VideoQuality[]{UNKNOWN, SMALL, MEDIUM, LARGE, HD720, HD1080, HIGH_RES, DEFAULT};
    }
}
