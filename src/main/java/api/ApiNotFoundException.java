/*
 * Checked exception with no message or cause, made through its no-argument constructor.
 */
package api;

public final class ApiNotFoundException extends Exception {
    public ApiNotFoundException() {
    }
}
