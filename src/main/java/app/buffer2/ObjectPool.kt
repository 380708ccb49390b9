package app.buffer2

/**
 * A pool of reusable instances: borrow one, recycle it when done, dispose the pool at the end.
 */
interface ObjectPool<T : Any> {
    fun borrow(): T
    fun recycle(instance: T)
    fun dispose()
}
