/*
 * Shows a full-screen help overlay made of a dark scrim and, over it, one of two help cards chosen
 * by a nullable popup type. TabHelpPopupItem sets which card is visible by comparing that type
 * with each enum value. The scrim fades in and out, and each card slides up from below inside the
 * shared TabHelpPopupCard frame. The list-item composables fill that frame. Tapping the scrim or
 * the close button calls the same callback, so the caller holds the popup type and must clear it
 * to hide the overlay. The internal functions at the end forward to these composables under other
 * names, and add a switch and a close text button.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.compose.ColorTokens
import jp.cyrinix.code.model.home.TabHelpPopupTypeEnum

/**
 * Black at 90% alpha, so the screen behind the overlay stays faintly visible.
 */
private val Scrim = Color(0f, 0f, 0f, 0.9f)
/**
 * Card palette. Border, Background and Tint also serve as the title colours of the lucky-egg
 * sections, and Divider is the colour of both kinds of divider line.
 */
private val Highlight                  = Color(0xFFF1760F)
private val Border                     = Color(0xFFD5510D)
private val Accent                     = Color(0xFFFEE8D7)
private val Subtitle                   = Color(0xFFD5510D)
private val Divider                    = Color(0xFFF1760F)
private val Background                 = Color(0xFFEA6011)
private val Tint                    = Color(0xFFB44AA4)

/**
 * The card is always 316dp wide, and its height is capped at 504dp. Taller content scrolls inside
 * the orange bubble instead of growing the card.
 */
private const val BUBBLE_MAX_WIDTH_DP = 316
private const val BUBBLE_MAX_HEIGHT_DP = 504
private const val BUBBLE_CORNER_DP = 18
/**
 * Both slides start at once. The entry decelerates over 300ms, and the exit moves at constant
 * speed over 250ms.
 */
private const val ENTER_DURATION_MS = 300
private const val EXIT_DURATION_MS = 250

/**
 * Box draws its children in order, so the scrim lies under both cards, and everything is centred
 * in the space that modifier gives.
 */
@Composable
fun TabHelpPopupItem(
    modifier: Modifier,
    tabHelpPopupType: TabHelpPopupTypeEnum?,
    onCloseClick: () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The scrim fades on its own, apart from the cards. When the type changes from QUEST to
        // LUCKY_EGG, the scrim stays up while one card slides out and the other slides in.
        AnimatedVisibility(
            visible = tabHelpPopupType != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // This empty box fills the overlay and closes it on any tap that the card itself does
            // not consume.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Scrim)
                    .clickable { onCloseClick() },
                contentAlignment = Alignment.Center
            ) {
            }
        }
        // For a non-null type, at most one of these flags is true. For null, or any enum value
        // other than these two, neither card shows.
        QuestTabHelpPopupItem(
            tabHelpPopupType == TabHelpPopupTypeEnum.QUEST,
            onCloseClick,
        )
        LuckyEggTabHelpPopupItem(
            tabHelpPopupType == TabHelpPopupTypeEnum.LUCKY_EGG,
            onCloseClick,
        )
    }
}

/**
 * Seven numbered medal rows. Only the last row passes true, so it gets the notched divider instead
 * of the 16dp spacer.
 */
