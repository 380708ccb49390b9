package app.counter

/**
 * Steps of a web page's count: its low bits say whether the shown page is to be loaded and
 * whether it has finished loading, the rest counts the pages shown.
 */
object PageCounter {
    private const val LOAD = 1
    private const val FINISHED = 2
    private const val PAGE = 4

    /** A new page has not finished loading. */
    fun prepare(count: Int): Int = count and FINISHED.inv()

    /** A new page is to be loaded. */
    fun adjust(count: Int): Int = count or LOAD

    /** One more page shown. */
    fun finish(count: Int): Int = count + PAGE

    /** The shown page has finished loading. */
    fun advance(count: Int): Int = count or FINISHED

    fun shouldLoad(count: Int): Boolean = count and LOAD != 0

    fun isFinished(count: Int): Boolean = count and FINISHED != 0
}
