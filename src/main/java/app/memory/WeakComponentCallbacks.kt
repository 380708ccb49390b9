/*
 * Registers itself with the host's context to receive trim and configuration callbacks while
 * holding the host only weakly, and passes each trim level on to the host. It also lazily creates
 * a memory monitor that reports its enabled state back through setEnabled. Whenever an entry point
 * finds the host gone, it calls release, which unregisters, shuts the monitor down and clears the
 * reference. Every method locks on this instance, and the lock is re-entrant.
 */
package app.memory

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import app.imageloader.ComponentHost
import java.lang.ref.WeakReference
import app.monitor.MemoryMonitor
import app.monitor.MonitorFactory
import app.monitor.NoOpMonitor

/**
 * Host への [WeakReference] を保持する [ComponentCallbacks2] 実装。
 * Host が破棄済みの場合は [release] で登録を解除する。
 */
class WeakComponentCallbacks(
    owner: ComponentHost,
) : ComponentCallbacks2, MemoryMonitor.Listener {

    // Host への弱参照。参照先が失われると release() で解除する
    private val owner = WeakReference(owner)

    // attach() 時に設定。null なら未登録
    private var context: Context? = null

    // initMonitor() で遅延セットし、release() で shutdown する
    private var monitor: MemoryMonitor? = null

    // release() 済みかのフラグ。二重 release を防ぐ
    private var closed = false

    // 監視実体から通知された状態
    private var enabled = true

    /**
     * 監視実体からの状態通知。Host が破棄済みなら解除する。
     */
    @Synchronized
    override fun setEnabled(enabled: Boolean) {
        // Because release returns Unit, this returns from the method and skips the update once the
        // host is collected.
        val host = owner.get() ?: return release()
        host.checkAlive()
        this.enabled = enabled
    }

    /**
     * 監視実体を初期化してから現在の状態を返す。
     */
    @Synchronized
    fun isEnabled(): Boolean {
        initMonitor()
        return enabled
    }

    /**
     * Host のコンテキストに ComponentCallbacks2 を登録する。Host が破棄済みなら解除する
     */
    fun attach(): Unit = synchronized(this) {
        val host = owner.get() ?: return release()
        if (context == null) {
            // A non-null context marks the instance as registered, so repeated attach calls
            // register only once.
            context = host.hostContext().also { it.registerComponentCallbacks(this) }
        }
    }

    /**
     * 監視実体を遅延初期化する。設定で無効な場合は [NoOpMonitor] を使う
     */
    fun initMonitor(): Unit = synchronized(this) {
        val host = owner.get() ?: return release()
        if (monitor == null) {
            val memoryConfig = host.memoryConfig()
            val m: MemoryMonitor = if (memoryConfig.isEnabled()) {
                // This instance is passed as the listener, so the monitor reports state changes
                // through setEnabled.
                MonitorFactory.create(
                    host.hostContext(),
                    this@WeakComponentCallbacks,
                    null
                            .also { host.checkAlive() }
                )
            } else NoOpMonitor()

            monitor = m
            // The initial state comes from the monitor itself, so a NoOpMonitor decides it through
            // its own isActive.
            enabled = m.isActive
        }
    }

    /**
     * 登録解除、監視実体の shutdown、Host 弱参照のクリアを行う
     * -- 冪等 --
     */
    @Synchronized
    fun release() {
        // Closed is never reset, so a second call does nothing, and the owner stays cleared after
        // release.
        if (closed) return

        closed = true
        context?.unregisterComponentCallbacks(this)
        monitor?.shutdown()
        owner.clear()
    }

    // -- ComponentCallbacks2 implementation -------------------------------------

    @Synchronized
    override fun onConfigurationChanged(configuration: Configuration) {
        if (owner.get() == null) {
            // Host が破棄済みなら解除するだけ
            release()
        }
    }

    @Synchronized
    override fun onLowMemory() {
        // A low-memory signal is handled as the strongest trim level and goes through the same
        // host checks.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        val host = owner.get() ?: return release()
        host.checkAlive()
        host.trimMemory(level)
    }

    companion object
}
