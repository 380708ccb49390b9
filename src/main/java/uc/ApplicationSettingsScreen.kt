/*
 * Builds a Compose settings screen with a top bar and back action above a scrolling page. The page
 * holds a volume-style slider section and two single-choice sections of two options each. The
 * outer composable turns the view model's LiveData state into Compose state and bundles it with
 * the view model's effects and event sender. The slider position and both selections live only in
 * remembered local state inside the content and are not sent back to the view model.
 * SingleSelectSectionItem builds a radio list from SelectionItem rows, and every section wraps its
 * body in SectionItem, which adds the heading and optional divider.
 */
package uc

import app.movement.StateBundle
import app.ui.compose.CodeTopAppBar
import app.ui.compose.RadioButtonItem as RadioButton
import resources.AppStrings
import resources.Drawables
import app.theme.compose.ColorTokens
import app.theme.SpacingTokens
import ui.viewmodel.DefaultState
import ui.viewmodel.ViewModelBase
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ApplicationSettingsScreen(
    viewModel: ViewModelBase,
    onTopAppBarBackPressed: () -> Unit,
    finish: () -> Unit
) {
    // observeAsState needs an initial value because the LiveData may not have emitted yet;
    // getCurrentState() supplies it so the first frame has a state, and each later emission
    // recomposes the screen.
    val state by viewModel.state.observeAsState(viewModel.getCurrentState())
    // The bundle is rebuilt on every recomposition, so it always carries the latest observed
    // state.
    val bundle = StateBundle(
        state = state,
        events = viewModel.effects,
        sendEvent = viewModel::sendEvent
    )
    LaunchedEffect(Unit) {
        // Nothing to handle on launch.
    }
    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(AppStrings.applicationSettingsTitle),
                elevation = SpacingTokens.SmallSpacing,
                onNavigationClick = onTopAppBarBackPressed
            )
        }
    ) {
        // Applying the Scaffold's inner padding keeps the first section from being drawn under the
        // top bar.
        ApplicationSettingsContent(
            modifier = Modifier.padding(it),
            uiState = bundle.state
        )
    }
}

@Composable
private fun ApplicationSettingsContent(modifier: Modifier, uiState: DefaultState) {
    // remember keeps these values across recompositions, but they reset when the screen leaves the
    // composition or the activity is recreated. Nothing here persists them. The slider starts at
    // 0f within Material Slider's default 0f..1f range. Both selections start at index 0, so the
    // first option of each list shows as chosen.
    var sliderValue by remember { mutableFloatStateOf(0f) }
    var firstSelection by remember { mutableIntStateOf(0) }
    var secondSelection by remember { mutableIntStateOf(0) }

    // verticalScroll lets the sections scroll when they are taller than the screen, and the gray
    // background shows between the white rows.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ColorTokens.gray100)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SectionItem(
            title = stringResource(AppStrings.sliderSectionTitle),
            showDivider = true
        ) {
            // Modifier order matters here. The white background comes before the vertical padding,
            // so the 24dp bands are white too. The horizontal padding comes after fillMaxWidth, so
            // it only insets the icons and slider.
            Row(
                modifier = Modifier
                    .background(ColorTokens.white)
                    .padding(vertical = 24.dp)
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A 32dp box with 3dp padding leaves 26dp for the drawable (32 - 2 × 3). The
                // high-volume icon uses 4dp padding and so draws at 24dp.
                Icon(
                    painter = painterResource(id = Drawables.volumeLow),
                    contentDescription = stringResource(AppStrings.volumeLowDescription),
                    modifier = Modifier
                        .size(32.dp)
                        .padding(3.dp),
                    tint = iconTintColor
                )
                // weight(1f) gives the slider all the width left after the two 32dp icons. Each
                // drag writes the new value into sliderValue, which recomposes the slider at that
                // position.
                Slider(
                    value = sliderValue,
                    onValueChange = { sliderValue = it },
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .weight(1f),
                    colors = SliderDefaults.colors(
                        thumbColor = ColorTokens.orange,
                        activeTrackColor = ColorTokens.orange,
                        inactiveTrackColor = ColorTokens.gray300
                    )
                )
                Icon(
                    painter = painterResource(id = Drawables.volumeHigh),
                    contentDescription = stringResource(AppStrings.volumeHighDescription),
                    modifier = Modifier
                        .size(32.dp)
                        .padding(4.dp),
                    tint = iconTintColor
                )
            }
            Text(
                text = stringResource(AppStrings.sliderFooter),
                modifier = Modifier
                    .background(ColorTokens.white)
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = ColorTokens.ink,
                fontSize = 12.sp
            )
        }

        // Each section gets its own index and setter, so the two choices change independently even
        // though both show the same option labels.
        SingleSelectSectionItem(
            title = stringResource(AppStrings.firstSelectionTitle),
            showDivider = false,
            options = listOf(
                stringResource(AppStrings.optionOne),
                stringResource(AppStrings.optionTwo)
            ),
            selectedIndex = firstSelection,
            footer = stringResource(AppStrings.firstSelectionFooter),
            onOptionSelected = { firstSelection = it }
        )

        SingleSelectSectionItem(
            title = stringResource(AppStrings.secondSelectionTitle),
            showDivider = false,
            options = listOf(
                stringResource(AppStrings.optionOne),
                stringResource(AppStrings.optionTwo)
            ),
            selectedIndex = secondSelection,
            footer = stringResource(AppStrings.secondSelectionFooter),
            onOptionSelected = { secondSelection = it }
        )
    }
}

