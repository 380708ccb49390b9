/*
 * Pools fixed-size direct ByteBuffers: reset clears position and limit and sets big-endian order,
 * and validate throws IllegalStateException for a wrong capacity or a heap buffer.
 */
package app.buffer2

import java.nio.ByteBuffer
import java.nio.ByteOrder

class DirectBufferPool(maxPoolSize: Int, val bufferSize: Int) : BufferPoolBase<ByteBuffer>(maxPoolSize) {

    override fun create(): ByteBuffer = ByteBuffer.allocateDirect(bufferSize)

    override fun reset(instance: ByteBuffer): ByteBuffer {
        instance.clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    override fun validate(instance: ByteBuffer) {
        check(instance.capacity() == bufferSize)
        check(instance.isDirect)
    }
}
