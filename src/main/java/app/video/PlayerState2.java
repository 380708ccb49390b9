package app.video;

public enum PlayerState2 {
    UNKNOWN,
    UNSTARTED,
    ENDED,
    PLAYING,
    PAUSED,
    BUFFERING,
    VIDEO_CUED;

    /**
     * Each call returns a fresh array in declaration order, so callers may modify it.
     */
    public static final PlayerState2[] allValues() {
        return new PlayerState2[]{UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED};
    }
}
