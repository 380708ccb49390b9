package mainhome

/**
 * Home's request to open the past purchase list; showAll is handed to the list's call parameter.
 */
data class PastPurchaseListRequest(val showAll: Boolean)
