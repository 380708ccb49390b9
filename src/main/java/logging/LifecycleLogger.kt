package logging

/**
 * Writes a screen's creation and destruction to the debug log, under the screen's name.
 */
class LifecycleLogger(private val name: String) {
    fun onCreated() = AppLogger.logger.tag(name).log("onCreate")

    fun onDestroyed() = AppLogger.logger.tag(name).log("onDestroy")

    fun show() = AppLogger.logger.tag(name).log("show progress")

    fun hide() = AppLogger.logger.tag(name).log("hide progress")
}
