package classnames

import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

private val nameCache: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

/**
 * Returns the name of this class, computing and caching it on first use.
 */
fun KClass<*>.nameOf(): String = nameCache[this] ?: computeName()

/**
 * Always recomputes and overwrites the cached entry; nameOf calls this only on a cache miss.
 */
fun KClass<*>.computeName(): String = KoinPlatformTools.getClassName(this).also {
    nameCache[this] = it
}
