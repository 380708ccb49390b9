/*
 * Four synchronous boolean queries with no setters or parameters.
 */
package app.repository;

public interface FeatureFlags {
    boolean isDismissed();

    boolean isEnabled();

    boolean isSupported();

    boolean isVisible();
}
