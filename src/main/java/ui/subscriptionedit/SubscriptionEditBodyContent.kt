/*
 * Builds the edit screen body by passing the screen's state, callbacks and measurements to
 * SubscriptionEditScaffoldContent. Content takes the available height from the
 * BoxWithConstraintsScope and the top bar's size from sizeState through readSize. Both values
 * depend on layout, so the body recomposes as they change. Two callbacks leave this class: item
 * selection sends a Load action carrying size, and the category button opens the category select
 * screen through the result launcher.
 */
package ui.subscriptionedit

import res.InterstitialAdViewModel
import app.viewmodel.error.ApiErrorState
import jp.cyrinix.code.view.categoryselect.CategorySelectActivityAlias
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditState
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class SubscriptionEditBodyContent(
    private val size: Long,
    private val editMode: Boolean,
    private val state: SubscriptionEditState,
    private val apiError: ApiErrorState,
    private val onAction: (SubscriptionEditAction) -> Unit,
    private val scope: BoxWithConstraintsScope,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val sizeState: MutableState<IntSize>
) {
    @Composable
    fun Content(paddingValues: PaddingValues) {
        // maxHeight is the height constraint given by the enclosing BoxWithConstraints, not the
        // device screen height.
        val screenHeight = scope.maxHeight
        val labelHeight = readSize(sizeState)

        SubscriptionEditScaffoldContent(
            size = size,
            editMode = editMode,
            state = state,
            apiError = apiError,
            onAction = onAction,
            screenHeight = screenHeight,
            labelSize = labelHeight,
            paddingValues = paddingValues,
            onItemSelectAction = { sendLoadAction(onAction, size) },
            launchCategorySelectViewAction = { launchCategorySelect(launcher, context) }
        )
    }

    private fun sendLoadAction(
        onAction: (SubscriptionEditAction) -> Unit,
        size: Long
    ) {
        // Every item selection sends the size passed in at construction, so a size of 7 gives
        // Load(7).
        onAction(SubscriptionEditAction.Load(size))
    }

    private fun launchCategorySelect(
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        context: Context
    ) {
        // The result comes back through the launcher's registered callback, not here.
        launcher.launch(
            CategorySelectActivityAlias.createIntent(
                context,
                false,
                isFromGartaNiaPage = false
            )
        )
        (context as? Activity)?.overridePendingTransition(
            InterstitialAdViewModel.codeCoinPanelImageView, InterstitialAdViewModel.context
        )
    }

}
