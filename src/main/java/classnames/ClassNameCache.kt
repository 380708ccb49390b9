package classnames

import org.koin.mp.KoinPlatformTools as PlatformTools
import kotlin.reflect.KClass

private val nameCache: MutableMap<KClass<*>, String> = PlatformTools.safeHashMap()

/**
 * Returns the name of this class, computing and caching it on first use.
 */
fun KClass<*>.nameOf(): String = nameCache[this] ?: computeName()

/**
 * Always recomputes and overwrites the cached entry; nameOf calls this only on a cache miss.
 */
fun KClass<*>.computeName(): String = PlatformTools.getClassName(this).also {
    nameCache[this] = it
}
