/*
 * Player failure kinds with UNKNOWN first; allValues builds a new array on each call, so a caller
 * can change its copy without affecting others.
 */
package app.video;

public enum PlayerError {
    UNKNOWN,
    INVALID_PARAMETER_IN_REQUEST,
    HTML_5_PLAYER,
    VIDEO_NOT_FOUND,
    VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER;

    public static final PlayerError[] allValues() {
        return new PlayerError[]{UNKNOWN,
                INVALID_PARAMETER_IN_REQUEST, HTML_5_PLAYER, VIDEO_NOT_FOUND, VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER};
    }
}
