/*
 * A one-method contract: implementers provide cleanupTempFiles, taking a non-null Context.
 */
package jp.cyrinix.code.model;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface SerializableBitmap {
    void cleanupTempFiles(@NotNull Context context);
}
