/*
 * Rows a like-list tab can show. Each row carries a key and a typeName taken from its runtime
 * class name.
 */
package app.likelist2

import jp.cyrinix.code.model.pridemex.LikeListV3Data

sealed class ListViewItem(val key: Any) {
    val typeName: Any
        get() = this::class.java.name

    /**
     * A like row is keyed by its serverId. Each status row is a singleton keyed by a fixed string,
     * so no two status rows share a key.
     */
    data class ListItem(val data: LikeListV3Data) : ListViewItem(data.serverId)

    data object ListEmptyItem : ListViewItem("ListEmptyItem")

    data object ListProgressItem : ListViewItem("ListProgressItem")

    data object ListNetworkErrorItem : ListViewItem("ListNetworkErrorItem")

    data object ListOtherErrorItem : ListViewItem("ListOtherErrorItem")

    data object ListBottomSpaceItem : ListViewItem("ListBottomSpaceItem")
}
