package app.apollo

import S.d
import app.graphql.adapter.PrepareOwAdapter

/**
 * Any two instances are equal and share one hash code, since the mutation has no arguments.
 */
class PrepareOwMutation : S.A_2<PrepareOwMutation.Data> {

    override fun id(): String = "6c8924d9ba5b44b19cc3175d27e68e89764f3010f03d142a50ab3eb835ea1711"

    override fun d(): String = PrepareOwMutation.document()

    override fun c(): String = "prepareOw"

    override fun b(): S.b_2<Data> = PrepareOwAdapter.d()

    /**
     * The document declares no variables, so nothing is written.
     */
    override fun a(writer: W.g, customScalarAdapters: S.q_2) = Unit

    override fun equals(other: Any?): Boolean = other != null &&
            other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    companion object {
        fun document() = "mutation prepareOw { prepareOw { spram1 suid isAppEnabled isInReview } }"
    }

    /**
     * Every field in PrepareOw is non-null, so a response without any of the four selected fields
     * cannot fill it.
     */
    data class Data(
        val prepareOw: PrepareOw,
    ) : S.D_2.a_2

    data class PrepareOw(
        val spram1: String,
        val suid: String,
        val isAppEnabled: Boolean,
        val isInReview: Boolean,
    )
}