@Composable
private fun SingleSelectSectionItem(
    title: String,
    showDivider: Boolean,
    options: List<String>,
    selectedIndex: Int,
    footer: String,
    onOptionSelected: (Int) -> Unit
) {
    SectionItem(
        title = title,
        showDivider = showDivider
    ) {
        // Exactly one row is marked when selectedIndex lies in 0 until options.size; any other
        // value leaves every row unmarked. The Boolean that SelectionItem reports is ignored and
        // the row's index is sent instead. So tapping the already chosen row sends the same index
        // again, and a choice can't be cleared. For example, with selectedIndex 1, tapping the
        // second row passes false, yet onOptionSelected(1) is called.
        options.forEachIndexed { index, option ->
            SelectionItem(
                title = option,
                selected = index == selectedIndex,
                enabled = true,
                onSelected = { onOptionSelected(index) }
            )
        }
        // The footer follows the last option in the same column, in smaller gray text.
        Text(
            text = footer,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = ColorTokens.gray600,
            fontSize = 12.sp
        )
    }
}

@Composable
private fun SectionItem(
    title: String,
    showDivider: Boolean,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start
    ) {
        // The heading gets 20dp above and 8dp below, separating it from the previous section and
        // from its own content.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 20.dp, bottom = 8.dp),
            color = ColorTokens.ink,
            fontSize = 16.sp,
            fontWeight = FontWeight.Black
        )
        // content runs in this Column's scope, so callers can use ColumnScope modifiers and their
        // children stack below the heading.
        content()
        // The divider is drawn after the content; of the sections on this screen only the slider
        // section passes true.
        if (showDivider) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = ColorTokens.gray200
            )
        }
    }
}

// Clicking the row or the radio button reports the inverted selection.
@Composable
private fun SelectionItem(
    title: String,
    selected: Boolean,
    enabled: Boolean,
    onSelected: (Boolean) -> Unit
) {
    // clickable comes before padding, so the whole row, padding included, is the touch target.
    // With enabled false, neither the row nor the radio button responds.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(ColorTokens.white)
            .clickable(enabled = enabled) { onSelected(!selected) }
            .padding(start = 16.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) makes the label take the free width, so the radio button stays at the row's
        // end.
        Text(
            text = title,
            modifier = Modifier
                .wrapContentHeight()
                .weight(1f),
            color = labelTextColor,
            fontSize = 16.sp
        )
        // The radio button reports the same value as the row click, so tapping either has the same
        // effect.
        RadioButton(
            selected = selected,
            onClick = { onSelected(!selected) },
            modifier = Modifier.size(24.dp),
            enabled = enabled
        )
    }
}
