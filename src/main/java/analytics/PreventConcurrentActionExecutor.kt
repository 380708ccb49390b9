/*
 * Runs suspend actions so that at most one per key is in progress at a time; an overlapping call
 * with the same key is dropped, not queued.
 */
package analytics

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicBoolean

class PreventConcurrentActionExecutor {


    /**
     * locksへのアクセスはmutexを通して排他制御する。
     */
    private val mutex = Mutex()
    /**
     * Entries are never removed, so one flag stays for every distinct key ever used.
     */
    private val locks = mutableMapOf<Any, AtomicBoolean>()

    /**
     * keyをもとに実行された処理は、完了するまで同じkeyをもとにした処理に割り込まれない。
     * その間の同じkeyでの呼び出しは何もせずに戻る。
     */
    suspend fun executeActionIfInactive(key: Any, action: suspend () -> Unit) {
        val atomicBoolean = mutex.withLock {
            this.locks.getOrPut(key) { AtomicBoolean(false) }
        }

        // The atomic swap from false to true lets exactly one caller win; a caller that finds it
        // already true returns.
        val shouldExecute = atomicBoolean.compareAndSet(false, true)
        if (!shouldExecute) {
            return
        }
        try {
            action()

        } finally {
            // Placed in finally so that an action that throws or is cancelled still frees the key.
            atomicBoolean.set(false)
        }
    }
}
