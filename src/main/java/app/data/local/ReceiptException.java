/*
 * Checked exception carrying no message, cause or fields of its own.
 */
package app.data.local;

public final class ReceiptException extends Exception {}
