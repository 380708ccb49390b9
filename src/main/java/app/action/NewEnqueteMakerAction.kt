/*
 * Pairs an Int visibility with a maker name; nothing here checks either value.
 */
package app.action

data class NewEnqueteMakerAction(
    val visibility: Int,
    val name: String
) : Action()
