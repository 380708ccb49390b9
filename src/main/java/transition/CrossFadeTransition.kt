/*
 * Packs the request's drawable, the target's drawable and scale, the duration and two flags into a
 * ResultInfo and passes it to a request callback. CrossFadeFactory chooses the transition: it
 * falls back to TransitionFactory.create for targets that are not ImageTarget or whose cache
 * strategy is MEMORY_CACHE, and otherwise builds a CrossFadeTransition.
 */
package transition

import cache.CacheStrategy
import result.ResultInfo
import target.Drawable2
import target.ImageTarget
import target.Target

/** A [Transition] that hands a [ResultInfo] animating to the loaded image to the request. */

class CrossFadeTransition(
    private val request: Request2,
    private val target: Target,
    val durationMillis: Int,
    val crossFade: Boolean
) : Transition {

    init {
        // Rejects zero and negative durations, so a value of 0 throws IllegalArgumentException at
        // construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is true unless the target is an ImageTarget whose isCached() returns
        // true; for example, a cached ImageTarget gives false.
        val result = ResultInfo(
            request.drawable(),
            target.drawable(),
            target.request().scale(),
            durationMillis,
            target !is ImageTarget || !target.isCached(),
            crossFade
        )
        // An ImageTarget goes to onSuccess and a Drawable2 goes to onError; any other Target type
        // gets no callback.
        when (target) {
            is ImageTarget -> request.onSuccess(result)
            is Drawable2 -> request.onError(result)
        }
    }

    class CrossFadeFactory(
        private val durationMillis: Int = 100,
        private val crossFade: Boolean = false
    ) : TransitionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(request: Request2, target: Target): Transition {
            // With this factory, a CrossFadeTransition is built only for an ImageTarget that does
            // not use MEMORY_CACHE.
            if (target !is ImageTarget) return TransitionFactory.create(request, target)
            if (target.cacheStrategy() == CacheStrategy.MEMORY_CACHE) {
                return TransitionFactory.create(request, target)
            }
            return CrossFadeTransition(request, target, durationMillis, crossFade)
        }

        /**
         * Equality and the hash use the same two fields; for example, (100, false) hashes to 3100
         * + 1237 = 4337.
         */
        override fun equals(other: Any?) = other is CrossFadeFactory &&
            durationMillis == other.durationMillis && crossFade == other.crossFade

        override fun hashCode() = 31 * durationMillis + crossFade.hashCode()
    }
}
