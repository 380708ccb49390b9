/*
 * Holds a shared lazy-list item lambda that draws the end-of-list item in its progress state.
 */
package synelor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.cyrinix.code.model.lazylist.CodePagingState
import app.ui.compose.CodeEndListItem

/**
 * 否認ポイント履歴画面
 */
object SyneLorComposables {

    val progressItemLambda: @Composable LazyItemScope.() -> Unit = {
        CodeEndListItem(CodePagingState.PROGRESS)
    }
}
