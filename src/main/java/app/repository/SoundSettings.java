/*
 * Single synchronous query that reports whether sound is enabled.
 */
package app.repository;

public interface SoundSettings {
    boolean isSoundEnabled();
}
