/*
 * Pairs an Int visibility with a receipt image URL string, both unchecked.
 */
package app.action

data class NewEnqueteReceiptImageAction(
    val visibility: Int,
    val url: String
) : Action()
