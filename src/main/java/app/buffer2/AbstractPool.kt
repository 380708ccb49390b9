package app.buffer2

// Базовый пул, у которого recycle и dispose ничего не делают
abstract class AbstractPool<T : Any> : ObjectPool<T> {

    /**
     * Instances passed here are neither stored nor released.
     */
    override fun recycle(instance: T) { }

    override fun dispose() { }
}
