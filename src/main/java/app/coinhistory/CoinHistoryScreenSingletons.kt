/*
 * Holds fixed composable lambdas for coin history list rows: an empty-list text header, plus end
 * rows for progress and for other errors. Each is created once inside an object, so every use
 * shares one instance.
 */
package app.coinhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.compose.CodeEndListItem
import jp.cyrinix.code.model.lazylist.CodePagingState
import app.ui.list.EmptyListText

internal object CoinHistoryScreenSingletons {
    val headerItem: @Composable LazyItemScope.() -> Unit = {
        EmptyListText()
    }
    val progressItem: @Composable LazyItemScope.() -> Unit =
        { CodeEndListItem(CodePagingState.PROGRESS) }
    val errorItem: @Composable LazyItemScope.() -> Unit =
        { CodeEndListItem(CodePagingState.OTHER_ERROR) }
}