@Composable
private fun QuestTabHelpPopupItem(
    visible: Boolean,
    onCloseClick: () -> Unit,
) {
    TabHelpPopupCard(
        visible = visible,
        title = stringResource(R.string.quest_medal_from_one_day),
        subtitle = stringResource(R.string.quest_medal_from_a_to_i),
        onClose = onCloseClick,
    ) {
        QuestTabHelpPopupListItem(
            1,
            R.drawable.medal_explanation_quest_gainer,
            R.string.medal_explanation_quest_gainer_explanation_item,
            false
        )
        QuestTabHelpPopupListItem(
            2,
            R.drawable.medal_explanation_quest_496nd,
            R.string.medal_explanation_quest_496nd_explanation_item,
            false
        )
        QuestTabHelpPopupListItem(
            3,
            R.drawable.medal_explanation_quest_collector,
            R.string.medal_explanation_quest_collector_explanation_item,
            false
        )
        QuestTabHelpPopupListItem(
            4,
            R.drawable.medal_explanation_quest_masterpiece,
            R.string.medal_explanation_quest_masterpiece_explanation_item,
            false
        )
        QuestTabHelpPopupListItem(
            5,
            R.drawable.medal_explanation_quest_master,
            R.string.medal_explanation_quest_master_explanation_item,
            false
        )
        QuestTabHelpPopupListItem(
            6,
            R.drawable.medal_explanation_quest_hero,
            R.string.medal_explanation_quest_hero_explanation_item,
            false
        )
        QuestTabHelpPopupListItem(
            7,
            R.drawable.medal_explanation_quest_legendary,
            R.string.medal_explanation_quest_legendary_explanation_item,
            true
        )
    }
}

/**
 * The trailing divider or spacer is emitted after the Column, not inside it. It is therefore a
 * sibling placed in the caller's column, which here is the card's scrolling ColumnScope.
 */
@Composable
private fun QuestTabHelpPopupListItem(
    number: Int,
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    isDivider: Boolean,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
    ) {
        // The text is the only weighted child, so it takes all the width left after the number and
        // the icon, whatever its weight value. That leaves SpaceEvenly no spare width to spread.
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            Text(
                text = number.toString(),
                modifier = Modifier
                    .padding(start = 8.dp),
                color = Subtitle,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            //Icon
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(56.dp)
            )

            //Text
            Text(
                text = stringResource(textRes),
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(0.5f)
                    .padding(start = 8.dp, end = 8.dp),
                color = ColorTokens.ink,
                fontSize = 14.sp,
            )
        }
    }
    // The divider takes 8dp of top padding plus 16dp of height. The spacer takes 16dp.
    if (isDivider) {
        QuestTabHelpDividerItem(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(16.dp)
                .fillMaxWidth()
        )
    } else {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(16.dp)
        )
    }
}

/**
 * Five titled sections whose title colours run Border, Background, Tint, Border, Background. Only
 * the last section ends with a divider.
 */
@Composable
private fun LuckyEggTabHelpPopupItem(
    visible: Boolean,
    onCloseClick: () -> Unit,
) {
    TabHelpPopupCard(
        visible = visible,
        title = stringResource(R.string.using_lucky_egg),
        subtitle = stringResource(R.string.what_is_lucky_egg),
        onClose = onCloseClick,
    ) {

        LuckyEggTabHelpPopupListItem(
            R.string.for_quest_medal_generation,
            Border,
            R.drawable.lucky_egg_explanation_get_quest_medal,
            R.string.acquisition_will_be_easier,
            false
        )
        LuckyEggTabHelpPopupListItem(
            R.string.prompts_medal_potential,
            Background,
            R.drawable.using_lucky_egg,
            R.string.you_can_obtain_the_highest_medal_rank,
            false
        )
        LuckyEggTabHelpPopupListItem(
            R.string.for_evolution_material_generation,
            Tint,
            R.drawable.lucky_egg_explanation_get_evolution_material,
            R.string.evolution_material_collection_will_be_easier,
            false
        )
        LuckyEggTabHelpPopupListItem(
            R.string.for_power_up_reduction,
            Border,
            R.drawable.lucky_egg_explanation_decrease_upgrade_cost,
            R.string.can_reduce_xp_and_candy_required_for_power_up,
            false
        )
        LuckyEggTabHelpPopupListItem(
            R.string.for_exclusive_move_generation,
            Background,
            R.drawable.lucky_egg_explanation_get_exclusive_move,
            R.string.encounters_with_exclusive_move_pokemon_will_be_easier,
            true
        )
    }
}

/**
 * Unlike the quest row, this item puts its optional divider inside its own Column, directly under
 * the icon and text row.
 */
