/*
 * Holds one process-wide ObjectPool of ByteBuffers. It is a HeapBufferPool built once in the
 * static initializer and reachable through the public field or getBufferPool.
 */
package app.buffer;

import app.buffer2.HeapBufferPool;
import app.buffer2.ObjectPool;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public final class BufferPoolHolder {
    /** <code>bufferPool</code>を返す (パブリックgetter)。 */
    @NotNull
    public static final ObjectPool<ByteBuffer> getBufferPool() {
        return bufferPool;
    }

    @NotNull
    public static final ObjectPool<ByteBuffer> bufferPool;

    static {
        // The meaning of both constructor arguments is defined by HeapBufferPool.
        bufferPool = new HeapBufferPool(2048, 4098);
    }
}
