/*
 * Carries a commodity name plus an Int visibility for the enquete.
 */
package app.action

data class NewEnqueteCommodityAction(
    val visibility: Int,
    val name: String,
) : Action()
