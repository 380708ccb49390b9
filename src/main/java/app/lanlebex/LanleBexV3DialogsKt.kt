/*
 * Draws a full-screen modal dialog shown when a receipt could not be analyzed, offering a retry
 * and a register-as-is choice. A dimmed overlay fills the parent and centres a fixed-width white
 * card holding an image, a title, a message and two stacked buttons. The composable keeps no
 * state: each button forwards its tap to the matching callback, so closing the dialog is up to the
 * caller.
 */
package app.lanlebex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import app.resource.DrawableIds
import app.resource.StringIds
import app.theme.compose.ColorTokens
import app.ui.compose.safeClickable

/**
 * レシートの解析に失敗した場合のダイアログ。
 * 背景のタップは吸収して何もしない。
 */
@Composable
fun LanleBexV3ReceiptAnalyzeFailedDialog(
	onRetryButtonClick: () -> Unit,
	onRegisterAsIsButtonClick: () -> Unit,
) =
	Box(
		modifier = Modifier
			.fillMaxSize()
			.background(ColorTokens.ink40)
			.clickable { },
		contentAlignment = Alignment.Center,
	) {
		// The card is 300dp wide, and its height follows its content because no height is set.
		Column(
			modifier = Modifier
				.width(300.dp)
				.background(ColorTokens.white, RoundedCornerShape(16.dp)),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			// A null content description lets accessibility services treat the image as decorative
			// and skip it.
			Image(
				painter = painterResource(DrawableIds.receiptAnalyzeFailed),
				contentDescription = null,
			)
			// The 24dp top padding separates the title from the image, and the side padding keeps
			// wrapped lines off the card edges.
			Text(
				text = stringResource(StringIds.receiptAnalyzeFailedTitle),
				modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
				color = ColorTokens.ink,
				fontSize = 16.sp,
				fontWeight = FontWeight.Bold,
				textAlign = TextAlign.Center,
			)
			Text(
				text = stringResource(StringIds.receiptAnalyzeFailedMessage),
				modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
				color = ColorTokens.ink,
				fontSize = 12.sp,
				textAlign = TextAlign.Center,
			)
			// Padding comes first, so the 24dp gap lies outside the tappable area, and the clip
			// precedes the background, so the orange fill gets the 8dp rounded corners.
			Box(
				modifier = Modifier
					.padding(top = 24.dp)
					.clip(RoundedCornerShape(8.dp))
					.safeClickable(onClick = onRetryButtonClick)
					.width(236.dp)
					.height(50.dp)
					.background(ColorTokens.orange),
			) {
				// White bold text is centred in the 236x50dp orange fill.
				Text(
					text = stringResource(StringIds.receiptAnalyzeFailedRetry),
					modifier = Modifier.align(Alignment.Center),
					color = ColorTokens.white,
					fontSize = 14.sp,
					fontWeight = FontWeight.Bold,
				)
			}
			// This box has no background, so this second choice shows as orange text on the card,
			// and its 8dp bottom padding is the card's bottom margin.
			Box(
				modifier = Modifier
					.padding(top = 4.dp, bottom = 8.dp)
					.clip(RoundedCornerShape(8.dp))
					.safeClickable(onClick = onRegisterAsIsButtonClick)
					.width(236.dp)
					.height(50.dp),
			) {
				Text(
					text = stringResource(StringIds.receiptAnalyzeFailedRegisterAsIs),
					modifier = Modifier.align(Alignment.Center),
					color = ColorTokens.orange,
					fontSize = 14.sp,
					fontWeight = FontWeight.Bold,
				)
			}
		}
	}
