/*
 * ValueAction pairing an id with a tag forwarded to the superclass, and both decide equality.
 */
package app.action

data class CommodityListEditButtonClickAction(
    val id: Long,
    private val actionTag: String
) : ValueAction(actionTag)
