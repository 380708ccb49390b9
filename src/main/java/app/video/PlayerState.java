/*
 * Player states with UNKNOWN first; allValues returns a new array in declaration order.
 */
package app.video;

public enum PlayerState {
    UNKNOWN,
    UNSTARTED,
    ENDED,
    PLAYING,
    PAUSED,
    BUFFERING,
    VIDEO_CUED;

    public static final PlayerState[] allValues() {
        return new PlayerState[]{UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED};
    }
}
