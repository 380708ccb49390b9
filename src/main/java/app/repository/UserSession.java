/*
 * Synchronous session access: a getter for the long user id and a reset.
 */
package app.repository;

public interface UserSession {
    void reset();

    long getUserId();
}
