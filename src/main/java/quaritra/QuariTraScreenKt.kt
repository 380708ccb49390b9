/*
 * Shows a list of commodity history entries taken from a view model's observed state.
 * QuariTraScreen reads the LiveData state, wraps the view model's event sender, sends Load once
 * when it first composes, and passes the state to QuariTraContent. QuariTraContent shows a spinner
 * until the state says loading has finished, then either an empty-history message or a lazy list
 * with one CommodityHistoryItem per entry, keyed by commodityId. A tap on a row goes to the
 * caller's callback with the entry's id, while a tap on the detail icon is turned into a
 * CommodityEvent.Delete sent back to the view model.
 */
package quaritra

import resources.ImageRes
import resources.StringRes
import app.commodityinfo.CommodityInfoReviewHearts as ReviewHearts
import app.commodityinfo.LocalFamilySize
import app.quaritra.CartViewModel
import app.quaritra.CommodityEvent
import app.quaritra.QuariTraState
import app.movement.StateBundle
import app.ui.compose.CodeTopAppBar
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import app.theme.compose.ColorTokens
import app.theme.SpacingTokens

/**
 * 履歴アイテムっぽいもの。
 *
 * @param thumbnailUrl サムネイル用の画像URL
 * @param maker メーカー名
 * @param name 商品名
 * @param averageScore 平均点
 * @param onClick 行全体のクリックイベント
 * @param onDetailClick 詳細ボタンが押されたときのイベント
 * @param modifier このコンポーネントに適用するModifier
 */
