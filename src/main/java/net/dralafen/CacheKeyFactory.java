/*
 * Declares two lookups that each derive a nullable string key: one from an OkHttp response and one
 * from a request, each together with a ByteString. Both may throw IOException.
 */
package net.dralafen;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CacheKeyFactory {

    @Nullable
    String varyKeyFromResponse(@NotNull Response response, @NotNull ByteString byteString) throws IOException;

    @Nullable
    String varyKeyFromRequest(@NotNull Request request, @NotNull ByteString byteString) throws IOException;
}
