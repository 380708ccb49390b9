/*
 * Renders the action area at the bottom of a campaign detail screen, picking one of several
 * layouts from the kind of CampaignDetailButtonData it is given. CampaignDetailButtonItem is the
 * entry point: it dispatches to either of two account-link variants, to a plain expired notice, or
 * to a coin-exchange panel. No composable here holds state of its own except an animated colour.
 * The exchange amount, the egg counts and every callback come from the caller, so the caller must
 * recompose with new values after onMinus, onPlus or onClick fire.
 */
package campaigndetail

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res2.StyleIds
import app.theme.compose.ColorTokens
import app.ui.compose.OrangeButton
import components.plusMinusItem
import jp.cyrinix.code.model.campaigndetail.CampaignDetailButtonData

/**
 * Checks run in order, so the max-eggs notice wins even when connected is also true. Only the
 * final branch is tappable.
 */
@Composable
fun CampaignDetailAquosButtonItem(
    onClick: () -> Unit,
    obtainedMaxEggs: Boolean,
    connected: Boolean,
) {
    if (obtainedMaxEggs) {
        CampaignDetailButtonPlaneTextItem(text = stringResource(id = StyleIds.maxEggsObtained))
    } else if (connected) {
        CampaignDetailButtonPlaneTextItem(text = stringResource(id = StyleIds.aquosConnected))
    } else {
        OrangeButton(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            label = stringResource(id = StyleIds.aquosConnect),
            enabled = true,
            onClick = onClick,
        )
    }
}

/**
 * minimumExchangeUnit, exchangeUnit, onMinus and onPlus are used only by the Exchange branch. The
 * other branches can omit them and take the 0 and no-op defaults.
 */
@Composable
fun CampaignDetailButtonItem(
    data: CampaignDetailButtonData,
    onClick: () -> Unit,
    minimumExchangeUnit: Int = 0,
    exchangeUnit: Int = 0,
    onMinus: () -> Unit = {},
    onPlus: () -> Unit = {},
) {
    // DAccount maps to the Dpoint item and SeltaNo maps to the Aquos item. Those two items share
    // the same three-way logic and differ only in their string resources.
    when (data) {
        is CampaignDetailButtonData.DAccount -> CampaignDetailDpointExchangeButtonItem(
            onClick = onClick,
            obtainedMaxEggs = data.obtainedMaxEggs,
            connected = data.connected,
        )

        is CampaignDetailButtonData.SeltaNo -> CampaignDetailAquosButtonItem(
            onClick = onClick,
            obtainedMaxEggs = data.obtainedMaxEggs,
            connected = data.connected,
        )

        is CampaignDetailButtonData.Expired -> CampaignDetailButtonPlaneTextItem(text = stringResource(id = StyleIds.campaignExpired))
        is CampaignDetailButtonData.Exchange -> CampaignDetailCodeCoinExchangeButtonItem(
            onClick = onClick,
            currentCodeCoin = data.currentCodeCoin,
            maxEggCount = data.maxEggCount,
            minimumExchangeUnit = minimumExchangeUnit,
            exchangeUnit = exchangeUnit,
            pricePreEgg = data.pricePreEgg,
            onMinus = onMinus,
            onPlus = onPlus,
            appliedEggCount = data.appliedEggCount
        )
    }
}

/**
 * Shows a non-interactive, centred status line with a divider under it. It stands in for a button
 * once the user has no action left to take.
 */
@Composable
fun CampaignDetailButtonPlaneTextItem(
    text: String,
) {
    Column(modifier = Modifier.wrapContentWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            color = ColorTokens.ink,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ColorTokens.gray200,
        )
    }
}