@Composable
private fun CommodityHistoryItem(
    thumbnailUrl: String?,
    maker: String,
    name: String,
    averageScore: Double,
    onClick: () -> Unit,
    onDetailClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 12dp horizontal padding comes after clickable, so the whole row width, padding included,
    // responds to taps while the content and the closing divider are inset.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row {
            // Order matters here: the outer 8dp vertical padding sits outside the clip, so only
            // the 48dp square gets rounded corners and the gray fill, and the row is at least 64dp
            // tall.
            Box(
                modifier = Modifier
                    .padding(
                        vertical = 8.dp
                    )
                    .clip(
                        shape = RoundedCornerShape(
                            size = 8.dp
                        )
                    )
                    .background(
                        color = ColorTokens.gray200
                    )
                    .size(
                        size = 48.dp
                    )
            ) {
                // With no URL the gray rounded square stays empty and serves as the placeholder;
                // nothing is requested.
                if (thumbnailUrl != null) {
                    // Locale.ROOT keeps the decimal point a dot on every device locale, so for a
                    // URL u and density 2.625 the request becomes
                    // u?crop=1:1,smart&width=48&dpr=2.6, asking for a 48-wide square scaled to the
                    // screen's density.
                    AsyncImage(
                        model = ImageRequest.Builder(
                            context = LocalContext.current
                        )
                            .data(
                                "%s?crop=1:1,smart&width=48&dpr=%.1f".format(
                                    Locale.ROOT,
                                    thumbnailUrl,
                                    LocalDensity.current.density
                                )
                            )
                            .build(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // Weight 1f gives the text column all width left after the thumbnail and icon, so long
            // maker or product names get ellipsized instead of pushing the detail icon off the
            // row.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .padding(all = 8.dp)
                    .weight(weight = 1f),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = maker,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    fontSize = 12.sp,
                    color = ColorTokens.ink
                )
                Text(
                    text = name,
                    modifier = Modifier.padding(
                        top = 4.dp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    fontSize = 14.sp,
                    color = ColorTokens.ink,
                    fontWeight = FontWeight.Normal
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(
                        top = 4.dp
                    )
                ) {
                    ReviewHearts(
                        rating = averageScore,
                        size = LocalFamilySize.SMALL,
                        modifier = Modifier
                            // ハートの下端を第一ベースラインとして扱い、平均点のテキストと揃える
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(constraints)
                                // Width and height are passed through unchanged, so the hearts
                                // take the same space as before; the only change is the added
                                // FirstBaseline line at the full height, e.g. a 16px-tall heart
                                // row reports its baseline at 16.
                                layout(
                                    width = placeable.width,
                                    height = placeable.height,
                                    alignmentLines = mapOf(FirstBaseline to placeable.height)
                                ) {
                                    placeable.place(0, 0)
                                }
                            }
                            .alignBy(
                                alignmentLine = FirstBaseline
                            )
                    )
                    // Two decimals are always shown, e.g. an average of 3.456 displays as 3.46 and
                    // 4.0 as 4.00, aligned on its text baseline against the hearts' bottom edge.
                    Text(
                        text = "%.2f".format(averageScore),
                        modifier = Modifier
                            .padding(
                                start = 4.dp
                            )
                            .alignBy(
                                alignmentLine = FirstBaseline
                            ),
                        fontSize = 14.sp,
                        color = ColorTokens.ink,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            // Clipping to a circle before clickable makes the press ripple round; this tap target
            // is separate from the row's, so pressing the icon fires onDetailClick and not
            // onClick.
            Box(
                modifier = Modifier
                    .clip(
                        shape = CircleShape
                    )
                    .clickable(
                        onClick = onDetailClick
                    )
                    .align(
                        alignment = Alignment.CenterVertically
                    )
            ) {
                Image(
                    painter = painterResource(
                        id = ImageRes.ic_detail
                    ),
                    contentDescription = stringResource(
                        id = StringRes.detail_icon_alt
                    ),
                    modifier = Modifier.padding(
                        all = 4.dp
                    )
                )
            }
        }
        // Because the divider is inside the padded Column, it is inset 12dp on each side rather
        // than spanning the full width.
        Divider(
            color = ColorTokens.gray200
        )
    }
}

/**
 * The opt-in is needed for animateItemPlacement used on each list row below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun QuariTraContent(
    state: QuariTraState,
    onTopBarBackIconClick: () -> Unit,
    onCommodityHistoryItemClick: (Long) -> Unit,
    onCommodityHistoryItemDetailClick: (Long) -> Unit
) {
    // The top bar's back icon is passed straight to the caller; zero elevation keeps the bar flat
    // against the list.
    Scaffold(
        topBar = {
            CodeTopAppBar(
                showNavigationIcon = true,
                title = stringResource(StringRes.screen_title),
                elevation = SpacingTokens.none,
                onNavigationClick = onTopBarBackIconClick
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(
                    paddingValues = paddingValues
                )
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Until hasLoaded is true the spinner is shown, centered by the Box's
            // contentAlignment, even if the list already has entries.
            if (state.hasLoaded) {
                // The empty message is shown only after loading, so an empty list during loading
                // still shows the spinner.
                if (state.commodityHistories.isEmpty()) {
                    Text(
                        text = stringResource(
                            id = StringRes.history_is_empty
                        ),
                        color = ColorTokens.gray600
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // Keys must be unique within a LazyColumn, so two entries with the same
                        // commodityId would fail at runtime; stable keys also let
                        // animateItemPlacement animate the other rows when one is removed.
                        items(
                            items = state.commodityHistories,
                            key = {
                                it.commodityId
                            }
                        ) {
                            // Each callback captures its entry's commodityId, so the parent
                            // callbacks get the id rather than a list position.
                            CommodityHistoryItem(
                                thumbnailUrl = it.thumbnailUrl,
                                maker = it.maker,
                                name = it.name,
                                averageScore = it.averageScore,
                                onClick = {
                                    onCommodityHistoryItemClick(
                                        it.commodityId
                                    )
                                },
                                onDetailClick = {
                                    onCommodityHistoryItemDetailClick(
                                        it.commodityId
                                    )
                                },
                                modifier = Modifier.animateItemPlacement()
                            )
                        }
                    }
                }
            } else {
                // The plain indefinite spinner shown while the first load is pending.
                CircularProgressIndicator()
            }

        }
    }
}


/**
 * Entry point for the screen: it connects the view model's state and events to the stateless
 * QuariTraContent.
 */
@Composable
fun QuariTraScreen(
    viewModel: CartViewModel,
    onTopBarBackIconClick: () -> Unit,
    onCommodityHistoryItemClick: (Long) -> Unit
) {
    // currentState is the initial value, so the first frame has a state before the LiveData emits;
    // later emissions trigger recomposition.
    val observedState = viewModel.state.observeAsState(viewModel.currentState).value
    // Keying remember on viewModel keeps the same function reference across recompositions and
    // renews it only when a different view model is passed.
    val dispatchEvent = remember(viewModel) { viewModel::sendEvent }
    // The bundle is rebuilt on each recomposition, and only its state and sendEvent are read here;
    // the effects it carries are not consumed in this function.
    val stateBundle = StateBundle(observedState, viewModel.effects, dispatchEvent)
    val state = stateBundle.state
    val dispatch = stateBundle.sendEvent

    // The Unit key runs this once per entry into composition, so recomposition never reloads, but
    // leaving and returning to the screen sends Load again.
    LaunchedEffect(Unit) {
        dispatch(
            CommodityEvent.Load
        )
    }

    // Row taps go to the caller without touching the view model, while detail-icon taps become a
    // Delete event for that id sent through dispatch.
    QuariTraContent(
        state = state,
        onTopBarBackIconClick = onTopBarBackIconClick,
        onCommodityHistoryItemClick = onCommodityHistoryItemClick,
        onCommodityHistoryItemDetailClick = {
            dispatch(
                CommodityEvent.Delete(
                    commodityId = it
                )
            )
        },
    )
}
