/*
 * ValueAction holding an id, whose actionTag goes to the superclass and also counts in equality.
 */
package app.action

data class CommodityListDeleteButtonClickAction(
    val id: Long,
    private val actionTag: String
) : ValueAction(actionTag)
