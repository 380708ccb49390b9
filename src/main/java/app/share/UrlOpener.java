/*
 * Single operation that opens a URL string using the given Context.
 */
package app.share;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface UrlOpener {
    void open(@NotNull Context context, @NotNull String url);
}
