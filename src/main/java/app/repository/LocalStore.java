/*
 * Synchronous stored values: no getter takes a key, and only setStoredInt takes a String key
 * alongside its value.
 */
package app.repository;

import org.jetbrains.annotations.NotNull;

public interface LocalStore {
    boolean getStoredBoolean();

    int getStoredInt();

    @NotNull
    String getStoredString();

    @NotNull
    String getStoredText();

    boolean hasStoredFlag();

    void setStoredBoolean(boolean value);

    void setStoredFlag(boolean value);

    void setStoredInt(@NotNull String key, int value);

    void setStoredString(@NotNull String value);
}
