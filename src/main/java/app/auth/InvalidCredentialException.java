/*
 * Checked exception with no fields or message of its own.
 */
package app.auth;

public final class InvalidCredentialException extends Exception {
}
