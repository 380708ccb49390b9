/*
 * Player commands: play or cue a VideoItem (each returns a boolean), load or cue a video by id
 * from a start time in seconds, and play or pause.
 */
package app.video;

import app.video.model.VideoItem;

import org.jetbrains.annotations.NotNull;

public interface PlayerController {
    boolean playItem(@NotNull VideoItem item);

    boolean cueItem(@NotNull VideoItem item);

    void play();

    void loadVideo(@NotNull String id, float startSeconds);

    void cueVideo(@NotNull String id, float startSeconds);

    void pause();
}