@Composable
private fun LuckyEggTabHelpPopupListItem(
    @StringRes titleRes: Int,
    color: Color,
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    isDivider: Boolean,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
    ) {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // The text takes all the width left after the 54dp icon, and wraps onto more lines as
        // needed.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            //Icon
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(54.dp)
            )

            //Text
            Text(
                text = stringResource(textRes),
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .padding(start = 16.dp),
                color = ColorTokens.ink,
                fontSize = 14.sp,
            )
        }
        if (isDivider) {
            // The call is the imported material Divider composable, while the color argument is
            // this file's Divider colour value.
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                color = Divider,
                thickness = 2.dp
            )
        }
    }
}

/**
 * The content lambda runs inside the bubble's scrolling column, after the title and subtitle. The
 * close button sits above the bubble, outside the orange background.
 */
@Composable
fun TabHelpPopupCard(
    visible: Boolean,
    title: String,
    subtitle: String,
    onClose: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The offset functions return the card's full height. The card therefore starts exactly its
    // own height below its resting place and slides up into view: a 600px-tall card starts 600px
    // lower. The exit moves it back down by the same amount.
    val enterTransition = slideInVertically(
        animationSpec = tween(ENTER_DURATION_MS, 0, LinearOutSlowInEasing),
        initialOffsetY = ::enterOffset
    )

    val exitTransition = slideOutVertically(
        animationSpec = tween(EXIT_DURATION_MS, 0, LinearEasing),
        targetOffsetY = ::exitOffset
    )

    // While visible is false and no exit animation is running, the card is not composed at all.
    AnimatedVisibility(
        visible = visible,
        enter = enterTransition,
        exit = exitTransition
    ) {
        // The outer column is only as tall as the close button plus the bubble, and never taller
        // than 504dp.
        Column(
            modifier = Modifier
                .width(BUBBLE_MAX_WIDTH_DP.dp)
                .heightIn(0.dp, BUBBLE_MAX_HEIGHT_DP.dp)
                .focusable()
                // Consumes taps on the card so they do not reach the scrim behind it
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { },
        ) {
            // Aligned to the end of the outer column, so the button sits at the top right, above
            // the bubble.
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .align(Alignment.End)
                    .clip(CircleShape),
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(R.string.common_close),
                    tint = Accent
                )
            }
            // The background is drawn with the rounded shape, and clip keeps scrolled content
            // inside those corners. Padding comes before verticalScroll, so the padding stays
            // fixed while the inner content scrolls. The outer height cap gives this column a
            // bounded height to scroll within.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Highlight, RoundedCornerShape(BUBBLE_CORNER_DP.dp))
                    .clip(RoundedCornerShape(BUBBLE_CORNER_DP.dp))
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // The title is kept to one line and ends with an ellipsis when it is too long.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = ColorTokens.heading,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = ColorTokens.heading,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
                // The content shares this ColumnScope, so each list item and any trailing spacer
                // or divider the quest rows emit stack here, in call order.
                content()
            }
        }
    }
}

/**
 * Canvas has no size of its own, so with the default Modifier it takes no space. The quest rows
 * give it full width and 16dp of height.
 */
@Composable
fun QuestTabHelpDividerItem(
    modifier: Modifier = Modifier,
) {
    Canvas(
        modifier = modifier,
    ) {
        drawDivider()
    }
}

