/*
 * Defines composable lambdas for a tutorial screen: a styled button label, an empty placeholder,
 * two button labels and two demo layouts. Each demo remembers its own coroutine scope and modal
 * bottom sheet state, and its button launches a coroutine that hides or shows that state. The same
 * state is passed to showBackgroundPermissionSheet, so the button drives that sheet. The two demos
 * differ only in their label lambda and isSecondVariant.
 */
package app.tutorial

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res3.StringIds
import app.theme.compose.ColorTokens
import kotlinx.coroutines.launch

/**
 * The opt-in is required because rememberModalBottomSheetState and ModalBottomSheetValue are
 * experimental Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
object TutorialComposableLambdas {

    /**
     * The RowScope receiver lets this lambda be passed directly as a Button content slot.
     */
    val outlinedButtonTextLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.outlinedButtonLabel),
            color = ColorTokens.buttonText,
            fontSize = 15.sp,
        )
    }

    val placeholderLambda: @Composable () -> Unit = {
        // Renders nothing.
    }

    val toggleButtonLabelLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "ボトムシート表示/非表示",
        )
    }

    val modalSheetLambda: @Composable () -> Unit = {
        Column {
            val scope = rememberCoroutineScope()
            // Starting Expanded makes the sheet visible on first composition, and skipHalfExpanded
            // makes show() open fully instead of stopping at half height.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Expanded,
                skipHalfExpanded = true,
            )

            // Hides the sheet when it is visible, shows it otherwise.
            fun toggleSheet() {
                // hide() and show() are suspending, animated calls, so they need a coroutine, and
                // this remembered scope cancels them when the composable leaves composition.
                scope.launch {
                    if (sheetState.isVisible) {
                        sheetState.hide()
                    } else {
                        sheetState.show()
                    }
                }
            }
            Button(
                onClick = { toggleSheet() },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                content = toggleButtonLabelLambda,
            )
            showBackgroundPermissionSheet(
                sheetState = sheetState,
                isSecondVariant = false,
                onDismiss = {},
                onHide = {},
            )
        }
    }

    val toggleButtonLabel2Lambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "ボトムシート表示/非表示",
        )
    }

    val modalSheetAltLambda: @Composable () -> Unit = {
        Column {
            val scope = rememberCoroutineScope()
            // This state is separate from the one in modalSheetLambda, so toggling one demo never
            // moves the other sheet.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Expanded,
                skipHalfExpanded = true,
            )

            // Hides the sheet when it is visible, shows it otherwise.
            fun toggleSheet() {
                scope.launch {
                    if (sheetState.isVisible) {
                        sheetState.hide()
                    } else {
                        sheetState.show()
                    }
                }
            }
            Button(
                onClick = { toggleSheet() },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                content = toggleButtonLabel2Lambda,
            )
            showBackgroundPermissionSheet(
                sheetState = sheetState,
                isSecondVariant = true,
                onDismiss = {},
                onHide = {},
            )
        }
    }
}
