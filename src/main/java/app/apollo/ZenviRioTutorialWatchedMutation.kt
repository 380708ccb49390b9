package app.apollo

import app.graphql.adapter.TutorialWatchedAdapter

/**
 * Holds no state, so any two instances are equal and hash alike. The string from c() matches the
 * operation name in document().
 */
class ZenviRioTutorialWatchedMutation : S.A_2<ZenviRioTutorialWatchedMutation.Data> {
    override fun id(): String =
        "7260aa682232a873ba95a01a1c66cd459d9ba105b13e983bcd4cede7b5b2ff45"

    override fun c(): String =
        "zenviRioTutorialWatched"

    override fun d(): String = document()

    override fun a(writer: W.g, customScalarAdapters: S.q_2) {
        // This operation takes no variables.
    }

    override fun b(): S.b_2<Data> = S.d_2.d(TutorialWatchedAdapter, false)

    /**
     * Equality rests only on the exact runtime class, so any two instances compare equal.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == ZenviRioTutorialWatchedMutation::class.java

    /**
     * Agrees with equals, since every instance hashes the one shared class.
     */
    override fun hashCode(): Int = this::class.hashCode()

    data class Data(
        val zenviRioTutorialWatched: ZenviRioTutorialWatched,
    ) : S.D_2.a_2

    data class ZenviRioTutorialWatched(
        val succeeded: Boolean,
    )

    companion object {
        fun document(): String =
            "mutation zenviRioTutorialWatched { zenviRioTutorialWatched { succeeded } }"
    }
}
