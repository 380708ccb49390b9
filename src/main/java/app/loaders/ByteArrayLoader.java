/*
 * Coil model converter that turns a byte array into a ByteBuffer.
 */
package app.loaders;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

import coil.request.Options;

public final class ByteArrayLoader implements ModelConverter<byte[], ByteBuffer> {
    @Override
    @NotNull
    public ByteBuffer convert(@NotNull byte[] data, @NotNull Options options) {
        // wrap shares the array rather than copying it, so later changes to data show through the
        // buffer.
        return ByteBuffer.wrap(data);
    }
}