// Horizontal line with a V-shaped notch pointing down at its centre
private fun DrawScope.drawDivider() {
    // Worked example at that 16dp height on a density-2 screen: strokeWidth is 6px and
    // dividerThird is 32px. dividerBottom is 32 - 32 = 0px, so the flat arms lie on the top edge.
    // dividerTop is 32 - 6 = 26px, so the V dips to 26px at the centre.
    val strokeWidth = 3.dp.toPx()
    val dividerThird = 16.dp.toPx()
    val dividerBottom = size.height - 16.dp.toPx()
    val dividerTop = size.height - strokeWidth
    val dividerColor = Divider
    drawLine(
        color = dividerColor,
        start = Offset(0.dp.toPx(), dividerBottom),
        end = Offset(size.width / 2 - dividerThird, dividerBottom),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Round,
    )

    // The left arm of the V runs from 16dp left of the centre down to the tip.
    drawLine(
        color = dividerColor,
        start = Offset(size.width / 2 - dividerThird, dividerBottom),
        end = Offset(size.width / 2, dividerTop),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Round,
    )

    // The right arm of the V runs from the tip back up to 16dp right of the centre.
    drawLine(
        color = dividerColor,
        start = Offset(size.width / 2, dividerTop),
        end = Offset(size.width / 2 + dividerThird, dividerBottom),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Round,
    )

    // The right flat segment runs from the end of the V to the right edge.
    drawLine(
        color = dividerColor,
        start = Offset(size.width / 2 + dividerThird, dividerBottom),
        end = Offset(size.width, dividerBottom),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Round,
    )
}

/**
 * Returns the full height, so the entry starts one whole card height below and the card begins
 * fully hidden.
 */
private fun enterOffset(fullHeight: Int): Int = fullHeight

/**
 * Uses the same full-height distance for the exit, so the card slides fully out downward.
 */
private fun exitOffset(fullHeight: Int): Int = fullHeight

// The names TabHelpPopupSingletons' previews use for the rows, sections and colours above,
// and for the help's own type selector, toggle and secondary button.
internal fun getHeaderBackground(): Color = ColorTokens.getBlue()

/**
 * Each getter reads a ColorTokens value when called. The header and accent getters return the same
 * blue.
 */
internal fun getContentBackground(): Color = ColorTokens.getWhite()

internal fun getAccentColor(): Color = ColorTokens.getBlue()

internal fun getMutedColor(): Color = ColorTokens.getGray400()

/**
 * Forwards to the quest row. Passing true for hasBottomSpacer draws the notched divider, and false
 * draws the plain 16dp spacer.
 */
@Composable
internal fun TabHelpItemRow(index: Int, @DrawableRes drawableId: Int, @StringRes contentTextId: Int, hasBottomSpacer: Boolean) =
    QuestTabHelpPopupListItem(index, drawableId, contentTextId, hasBottomSpacer)

/**
 * Forwards to the lucky-egg section. Passing true for hasBottomSpacer adds the 2dp divider under
 * the section.
 */
@Composable
internal fun TabHelpSection(
    @StringRes titleId: Int,
    headerColor: Color,
    @DrawableRes imageId: Int,
    @StringRes contentTextId: Int,
    hasBottomSpacer: Boolean,
) = LuckyEggTabHelpPopupListItem(titleId, headerColor, imageId, contentTextId, hasBottomSpacer)

/**
 * Forwards to TabHelpPopupItem, so null hides the overlay and QUEST or LUCKY_EGG shows the
 * matching card.
 */
@Composable
internal fun TabHelpTypeSelector(modifier: Modifier, thpte: TabHelpPopupTypeEnum?, onDismiss: () -> Unit) =
    TabHelpPopupItem(modifier, thpte, onDismiss)

/** A switch that starts [initialActive] and reports each flip through [onAction]. */
@Composable
internal fun TabHelpToggleButton(initialActive: Boolean, onAction: () -> Unit) {
    // The value is remembered across recompositions. initialActive is read only on first
    // composition, and later changes to it are ignored.
    val active = remember { androidx.compose.runtime.mutableStateOf(initialActive) }
    // The switch stores the new checked value before calling onAction, but onAction receives no
    // argument, so callers cannot read the new state from it.
    androidx.compose.material.Switch(checked = active.value, onCheckedChange = { active.value = it; onAction() })
}

/** The help's close button, across the card when [fullWidth]. */
@Composable
internal fun TabHelpSecondaryButton(fullWidth: Boolean, onAction: () -> Unit) {
    // Without fullWidth, the button keeps its natural width.
    androidx.compose.material.TextButton(
        onClick = onAction,
        modifier = if (fullWidth) Modifier.fillMaxWidth() else Modifier,
    ) {
        Text(text = stringResource(R.string.common_close))
    }
}
