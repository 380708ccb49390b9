/*
 * Shows a full-screen, swipeable gallery of user review photos for one commodity, with a panel
 * holding the current review's details. GalteLinScreen sends one LoadEvent with the commodity,
 * kind and selected id, observes the view model's state and passes it through the Scaffold to
 * ReviewPhotoScaffoldContent. That content pages over state.reviews, scrolls once to state.index,
 * and only then lets each ReviewPhotoItem load its image. The smaller composables build the
 * reviewer line, date, score and comment in the panel. Errors from the view model's errorHandler
 * appear as a dialog whose dismissal calls onBack.
 */
package app.galtelin

import analytics.DateUtil
import analytics.PrefectureList
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.error.ApiErrorStateComposables
import app.commodityinfo.CommodityInfoUserReviewScoreItem
import app.galtelin2.BaseViewModel
import app.galtelin2.GalteLinEvent
import app.galtelin2.GalteLinState
import app.strings.StringRes2
import app.theme.compose.ColorTokens
import app.ui.compose.CodeTopAppBar
import app.ui.compose.ShowApiErrorDialog
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import jp.cyrinix.code.model.review.ReviewKind
import jp.cyrinix.code.model.review.UserReview
import java.util.Date

/**
 * For the user's own review this returns a fixed label and ignores age, sex and address. Otherwise
 * it fills reviewer_format with the age, a sex label and the prefecture name. Only sex ids 2 and 3
 * have their own strings, so an id such as 0 or 5 gets the default label.
 */
@Composable
fun getReviewerText(
    isMyReview: Boolean,
    age: Int,
    sexId: Int,
    address1Id: Int
) : String {
    return if (isMyReview) {
        stringResource(StringRes2.reviewer_my_review)
    } else {
        val sex = when (sexId) {
            2 -> stringResource(StringRes2.reviewer_sex_id_2)
            3 -> stringResource(StringRes2.reviewer_sex_id_3)
            else -> stringResource(StringRes2.reviewer_sex_default)
        }
        stringResource(StringRes2.reviewer_format, age, sex, PrefectureList.name(address1Id))
    }
}

@Composable
fun ReviewerItem(
    isMyReview: Boolean,
    age: Int,
    sexId: Int,
    address1Id: Int
) {
    // The user's own review is drawn in aqua and any other review in white.
    Text(
        text = getReviewerText(isMyReview, age, sexId, address1Id),
        color = if (isMyReview) ColorPalette.getAqua() else ColorTokens.white,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp
    )
}

@Composable
fun ReviewScoreItem(score: Double) {
    // Scores below 0.5 hide the score row entirely, so 0.0 or 0.4 shows nothing, while 0.5 and
    // above pass through unchanged.
    if (score >= 0.5) {
        CommodityInfoUserReviewScoreItem(
            score = score,
            color = ColorTokens.white
        )
    }
}

@Composable
fun ReviewDateItem(date: Date) {
    Text(
        text = DateUtil.formatJapaneseDateLong(date),
        color = ColorTokens.white,
        fontSize = 12.sp
    )
}

@Composable
fun ReviewCommentItem(review: UserReview?) {
    // A null review, such as when the list is empty or the current page has no entry, draws
    // nothing at all.
    if (review == null) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weighted spacer takes whatever height the outer column has beyond the fixed panel,
        // which places the panel below it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )
        // The panel has a fixed height of 184dp, and the comment is capped at two ellipsized
        // lines, so long text never makes the panel taller.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(184.dp)
                .background(ColorTokens.Ink60)
                .padding(top = 24.dp, start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ReviewerItem(review.myReview, review.age, review.sexId, review.address1Id)
            ReviewDateItem(review.updatedAt)
            ReviewScoreItem(review.score)
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            Text(
                text = review.comment,
                color = ColorTokens.white,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

@Composable
fun ReviewPhotoItem(review: UserReview, imageEnabled: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While imageEnabled is false the column stays empty, so no image request is made. Once it
        // is true, the image fills the height left between a 54dp top band and a 145dp bottom
        // band, scaled to the full width.
        if (imageEnabled) {
            Spacer(
                modifier = Modifier
                    .background(ColorTokens.ink)
                    .fillMaxWidth()
                    .height(54.dp)
            )
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(review.imageUrl)
                    .crossfade(100)
                    .build(),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
            )
            Spacer(
                modifier = Modifier
                    .background(ColorTokens.ink)
                    .fillMaxWidth()
                    .height(145.dp)

            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ReviewPhotoScaffoldContent(state: GalteLinState, innerPadding: PaddingValues) {
    val pagerState = rememberPagerState()
    // Images are shown only once the pager has been moved to the selected page.
    val imageEnabled = remember { mutableStateOf(false) }
    // The effect restarts whenever state.index changes but acts only the first time the index is
    // non-negative. A value such as -1 leaves the pager on page 0 with images off. Images are
    // enabled only after animateScrollToPage returns, and later index changes never scroll again.
    LaunchedEffect(state.index) {
        if (state.index >= 0 && !imageEnabled.value) {
            pagerState.animateScrollToPage(state.index)
            imageEnabled.value = true
        }
    }
    // Pages are keyed by review id so they keep their identity when the list changes, and a
    // missing entry falls back to the key 0L.
    HorizontalPager(
        count = state.reviews.size,
        modifier = Modifier
            .background(ColorTokens.ink)
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(innerPadding),
        state = pagerState,
        key = { state.reviews.getOrNull(it)?.id ?: 0L }
    ) {
        // This skips a page index that no longer has a review, so nothing is drawn for it.
        val review = state.reviews.getOrNull(it) ?: return@HorizontalPager
        ReviewPhotoItem(
            review = review,
            imageEnabled = imageEnabled.value
        )
    }

    // The panel follows the pager's current page rather than state.index, so swiping updates the
    // details shown.
    ReviewCommentItem(state.reviews.getOrNull(pagerState.currentPage))
}

@Composable
fun GalteLinScreen(
    commodityId: Long,
    kind: ReviewKind,
    selectedId: Long,
    viewModel: BaseViewModel,
    onBack: () -> Unit = {}
) {
    // The view model's state must be a GalteLinState, or this cast throws.
    val state = viewModel.state.observeAsState(viewModel.initialState).value as GalteLinState
    // Because the lambda is keyed on viewModel, it stays the same object across recompositions.
    val dispatch: (GalteLinEvent) -> Unit = remember(viewModel) { { viewModel.dispatch(it) } }

    // Keyed on Unit, the load runs once each time the screen enters composition, so later changes
    // to the parameters do not reload.
    LaunchedEffect(Unit) {
        dispatch(GalteLinEvent.LoadEvent(commodityId, kind, selectedId))
    }
    val errorState = ApiErrorStateComposables.useErrorState(viewModel.errorHandler)
    Scaffold(
        topBar = {
            CodeTopAppBar(
                backgroundColor = ColorTokens.ink,
                titleColor = ColorTokens.white,
                onNavigationClick = onBack
            )
        }
    ) { innerPadding ->
        ReviewPhotoScaffoldContent(state, innerPadding)
    }
    // Both ways of dismissing the error dialog call onBack, which leaves the screen.
    ShowApiErrorDialog(
        nullableCodeError = errorState,
        errorHandler = viewModel.errorHandler,
        onDismissRequest = onBack,
        errorDialogDismissAction = onBack
    )
}
