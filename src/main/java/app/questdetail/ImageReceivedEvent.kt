package app.questdetail

import app.action.Action

/**
 * The quest detail's images to show full screen, from the one at index.
 */
data class ImageReceivedEvent(
    val imageList: List<String>,
    val index: Int,
) : Action()
