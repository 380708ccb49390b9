/*
 * Action carrying Boolean results alongside prize type, image URLs, thumbnail URL and title
 * strings.
 */
package app.action3

import app.action.Action

data class NewCampaignListSmashSuccessAction(
    val results: List<Boolean>,
    val prizeType: String,
    val prizeImageUrl: String,
    val customEggImageUrl: String,
    val thumbnailUrl: String,
    val title: String
) : Action()
