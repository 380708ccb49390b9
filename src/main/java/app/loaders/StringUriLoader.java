/*
 * Coil converter that parses a string into a Uri.
 */
package app.loaders;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

import coil.request.Options;

public final class StringUriLoader implements ModelConverter<String, Uri> {
    @Override
    @NotNull
    public Uri convert(@NotNull String data, @NotNull Options options) {
        return Uri.parse(data);
    }
}
