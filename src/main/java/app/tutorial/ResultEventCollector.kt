/*
 * Turns each Effect from the tutorial's effect flow into one UI action. It can ask for system
 * permissions, show the modal bottom sheet, open the settings activity, or pass rate and shard to
 * a callback. It keeps no state of its own; results of the launched activities come back through
 * the launchers' own callbacks, not through this collector.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.tutorial

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.flow.FlowCollector
import movement.tutorial.Effect

internal class ResultEventCollector(
    private val permissionsLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val sheetState: ModalBottomSheetState,
    private val settingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val settingsIntent: Intent,
    private val onCallResult: (Int, Int) -> Unit
) : FlowCollector<Effect> {

    override suspend fun emit(value: Effect) {
        when (value) {
            is Effect.OpenSystemPermissionDialog -> {
                permissionsLauncher.launch(value.requests.toTypedArray())
            }

            is Effect.ShowBottomSheet -> {
                // show() suspends until the sheet has finished opening, so the next effect in the
                // flow is handled only after that.
                sheetState.show()
            }

            is Effect.CallSettings -> {
                settingsLauncher.launch(settingsIntent)
            }

            is Effect.CallResult -> {
                onCallResult(value.rate, value.shard)
            }
        }
    }
}
