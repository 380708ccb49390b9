/*
 * Renders a single toolbar action chosen by the review tab type: nothing for NONE, a circular like
 * button with an optional dot badge for LIKE, or a white rounded text chip for REVIEW_END. Each
 * branch sends its taps to its own callback, so the caller decides which action appears by passing
 * the tab type.
 */
package meldato

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.solvolin.ReviewTabType

@Composable
fun PrideMexListV2Toolbar(
    showBadge: Boolean,
    toolbarIcon: ReviewTabType,
    onClickLikeIcon: () -> Unit,
    onClickReviewEnd: () -> Unit,
) {
    when (toolbarIcon) {
        // NONE emits no composable, so the toolbar slot stays empty.
        ReviewTabType.NONE -> {}

        // Padding comes before size, so the 8dp margins sit outside the 28dp circle, giving a 44dp
        // total width. The clip comes after the background, so it confines the content and the
        // ripple to the circle.
        ReviewTabType.LIKE -> {
            //ライクアイコン
            IconButton(
                onClick = onClickLikeIcon,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(28.dp)
                    .background(ColorPalette.likeIconBackground(), CircleShape)
                    .clip(CircleShape)
            ) {
                // The 22dp box is centred in the 28dp button, which leaves 3dp on each side around
                // the icon and badge.
                BadgedBox(
                    modifier = Modifier.size(22.dp),
                    badge = {
                        if (showBadge) {
                            // Shown only when showBadge is true; with empty content and a fixed
                            // 14dp size it appears as a plain dot.
                            Badge(
                                modifier = Modifier.size(14.dp),
                                content = {},
                            )
                        }
                    },
                    content = {
                        Icon(
                            imageVector = ImageVector.vectorResource(
                                R.drawable.ic_vp_like_white_24dp
                            ),
                            contentDescription = stringResource(R.string.like_list_title),
                            tint = ColorPalette.iconTint()
                        )
                    }
                )
            }
        }
        // The 4dp horizontal margin sits outside the white background. Clipping before clickable
        // keeps the tap ripple inside the 4dp rounded corners.
        ReviewTabType.REVIEW_END -> {
            //レビュー終了アイコン
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 4.dp)
                    .background(Color.White, RoundedCornerShape(4.dp))
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(
                        onClick = { onClickReviewEnd() }
                    )
            ) {
                // Inner 4dp padding keeps the 12sp label away from the rounded edges.
                Text(
                    text = stringResource(id = R.string.episode_title_review_end),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(4.dp),
                    fontSize = 12.sp
                )
            }
        }
    }
}
