/*
 * Final checked exception with no message or cause; only its type carries meaning.
 */
package api;

public final class ConnectionException extends Exception {
    public ConnectionException() {
    }
}
