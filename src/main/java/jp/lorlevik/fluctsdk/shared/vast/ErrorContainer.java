/*
 * Pairs a VAST error code, whose value field holds its number, with a message; both are final once
 * constructed.
 */
package jp.lorlevik.fluctsdk.shared.vast;

/** A VAST error: its code and message. */
public class ErrorContainer {
    public enum Code {
        VAST_ERROR_NO_ERROR(0);

        public final int value;

        Code(int value) {
            this.value = value;
        }
    }

    public final Code errorCode;
    public final String message;

    public ErrorContainer(Code errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
