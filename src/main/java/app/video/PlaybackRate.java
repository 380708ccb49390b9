/*
 * Playback speeds from a quarter to double, plus UNKNOWN; allValues returns a new array in
 * declaration order.
 */
package app.video;

public enum PlaybackRate {
    UNKNOWN,
    RATE_0_25,
    RATE_0_5,
    RATE_1,
    RATE_1_5,
    RATE_2;

    public static final PlaybackRate[] allValues() {
        return new PlaybackRate[]{UNKNOWN, RATE_0_25, RATE_0_5, RATE_1, RATE_1_5, RATE_2};
    }
}
