/*
 * Groups ready-made composable lambdas around the evaluation bottom sheet content. The first
 * lambda wraps that content in a modal sheet that opens from a button and closes on back. The
 * second lambda renders the same content directly. Both keep the chosen score in remembered int
 * state. Each slider gesture writes the score there, and it is mapped back to an
 * EmojiEvaluationType on recomposition.
 */
package app.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.cyrinix.code.model.evaluation.EmojiEvaluationType
import kotlinx.coroutines.launch
import resources.AppStrings
import app.theme.compose.ColorTokens

/**
 * Each lambda is stored in a val on an object, so one instance is shared by every caller that
 * passes it into a composable slot.
 */
object ComposableSingletons {

    /**
     * The sheet starts Hidden. A gesture whose rate is null stores 0. The sheet content then uses
     * the first EmojiEvaluationType whose score equals the stored value, and gets null when no
     * entry matches. For example, rate 3 selects the entry with score 3 if one exists.
     */
    @OptIn(ExperimentalMaterialApi::class)
    val bottomSheetLambda: @Composable () -> Unit = {
        // The sheet never rests half-expanded
        val sheetState =
            rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }, skipHalfExpanded = true)
        val coroutineScope = rememberCoroutineScope()
        BackHandler(sheetState.isVisible) { coroutineScope.launch {
            // hide() suspends while it animates, so it runs in the remembered scope. BackHandler
            // is enabled only while the sheet is visible, so back presses otherwise reach other
            // handlers.
            sheetState.hide()
        } }
        val evaluationState =
            remember { mutableIntStateOf(0) }

        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
            sheetContent = {
                val type: EmojiEvaluationType? = EmojiEvaluationType.entries
                    .firstOrNull { it.score == evaluationState.intValue }

                EvaluationBottomSheetContent(
                    point = 1,
                    imageUrl = "https://example.com/image.jpg",
                    makerName = "カルビー",
                    commodityName = "伊藤園　香り薫るむぎ茶ＴＢ　５４袋",
                    barcode = "1234567890123",
                    type = type,
                    onRatingSliderGesture = { evaluationState.intValue = it.rate?:0 },
                    onCloseClick = {  },
                )
            },
            content = {
                Scaffold(
                ) { paddingValues: PaddingValues ->
                    Column(
                        modifier = Modifier
                            .padding(paddingValues)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // show() also suspends, and it uses the same scope tied to this
                        // composition.
                        Button(
                            onClick = { coroutineScope.launch { sheetState.show() } },
                            modifier = Modifier
                                .padding(16.dp)
                                .fillMaxWidth()
                        ) {
                            // This label matches openButtonLambda, which supplies the same text as
                            // a RowScope slot.
                            Text("Open Bottom Sheet")
                        }
                    }
                }
            }
        )
    }

    /**
     * Renders the sheet content without a modal layout. Its score state lives only in this
     * composition, and its close callback does nothing.
     */
    val ratingSheetLambda: @Composable () -> Unit = {
        val evaluationState = remember { mutableIntStateOf(0) }
        val type: EmojiEvaluationType? = EmojiEvaluationType.entries
            .firstOrNull { it.score == evaluationState.intValue }

        EvaluationBottomSheetContent(
            point = 1,
            imageUrl = "https://example.com/image.jpg",
            makerName = "カルビー",
            commodityName = "伊藤園　香り薫るむぎ茶ＴＢ　５４袋",
            barcode = "1234567890123",
            onRatingSliderGesture = { evaluationState.intValue = it.rate?:0 },
            type = type,
            onCloseClick = {  },
        )
    }

    /**
     * The description comes from a string resource, so it follows the app's locale.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = stringResource(AppStrings.closeIconDescription),
            tint = ColorTokens.ink
        )
    }

    /**
     * The RowScope receiver gives this lambda the shape that Material Button expects for its
     * content slot.
     */
    val openButtonLambda: @Composable RowScope.() -> Unit = {
        Text("Open Bottom Sheet")
    }
}
