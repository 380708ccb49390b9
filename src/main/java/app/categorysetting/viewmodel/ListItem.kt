/*
 * Each row type supplies a string key: the singleton rows use fixed literals, and category rows
 * prefix their id. className gives rows of one subclass a shared content type.
 */
package app.categorysetting.viewmodel

import androidx.compose.ui.graphics.Color
import app.categorysetting.ActionIconType

/**
 * The rows of the category setting list. key is unique across the list (LazyColumn and the
 * reorder state match rows by it); className is the row's content type.
 */
internal sealed class ListItem {
    abstract val key: Any
    /**
     * Taken from the runtime class, so every fixed category row yields "FixedCategoryListItem" and
     * the header row yields "HeaderSpaceItem".
     */
    val className: String get() = javaClass.simpleName

    data object HeaderSpaceItem : ListItem() {
        override val key: Any get() = "header_space"
    }

    data object AddCategoryRowItem : ListItem() {
        override val key: Any get() = "add_category"
    }

    data object CategorySubTitleItem : ListItem() {
        override val key: Any get() = "category_subtitle"
    }

    data object ListProgressItem : ListItem() {
        override val key: Any get() = "progress"
    }

    data object ListNetworkErrorItem : ListItem() {
        override val key: Any get() = "network_error"
    }

    data object ListOtherErrorItem : ListItem() {
        override val key: Any get() = "other_error"
    }

    data class FixedCategoryListItem(
        val id: Long,
        val name: String,
        val iconUrl: String,
        val backgroundColor: Color,
        val action: ActionIconType,
        val textColor: Color,
        val customCategory: Boolean,
        val reorderingEnabled: Boolean,
    ) : ListItem() {
        /**
         * The prefix keeps keys apart from reorder rows and singletons. For example, id 5 gives
         * "fixed_5" here and "reorder_5" below. Keys stay unique only while ids do not repeat
         * within one row kind.
         */
        override val key: Any get() = "fixed_$id"
        /**
         * These four getters only return constructor properties under other names. They hold no
         * separate state.
         */
        val itemId: Long get() = id
        val iconColor: Color get() = backgroundColor
        val actionIconType: ActionIconType get() = action
        val isCustomCategory: Boolean get() = customCategory
    }

    data class ReorderCategoryListItem(
        val id: Long,
        val name: String,
        val iconUrl: String,
        val backgroundColor: Color,
        val action: ActionIconType,
        val textColor: Color,
        val customCategory: Boolean,
        val reorderingEnabled: Boolean,
    ) : ListItem() {
        /**
         * The "reorder_" prefix keeps these keys apart from fixed rows with the same id.
         */
        override val key: Any get() = "reorder_$id"
        val iconColor: Color get() = backgroundColor
        val actionIconType: ActionIconType get() = action
    }
}
