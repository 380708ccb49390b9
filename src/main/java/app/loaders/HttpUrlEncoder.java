/*
 * Coil model converter that turns an OkHttp HttpUrl into its string form.
 */
package app.loaders;

import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

import coil.request.Options;

public final class HttpUrlEncoder implements ModelConverter<HttpUrl, String> {
    @Override
    @NotNull
    public String convert(@NotNull HttpUrl data, @NotNull Options options) {
        return data.toString();
    }
}
