/*
 * Subscription list state; starts in LoadState.LOAD with no items.
 */
package subscriptionlist

data class SubscriptionListState(
    val progress: LoadState = LoadState.LOAD,
    val items: List<SubscriptionListStateItem> = emptyList(),
    val showConfirmDelete: Boolean = false,
    val showEndDelete: Boolean = false
) {
    /**
     * True for any LoadState other than NO.
     */
    fun hasProgress() = progress != LoadState.NO
}
