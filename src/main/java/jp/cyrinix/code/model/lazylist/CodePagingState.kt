package jp.cyrinix.code.model.lazylist

/**
 * Where a paged list stands: not started, loading a page, page loaded, or failed.
 */
enum class CodePagingState {
    START,
    PROGRESS,
    SUCCESS,
    NETWORK_ERROR,
    OTHER_ERROR
}
