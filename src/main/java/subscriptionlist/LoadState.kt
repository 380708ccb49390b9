package subscriptionlist

/**
 * What the subscription list is busy with; NO means nothing.
 */
enum class LoadState {
    LOAD,
    UPDATE,
    DELETE,
    NO
}
