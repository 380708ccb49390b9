/*
 * Holds six fixed Composable lambdas for the tab help popup, each delegating to a private object
 * that renders one piece: a numbered step list, a two-section guide, a white close icon, a type
 * selector driven by two buttons, and two buttons whose actions do nothing. The first two are
 * ColumnScope extensions, so callers must invoke them inside a Column. The only state is the
 * selected popup type, held with remember inside renderPopupContent. Its buttons set that type,
 * the selector receives it, and the selector's dismiss callback clears it back to null.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res2.LayoutIds
import app.res2.StyleIds
import app.theme.compose.ColorTokens
import jp.cyrinix.code.model.home.TabHelpPopupTypeEnum

/**
 * TabHelpPopup で使う Composable ラムダ・アクションを集約した内部 Singleton 群。
 */
internal object TabHelpPopupSingletons {

    // ---------- 内部 @Composable ブロック ----------

    val item1Content: @Composable ColumnScope.() -> Unit = { with(TabHelpPopupLambda1) { renderContent() } }
    /**
     * Like item1Content, this uses with(...) so that both the object and the lambda's ColumnScope
     * receiver are in scope, which calling a member extension function requires.
     */
    val item2Content: @Composable ColumnScope.() -> Unit = { with(TabHelpPopupLambda2) { renderContent() } }
    /**
     * The remaining lambdas take no receiver, so they can be placed in any layout.
     */
    val item3Content: @Composable () -> Unit = { TabHelpPopupLambda3.renderCloseIcon() }
    val item4Content: @Composable () -> Unit = { TabHelpPopupLambda4.renderPopupContent() }
    val item5Content: @Composable () -> Unit = { TabHelpPopupLambda5.renderToggleAction() }
    val item6Content: @Composable () -> Unit = { TabHelpPopupLambda6.renderSecondaryAction() }

    // ---------- 以下、内部 object 群 ----------

    private object TabHelpPopupLambda1 {
        @Composable
        fun ColumnScope.renderContent() {
            // The header is rounded only at the top so it meets the body below, which is rounded
            // only at the bottom. It has vertical padding only, so the text spans the full width.
            Text(
                text = stringResource(StyleIds.tabHelpStepsTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = getHeaderBackground(),
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    )
                    .padding(vertical = 8.dp),
                color = ColorTokens.getWhite(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // The clip comes after the background, so it does not change the background, which
            // already draws its own rounded shape. It trims the child rows drawn inside, so they
            // cannot paint past the rounded bottom corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = getContentBackground(),
                        shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
                    )
                    .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The rows are numbered 1 to 3 in display order. Only the last row passes
                // hasBottomSpacer = false.
                TabHelpItemRow(
                    index = 1,
                    drawableId = LayoutIds.tabHelpStep1Image,
                    contentTextId = StyleIds.tabHelpStep1Text,
                    hasBottomSpacer = true
                )
                TabHelpItemRow(
                    index = 2,
                    drawableId = LayoutIds.tabHelpStep2Image,
                    contentTextId = StyleIds.tabHelpStep2Text,
                    hasBottomSpacer = true
                )
                TabHelpItemRow(
                    index = 3,
                    drawableId = LayoutIds.tabHelpStep3Image,
                    contentTextId = StyleIds.tabHelpStep3Text,
                    hasBottomSpacer = false
                )
            }
        }
    }

