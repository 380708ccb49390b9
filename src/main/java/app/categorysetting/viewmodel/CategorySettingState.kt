/*
 * Holds the immutable state of the category settings screen and derives from it the flat list of
 * rows that the screen shows. Which rows appear depends on pagingState, on whether reorder mode is
 * on, and on the saved list (fixedItems) or the working list (reorderingItems). The row list is
 * built lazily once for each state instance. The index helpers find where the category rows start,
 * and the reducer uses them to turn dragged positions into list indices.
 */
package app.categorysetting.viewmodel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import app.categorysetting.ActionIconType
import app.theme.compose.ColorTokens
import jp.cyrinix.code.model.categorysetting.CategoryItem
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.model.lazylist.CodePagingState.NETWORK_ERROR
import jp.cyrinix.code.model.lazylist.CodePagingState.OTHER_ERROR
import jp.cyrinix.code.model.lazylist.CodePagingState.PROGRESS
import jp.cyrinix.code.model.lazylist.CodePagingState.START
import jp.cyrinix.code.model.lazylist.CodePagingState.SUCCESS

/**
 * fixedItems holds the saved order. reorderingItems is the working copy that is edited in reorder
 * mode and reset from fixedItems when the screen returns to read mode.
 */
internal data class CategorySettingState(
    val fixedItems: List<CategoryItem> = emptyList(),
    val reorderingItems: List<CategoryItem> = emptyList(),
    val isReorderMode: Boolean = false,
    val pagingState: CodePagingState = START,
    val cover: CategoryCover = CategoryCover.NoCover,
) {
    /**
     * Built on the first read of displayItems and then cached. Every copy is a new instance, so
     * each new state builds its own list. The property sits in the class body, so it is not part
     * of equals or hashCode.
     */
    private val derivedItems = lazy {
        // The three header rows always come first, so category rows start at index 3 at the
        // earliest.
        buildList<ListItem> {
            add(
                element = ListItem.HeaderSpaceItem,
            )
            add(
                element = ListItem.AddCategoryRowItem,
            )
            add(
                element = ListItem.CategorySubTitleItem,
            )
            when (pagingState) {
                START -> {
                    add(
                        element = ListItem.ListProgressItem,
                    )
                }

                SUCCESS -> {
                    if (isReorderMode) {
                        // Splits the working list by isReorderingEnabled and keeps the order
                        // inside each group. A group with no items comes back as null, and the
                        // builders treat that as empty.
                        val groups = reorderingItems.groupBy { it.isReorderingEnabled }
                        val fixedCategories = groups[false]
                        val reorderingCategories = groups[true]

                        addAll(
                            elements = buildFixedItems(
                                fixedItems = fixedCategories,
                                reorderMode = true,
                            ),
                        )

                        addAll(
                            elements = buildReorderItems(
                                reorderItems = reorderingCategories,
                            ),
                        )
                    } else {
                        // In read mode the saved list is shown with fixed-style rows, including
                        // categories that can be reordered.
                        addAll(
                            elements = buildFixedItems(
                                fixedItems = fixedItems,
                                reorderMode = false,
                            ),
                        )
                    }
                }

                PROGRESS -> {
                    add(
                        element = ListItem.ListProgressItem,
                    )
                }

                NETWORK_ERROR -> {
                    add(
                        element = ListItem.ListNetworkErrorItem,
                    )
                }

                OTHER_ERROR -> {
                    add(
                        element = ListItem.ListOtherErrorItem,
                    )
                }
            }
        }
    }

    private fun buildFixedItems(
        fixedItems: List<CategoryItem>?,
        reorderMode: Boolean,
    ): List<ListItem> {
        // Text is ink in reorder mode and gray600 in read mode.
        val textColor = if (reorderMode) ColorTokens.ink else ColorTokens.gray600
        return buildList {
            (fixedItems.orEmpty()).forEach {
                add(
                    element = ListItem.FixedCategoryListItem(
                        id = it.id,
                        name = it.name,
                        iconUrl = it.iconUrl,
                        backgroundColor = when {
                            // In reorder mode the background is the icon color with a lowered
                            // alpha. If there is no icon color, ink10 is used.
                            reorderMode -> {
                                it.iconColor?.contrastingColor() ?: ColorTokens.ink10
                            }

                            else -> {
                                it.iconColor?.let { d ->
                                    Color(color = d)
                                } ?: ColorTokens.gray200
                            }
                        },
                        action = if (!reorderMode && it.isCustomCategory) {
                            ActionIconType.ARROW
                        } else {
                            ActionIconType.NONE
                        },
                        textColor = textColor,
                        customCategory = it.isCustomCategory,
                        reorderingEnabled = it.isReorderingEnabled,
                    ),
                )
            }
        }
    }

    /**
     * Reads the Int as an ARGB color and replaces its alpha. White (luminance 1.0) gets 0.72, and
     * black (luminance 0) gets 0.36.
     */
    private fun Int.contrastingColor(): Color {
        val color = Color(this)
        return color.copy(alpha = if (color.luminance() > 0.5) 0.72f else 0.36f)
    }

    /**
     * Every reorderable row gets the REORDER action and gray600 text. Its background is the plain
     * icon color, or gray200 if there is none.
     */
    private fun buildReorderItems(reorderItems: List<CategoryItem>?): List<ListItem> {
        return buildList {
            (reorderItems.orEmpty()).forEach {
                add(
                    element = ListItem.ReorderCategoryListItem(
                        id = it.id,
                        name = it.name,
                        iconUrl = it.iconUrl,
                        backgroundColor = it.iconColor?.let { d ->
                            Color(color = d)
                        } ?: ColorTokens.gray200,
                        action = ActionIconType.REORDER,
                        textColor = ColorTokens.gray600,
                        customCategory = it.isCustomCategory,
                        reorderingEnabled = it.isReorderingEnabled,
                    ),
                )
            }
        }
    }

    val displayItems: List<ListItem> by derivedItems

    /**
     * Returns null when no reorderable row is shown.
     */
    fun indexOfReorderItem(): Int? = indexOfFirst(displayItems, ::isReorderItem)

    // Position of the first category row, i.e. the number of rows shown above the categories.
    fun getListOffset(): Int {
        val categoryItemIndex = indexOfFirst(displayItems, ::isCategoryItem)
        val reorderItemIndex = indexOfReorderItem()

        // With 3 header rows, 2 fixed rows and 4 reorderable rows, the result is min(3, 5) = 3. If
        // neither kind of row exists, the result is the row count, which is the position after the
        // last row.
        return when {
            categoryItemIndex == null && reorderItemIndex == null -> {
                displayItems.size
            }

            reorderItemIndex == null -> {
                categoryItemIndex!!
            }

            categoryItemIndex == null -> {
                reorderItemIndex
            }

            else -> {
                minOf(categoryItemIndex, reorderItemIndex)
            }
        }
    }

    /**
     * Allowed only when loading has succeeded and reorder mode is not already on.
     */
    fun canEnterReorderMode(): Boolean = isReorderMode.not() && pagingState == SUCCESS

    companion object {
        /**
         * Returns null instead of -1 when no element matches, so callers can use the elvis
         * operator.
         */
        fun <T> indexOfFirst(
            array: List<T>,
            predicate: (T) -> Boolean,
        ): Int? {
            array.forEachIndexed { index, element ->
                if (predicate(element)) return index
            }
            return null
        }

        fun isReorderItem(it: ListItem): Boolean = it is ListItem.ReorderCategoryListItem

        fun isCategoryItem(it: ListItem): Boolean {
            return it is ListItem.FixedCategoryListItem
        }
    }

    /**
     * Describes the single overlay shown over the list. NoCover means no overlay.
     */
    sealed class CategoryCover {
        data object NoCover : CategoryCover()
        data object Loading : CategoryCover()
        data object NetworkError : CategoryCover()
        data object OtherError : CategoryCover()
        data object SubmitConfirm : CategoryCover()
        data object CategoryExceedDialog : CategoryCover()
        data object ReorderModeDescriptionDialog : CategoryCover()
    }
}
