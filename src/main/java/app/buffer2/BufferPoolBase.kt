package app.buffer2

/**
 * Keeps up to maxPoolSize recycled instances. borrow hands out a kept one after reset, or a new
 * one from create; recycle checks the instance with validate before keeping it.
 */
abstract class BufferPoolBase<T : Any>(private val maxPoolSize: Int) : ObjectPool<T> {
    private val instances = ArrayDeque<T>()

    protected abstract fun create(): T

    protected open fun reset(instance: T): T = instance

    protected open fun validate(instance: T) {}

    override fun borrow(): T {
        val kept = synchronized(instances) { instances.removeLastOrNull() }
        return if (kept != null) reset(kept) else create()
    }

    override fun recycle(instance: T) {
        validate(instance)
        synchronized(instances) {
            if (instances.size < maxPoolSize) instances.addLast(instance)
        }
    }

    override fun dispose() {
        synchronized(instances) { instances.clear() }
    }
}
