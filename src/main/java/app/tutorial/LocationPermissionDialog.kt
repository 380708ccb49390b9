package app.tutorial

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.animateValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.VectorConverter
import app.res3.StringIds
import app.ui.compose.showResourceTextDialog

/** Asks for location access; the retry text shows when it was refused before. */
@Composable
internal fun LocationPermissionDialog(visible: Boolean, isRetry: Boolean, onDismiss: () -> Unit, onClick: () -> Unit) {
    if (visible) {
        showResourceTextDialog(
            onDismiss,
            StringIds.locationPermissionDialogTitle,
            if (isRetry) StringIds.locationPermissionDialogRetry else StringIds.tutorial_intermission,
            StringIds.backgroundPermissionPositiveButton,
            onClick,
        )
    }
}

/** A Dp that an infinite transition moves between two values. */
@Composable
internal fun InfiniteTransition.animateDp(
    initialValue: Dp,
    targetValue: Dp,
    animationSpec: InfiniteRepeatableSpec<Dp>,
    label: String,
): State<Dp> = animateValue(initialValue, targetValue, Dp.VectorConverter, animationSpec, label)

/** The screen's background-permission sheet under the name its sample lambdas use. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun showBackgroundPermissionSheet(
    sheetState: ModalBottomSheetState,
    isSecondVariant: Boolean,
    onDismiss: () -> Unit,
    onHide: () -> Unit,
) = BackgroundPermissionBottomSheet(sheetState, isSecondVariant, onDismiss, onHide)
