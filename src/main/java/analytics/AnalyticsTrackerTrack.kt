package analytics

/**
 * Detail-view tracking under the name the quest list screens call: the item's type, its id and
 * the list it was opened from.
 */
fun AnalyticsTracker.track(itemType: String, itemId: Long, itemListId: String) =
    trackDetailView(itemType, itemId, itemListId)
