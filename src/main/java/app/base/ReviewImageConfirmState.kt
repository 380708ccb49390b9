/*
 * Immutable state holding one loading flag that starts true; equals, hashCode and toString are
 * written by hand, so two states are equal exactly when their flags match.
 */
package app.base

class ReviewImageConfirmState(
    val loading: Boolean = true,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewImageConfirmState) return false
        if (loading != other.loading) return false
        return true
    }

    override fun hashCode(): Int {
        return loading.hashCode()
    }

    override fun toString(): String {
        return "ReviewImageConfirmState(loading=$loading)"
    }

}
