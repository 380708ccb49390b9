package app.util

import app.cache.SnapshotCache
import io.ktor.util.internal.LockFreeLinkedListHead
import io.ktor.util.internal.LockFreeLinkedListNode
import kotlinx.coroutines.DisposableHandle

/**
 * Handlers are kept per definition, each list keyed by that definition.
 */
class Events {
    class EventHandler : LockFreeLinkedListNode(), DisposableHandle {
        lateinit var handler: Function1<*, Unit>

        /**
         * Unlinks this node, so later raise calls for its definition no longer reach the handler.
         */
        override fun dispose() {
            remove()
        }
    }

    val handlers = SnapshotCache<Definition<*>, LockFreeLinkedListHead>()

    /**
     * Calls every handler registered for [definition] with [event].
     * A handler failure does not stop the others; the first failure is thrown
     * afterwards with the later ones added as suppressed.
     */
    fun <T> raise(definition: Definition<T>, event: T) {
        // When nothing is registered for the definition, no handler runs and nothing is thrown.
        handlers.get(definition)
            ?.let {
                var err: Throwable? = null
                var next = it.next as LockFreeLinkedListNode
                // The list is circular, so the walk ends on returning to the head.
                while (next != it) {
                    // Nodes that are not EventHandler carry no handler and are skipped.
                    if (next is EventHandler) {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            (next.handler as (T) -> Unit)(event)
                        } catch (e1: Throwable) {
                            if (err == null) {
                                err = e1
                            } else {
                                err.addSuppressed(e1)
                            }
                        }
                    }
                    next = next.nextNode
                }
                err?.let { throw it }
            }
    }
}
