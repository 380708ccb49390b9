/*
 * Implements PlatformRandom by delegating each call to the calling thread's ThreadLocalRandom, so
 * this object holds no state of its own.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import platformrandom.PlatformRandom

class ThreadLocalRandomSource : PlatformRandom() {

    override fun nextInt(origin: Int, bound: Int): Int {
        return ThreadLocalRandom.current().nextInt(origin, bound)
    }

    override fun nextLong(bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(bound)
    }

    override fun nextLong(origin: Long, bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(origin, bound)
    }

    /**
     * The returned generator belongs to the calling thread and should be used only there.
     */
    override fun asJavaRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
