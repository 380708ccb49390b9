/*
 * Shows a tutorial dialog built from HalfImageDialog with fixed title, image and button resources,
 * and fades it in and out over 250 milliseconds whenever visible changes.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.res2.LayoutIds
import app.res2.StyleIds

@Composable
fun showTutorialPopup(
    visible: Boolean,
    onNext: () -> Unit,
    onCancel: () -> Unit
) {
    val enabter = fadeIn(
        animationSpec = tween(250)
    )
    val exiter = fadeOut(
        animationSpec = tween(250)
    )
    AnimatedVisibility(visible = visible, enter = enabter, exit = exiter) {
        // The main button calls onNext, while tapping the background or the borderless button both
        // call onCancel, so the caller cannot tell those two actions apart.
        HalfImageDialog(
            titleRes = StyleIds.tutorialTitle,
            imageRes = LayoutIds.tutorialMessage,
            buttonRes = StyleIds.tutorialButton1,
            borderlessRes = StyleIds.tutorialButton2,
            imageHeight = 200.dp,
            onClickButton = onNext,
            onClickBackground = onCancel,
            onClickBorderless = onCancel)
    }
}
