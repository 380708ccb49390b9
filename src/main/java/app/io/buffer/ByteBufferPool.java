/*
 * Contract with two operations: allocate returns a non-null ByteBuffer for a requested size, and
 * write accepts a non-null buffer.
 */
package app.io.buffer;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

/**
 * The byte buffer pool interface.
 */
public interface ByteBufferPool {

    @NotNull
    ByteBuffer allocate(final int size);

    void write(@NotNull final ByteBuffer buffer);

}
