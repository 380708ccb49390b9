/*
 * Declares a synchronous boolean flag with a getter, a setter and a reset.
 */
package app.repository;

public interface FlagStore {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    void reset();
}
