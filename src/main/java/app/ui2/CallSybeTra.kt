/*
 * Pairs an image list with an index, copied from an image-received event.
 */
package app.ui2

internal data class CallSybeTra(
    val imageList: List<String>,
    val index: Int,
)