    private object TabHelpPopupLambda2 {
        @Composable
        fun ColumnScope.renderContent() {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top
            ) {
                // Unlike the step list header, this one pads all four sides by 8dp.
                Text(
                    text = stringResource(StyleIds.tabHelpSectionsTitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            color = getHeaderBackground(),
                            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                        )
                        .padding(8.dp),
                    color = ColorTokens.getWhite(),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

                // This section body draws a rounded background but does not clip its children and
                // adds no top padding.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            color = getContentBackground(),
                            shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
                        ),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Section 1 takes the accent color for its header and section 2 takes the
                    // muted color. As in the step list, only the last entry passes hasBottomSpacer
                    // = false.
                    TabHelpSection(
                        titleId = StyleIds.tabHelpSection1Title,
                        headerColor = getAccentColor(),
                        imageId = LayoutIds.tabHelpSection1Image,
                        contentTextId = StyleIds.tabHelpSection1Text,
                        hasBottomSpacer = true,
                    )

                    TabHelpSection(
                        titleId = StyleIds.tabHelpSection2Title,
                        headerColor = getMutedColor(),
                        imageId = LayoutIds.tabHelpSection2Image,
                        contentTextId = StyleIds.tabHelpSection2Text,
                        hasBottomSpacer = false,
                    )
                }
            }
        }
    }

    private object TabHelpPopupLambda3 {
        @Composable
        fun renderCloseIcon() {
            // The 32dp icon with 8dp padding on each side takes up a 48dp square. The content
            // description gives screen readers a label.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = stringResource(StyleIds.closeDescription),
                modifier = Modifier
                    .padding(8.dp)
                    .size(32.dp),
                tint = ColorTokens.getWhite()
            )
        }
    }

    private object TabHelpPopupLambda4 {
        @Composable
        fun renderPopupContent() {
        // TypeSelector の利用例
        val list = listOf("QUEST", "EGG")
        // remember keeps the same state object across recompositions, so a selection survives
        // redraws. null means nothing is selected, and it is also the starting value.
        val selectedTypeState: MutableState<TabHelpPopupTypeEnum?> = remember { mutableStateOf(null) }
        // 選択結果から表示を切り替え
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // SpaceEvenly gives both buttons equal gaps across the full width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // The index i decides the type, not the label text. Index 0 maps to QUEST and
                // index 1 to LUCKY_EGG, even though that button's label reads EGG.
                list.indices.forEach { i ->
                    Button(onClick = { selectTypeByIndex(i, selectedTypeState) }) {
                        Text(text = list[i], color = ColorTokens.getWhite())
                    }
                }
            }

            // TabHelpTypeSelector の第2引数へ、選択された TypeState を渡す。
            val thpte = getSelectedType(selectedTypeState)
            // It is declared after the Row inside a Box, so it is drawn over the buttons and fills
            // the whole area. It receives null until a button is pressed, and its onDismiss sets
            // the state back to null.
            TabHelpTypeSelector(modifier = Modifier.fillMaxSize(), thpte = thpte, onDismiss = { clearSelectedType(selectedTypeState) })
            }
        }

        private fun getSelectedType(state: MutableState<TabHelpPopupTypeEnum?>): TabHelpPopupTypeEnum? = state.value
        private fun setSelectedType(state: MutableState<TabHelpPopupTypeEnum?>, type: TabHelpPopupTypeEnum?) {
            // Writing value makes Compose recompose whatever reads this state, so
            // renderPopupContent runs again with the new type.
            state.value = type
        }

        private fun selectTypeByIndex(
            i: Int,
            state: MutableState<TabHelpPopupTypeEnum?>
        ) {
            // Only indices 0 and 1 are handled, and any other index leaves the state unchanged.
            // With exactly two labels in the list, no other index is produced.
            when (i) {
                0 -> setSelectedType(state, TabHelpPopupTypeEnum.QUEST)
                1 -> setSelectedType(state, TabHelpPopupTypeEnum.LUCKY_EGG)
            }
        }

        private fun clearSelectedType(state: MutableState<TabHelpPopupTypeEnum?>) {
            // Clearing to null brings the popup back to its starting, unselected state.
            setSelectedType(state, null)
        }
    }

    private object TabHelpPopupLambda5 {
        @Composable
        fun renderToggleAction() {
            // Passes initialActive = true and a no-op action, so a press runs no code from this
            // object.
            TabHelpToggleButton(initialActive = true, onAction = ::emptyAction)
        }

        /**
         * Returning Unit gives a plain () -> Unit whose function reference can be passed as
         * onAction.
         */
        private fun emptyAction() = Unit
    }

    private object TabHelpPopupLambda6 {
        @Composable
        fun renderSecondaryAction() {
            // Like the toggle, it gets a no-op action; fullWidth = true is the only setting
            // passed.
            TabHelpSecondaryButton(fullWidth = true, onAction = ::emptyAction)
        }

        private fun emptyAction() = Unit
    }
}
