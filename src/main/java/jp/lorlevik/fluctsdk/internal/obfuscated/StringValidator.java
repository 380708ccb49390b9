package jp.lorlevik.fluctsdk.internal.obfuscated;

/** Checks the text read from an ad document. */
public class StringValidator {
    /** Whether the text holds anything besides white space. */
    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
