/*
 * Maps each CategoryIntent onto a copied CategorySettingState and returns it. Paging intents set
 * pagingState, and dialog intents set cover. Update2 replaces the saved list and the working list
 * together. Leaving reorder mode throws away unsaved moves by copying fixedItems back. Reorder
 * moves are checked against the rows in displayItems, then changed from list positions into
 * indices in reorderingItems.
 */
package app.categorysetting.viewmodel

import app.categorysetting.viewmodel.CategoryIntent.CategoryExceed
import app.categorysetting.viewmodel.CategoryIntent.ChangeToReadMode
import app.categorysetting.viewmodel.CategoryIntent.ChangeToReorderMode
import app.categorysetting.viewmodel.CategoryIntent.DismissCover
import app.categorysetting.viewmodel.CategoryIntent.LoadNetworkError
import app.categorysetting.viewmodel.CategoryIntent.LoadOtherError
import app.categorysetting.viewmodel.CategoryIntent.Loaded
import app.categorysetting.viewmodel.CategoryIntent.OnCategoryReorder
import app.categorysetting.viewmodel.CategoryIntent.OnLoading
import app.categorysetting.viewmodel.CategoryIntent.OnSubmitting
import app.categorysetting.viewmodel.CategoryIntent.SubmitNetworkError
import app.categorysetting.viewmodel.CategoryIntent.Update2
import app.categorysetting.viewmodel.CategorySettingState.CategoryCover
import app.mvi.BaseStore
import jp.cyrinix.code.model.lazylist.CodePagingState

internal class CategorySettingReducer : BaseStore<CategorySettingState, CategoryIntent>(),
    ScreenContract {
    /**
     * Returns a new default state on every call: empty lists, START paging, read mode and no
     * cover.
     */
    override fun getCurrentState(): CategorySettingState = CategorySettingState()

    override fun reduce(
        state: CategorySettingState,
        action: CategoryIntent,
    ): CategorySettingState { return when (action) {
        is OnLoading -> state.copy(pagingState = CodePagingState.PROGRESS)

        is Loaded -> state.copy(pagingState = CodePagingState.SUCCESS)

        is LoadNetworkError -> state.copy(pagingState = CodePagingState.NETWORK_ERROR)

        is LoadOtherError -> state.copy(pagingState = CodePagingState.OTHER_ERROR)

        is ChangeToReorderMode -> state.copy(
            isReorderMode = true,
            cover = CategoryCover.ReorderModeDescriptionDialog,
        )

        is ChangeToReadMode -> state.copy(
            isReorderMode = false,
            reorderingItems = state.fixedItems,
        )

        is CategoryExceed -> state.copy(cover = CategoryCover.CategoryExceedDialog)

        is Update2 -> state.copy(
            fixedItems = action.categories,
            reorderingItems = action.categories,
        )

        is OnSubmitting -> state.copy(cover = CategoryCover.Loading)

        is SubmitNetworkError -> state.copy(cover = CategoryCover.NetworkError)

        is OnCategoryReorder -> {
            // Counts the rows before the first reorderable row, which are the header rows and the
            // fixed categories. This is null when there are no reorderable rows, for example
            // outside reorder mode, and then the move is ignored.
            val fixedItemCount = state.indexOfReorderItem() ?: return state
            // A move that starts or ends on a header row or a fixed row leaves the state
            // unchanged.
            if (action.fromPosition < fixedItemCount || action.toPosition < fixedItemCount) return state
            // The offset is the position of the first category row of either kind. Subtracting it
            // turns a list position into an index in reorderingItems. For example, with 3 header
            // rows, 2 fixed rows and reorder rows starting at 5, moving 6 to 5 gives indices 3 to
            // 2.
            val listOffset = state.getListOffset()
            val fromIndex = action.fromPosition - listOffset
            val toIndex = action.toPosition - listOffset
            val items = state.reorderingItems.toMutableList()
            // Removing first and then inserting moves one element. For example, [A,B,C,D] with
            // from 3 and to 2 becomes [A,B,D,C].
            items.add(toIndex, items.removeAt(fromIndex))
            state.copy(reorderingItems = items)
        }

        is DismissCover -> state.copy(cover = CategoryCover.NoCover)
    } }
}