@Composable
fun CampaignDetailCodeCoinExchangeButtonItem(
    onClick: () -> Unit,
    currentCodeCoin: Int,
    maxEggCount: Int?,
    appliedEggCount: Int,
    pricePreEgg: Int,
    minimumExchangeUnit: Int,
    exchangeUnit: Int,
    onMinus: () -> Unit,
    onPlus: () -> Unit,
) {

    // Orange marks a non-zero amount and gray marks zero. The 10 ms linear tween makes the switch
    // effectively instant. The animated colour is shared by the amount text and its unit text.
    val consumeCodeCoinColor by animateColorAsState(
        targetValue = if (exchangeUnit > 0) ColorTokens.orange else ColorTokens.gray400,
        animationSpec = tween(
            durationMillis = 10,
            delayMillis = 0,
            easing = LinearEasing,
        ),
        label = "consumeCodeCoinColor"
    )

    // A null maxEggCount means no cap, so the exchange is always applicable. With a cap of 5 and 3
    // applied, 2 remain: a minimumExchangeUnit of 2 passes because 2 <= 2.
    val applicableExchange = maxEggCount?.let {
        appliedEggCount < it && minimumExchangeUnit <= (it - appliedEggCount).toInt()
    } ?: true

    // This uses a strict comparison, so adding stops one step earlier than applicableExchange.
    // With a cap of 5 and 3 applied, a minimumExchangeUnit of 2 gives false here but true above,
    // while a value of 1 gives true in both.
    val enabledAddEgg = maxEggCount?.let {
        appliedEggCount < it && minimumExchangeUnit < (it - appliedEggCount).toInt()
    } ?: true

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // All three texts align by baseline, so the 16sp label and unit sit on the same line
            // as the 28sp amount.
            Text(
                text = stringResource(id = StyleIds.consumeCodeCoinLabel),
                modifier = Modifier
                    .wrapContentWidth()
                    .alignByBaseline(),
                color = ColorTokens.ink,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )

            // The "%,d" format inserts grouping separators for the default locale, so 12345 shows
            // as 12,345 in an English locale. The weight fills the leftover width and the End
            // alignment keeps the number beside its unit.
            Text(
                text = String.format("%,d", exchangeUnit),
                modifier = Modifier
                    .weight(weight = 1.0f)
                    .wrapContentHeight()
                    .alignByBaseline(),
                color = consumeCodeCoinColor,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
            )

            Text(
                text = stringResource(id = StyleIds.codeCoinUnit),
                modifier = Modifier
                    .wrapContentWidth()
                    .alignByBaseline(),
                color = consumeCodeCoinColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = ColorTokens.gray200,
        )

        Text(
            text = stringResource(id = StyleIds.exchangeDescription),
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            color = ColorTokens.ink,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )

        // The minus button stays enabled only while minimumExchangeUnit is positive. The plus
        // button also needs the coins left after the current amount to cover one more price step.
        // For example, with 1000 coins, an amount of 800 and a price of 300, the check is 300 <=
        // 200, so plus is disabled.
        plusMinusItem(
            modifier = Modifier.padding(horizontal = 24.dp),
            minimum = minimumExchangeUnit,
            step = pricePreEgg,
            postfix = stringResource(id = StyleIds.codeCoinUnit),
            preFix = stringResource(id = StyleIds.exchangePrefix),
            minusButtonEnable = minimumExchangeUnit > 0,
            plusButtonEnable = enabledAddEgg && pricePreEgg <= currentCodeCoin - exchangeUnit,
            onMinus = onMinus,
            onPlus = onPlus,
        )

        // appliedEggCount is passed as the format argument of the appliedEggCountFormat resource.
        Text(
            text = stringResource(id = StyleIds.appliedEggCountFormat, appliedEggCount),
            modifier = Modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            color = ColorTokens.ink,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
        // When the exchange is not applicable, the label becomes the max-eggs message. The button
        // also stays disabled until minimumExchangeUnit is above zero.
        OrangeButton(
            modifier = Modifier.padding(horizontal = 48.dp, vertical = 16.dp),
            label = stringResource(id = if (applicableExchange) StyleIds.applyExchange else StyleIds.maxEggsObtained),
            enabled = applicableExchange && minimumExchangeUnit > 0,
            onClick = onClick,
        )
    }
}

/**
 * Checks run in the same priority as the Aquos variant, with the max-eggs notice first, then the
 * connected notice, then the connect button as the only tappable case.
 */
@Composable
fun CampaignDetailDpointExchangeButtonItem(
    onClick: () -> Unit,
    obtainedMaxEggs: Boolean,
    connected: Boolean,
) {
    if (obtainedMaxEggs) {
        CampaignDetailButtonPlaneTextItem(text = stringResource(id = StyleIds.maxEggsObtained))
    } else if (connected) {
        CampaignDetailButtonPlaneTextItem(text = stringResource(id = StyleIds.dpointConnected))
    } else {
        OrangeButton(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            label = stringResource(id = StyleIds.dpointConnect),
            enabled = true,
            onClick = onClick,
        )
    }
}
