/*
 * A synchronous boolean getter paired with a boolean setter, with no coroutine use.
 */
package app.repository;

public interface AppSettings {
    boolean isFlagOn();

    void setEnabled(boolean enabled);
}
