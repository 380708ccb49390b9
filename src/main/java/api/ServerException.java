/*
 * Final checked exception with no message or cause; only its type signals anything.
 */
package api;

public final class ServerException extends Exception {
    public ServerException() {
    }
}
