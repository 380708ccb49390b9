/*
 * Names view ids for the code as static @JvmField Ints. Several ids are shared with other id
 * objects: icon, title, subtitle and toolbar match ResourceIds, and container matches
 * app.resourceids.ViewIds.containerId, so either name finds the same view.
 */
package app.res.binding

import jp.cyrinix.code.R

/**
 * View id resources under the names the code uses.
 */
object ViewIds {
    /**
     * bottomDivider and topDivider are distinct ids from separator below and from the divider ids
     * elsewhere.
     */
    @JvmField
    val bottomDivider = R.id.bottom_divider

    @JvmField
    val buttonBar = R.id.button_bar

    @JvmField
    val captionOrLabel = R.id.caption_or_label

    @JvmField
    val container = R.id.container

    @JvmField
    val emptyContainer = R.id.empty_container

    @JvmField
    val firstContainer = R.id.first_container

    @JvmField
    val footerContainer = R.id.footer_container

    @JvmField
    val icon = R.id.icon

    // The unread mark of the news rows
    @JvmField
    val badge = R.id.badge

    @JvmField
    val iconContainer = R.id.icon_container

    /**
     * Same R.id.recycler_view as ResourceIds.recycler_view.
     */
    @JvmField
    val recyclerView = R.id.recycler_view

    @JvmField
    val rowIcon = R.id.row_icon

    @JvmField
    val searchInput = R.id.search_input

    @JvmField
    val secondContainer = R.id.second_container

    @JvmField
    val separator = R.id.separator

    @JvmField
    val spinner = R.id.spinner

    @JvmField
    val subtitle = R.id.subtitle

    @JvmField
    val textOrCaption = R.id.text_or_caption

    @JvmField
    val title = R.id.title

    @JvmField
    val titleOrInput = R.id.title_or_input

    /**
     * This is title_text, not title; ResourceIds.IdIds.titleText is the same id.
     */
    @JvmField
    val titleText = R.id.title_text

    @JvmField
    val toolbar = R.id.toolbar

    @JvmField
    val topDivider = R.id.top_divider

    @JvmField
    val trailingContainer = R.id.trailing_container
}
