/*
 * Holds ready-built composable lambdas for the point exchange screen: one draws the exchange rate
 * note inside a column, and eight each render the whole screen in a fixed sample state. Each
 * sample is a private object whose Content builds a PointExchangePreviewViewModel, imported under
 * the alias PointExchangeUiState. It builds that model from an ExchangeState, plus an
 * ApiErrorState in one case, and passes it to the screen composable imported as
 * pointExchangeAmazonScreen. All four screen callbacks go to do-nothing functions on the same
 * object, so interacting with a sample changes nothing. The public vals wrap each Content call, so
 * every caller gets the same lambda instance.
 */
package app.pointexchange3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.compose.ColorTokens
import res.StringIds
import app.pointexchange6.ExchangeState
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ErrorDisplayType
import evvatro.PointExchangeAmazonV2Screen as pointExchangeAmazonScreen
import app.pointexchange3.PointExchangePreviewViewModel as PointExchangeUiState

/**
 * Shared composable lambdas for the point exchange screen:
 * the exchange rate section text and the screen shown in sample states.
 */
object ExchangeScreenSingletons {

    // Rate Section singleton implementation
    private object RateSectionLambda {
        /**
         * Declared as an extension on ColumnScope, so it can only be called with a column
         * receiver; rateSectionLambda supplies that receiver through its own ColumnScope receiver
         * type.
         */
        @Composable
        
        fun ColumnScope.Content() {
            // The note is read from string resources on each composition, so it follows the
            // current locale and configuration.
            val placeholderText = stringResource(StringIds.exchangeRateNote)
            // Fixed 16dp padding on every side, ink color and 12sp size; the text has no click
            // handling.
            Text(
                text = placeholderText,
                modifier = Modifier.padding(16.dp),
                color = ColorTokens.ink,
                fontSize = 12.sp
            )
        }
    }

    /**
     * Rate Section content lambda
     */
    val rateSectionLambda: (@Composable ColumnScope.() -> Unit) = {
        with(RateSectionLambda) { Content() }
    }

    // Empty exchange screen wrapper singletons
    private object EmptyStateLambda {
        /**
         * These no-op handlers match the signatures the screen parameters expect; the screen
         * receives references to them instead of inline lambdas.
         */
        fun emptyAction() { /* Empty action */ }
        fun emptyCallback() { /* Empty callback */ }
        /**
         * The Long argument is accepted and ignored so the reference fits the callIxvoTra
         * parameter type.
         */
        fun emptyLongCallback(value: Long) { /* Empty long callback */ }
        fun emptyDismissAction() { /* Empty dismiss action */ }

        @Composable
        fun Content() {
            // ExchangeState with all defaults and no ApiErrorState gives the baseline sample,
            // which the other objects vary by setting fields.
            pointExchangeAmazonScreen(
                viewModel = PointExchangeUiState(ExchangeState()),
                onTopAppBarBackPressed = EmptyStateLambda::emptyAction,
                onAboutAmazonGiftCardRowClick = EmptyStateLambda::emptyCallback,
                callIxvoTra = EmptyStateLambda::emptyLongCallback,
                onApiErrorDialogDismiss = EmptyStateLambda::emptyDismissAction
            )
        }
    }

    /**
     * Same no-op set as EmptyStateLambda, repeated in each object so each sample refers only to
     * its own members.
     */
    private object PointBalanceLambda {
        fun emptyAction() { /* Empty action */ }
        fun emptyCallback() { /* Empty callback */ }
        fun emptyLongCallback(value: Long) { /* Empty long callback */ }
        fun emptyDismissAction() { /* Empty dismiss action */ }

        @Composable
        fun Content() {
            // The values 90000, 1 and 1 are passed by position, so they fill ExchangeState's first
            // three constructor parameters in declaration order; reordering that constructor could
            // change this sample without an error if the types still match.
            pointExchangeAmazonScreen(
                viewModel = PointExchangeUiState(ExchangeState(90000, 1, 1)),
                onTopAppBarBackPressed = PointBalanceLambda::emptyAction,
                onAboutAmazonGiftCardRowClick = PointBalanceLambda::emptyCallback,
                callIxvoTra = PointBalanceLambda::emptyLongCallback,
                onApiErrorDialogDismiss = PointBalanceLambda::emptyDismissAction
            )
        }
    }

    private object AboutPointLambda {
        fun emptyAction() { /* Empty action */ }
        fun emptyCallback() { /* Empty callback */ }
        fun emptyLongCallback(value: Long) { /* Empty long callback */ }
        fun emptyDismissAction() { /* Empty dismiss action */ }

        @Composable
        fun Content() {
            // Only message is set, to ABOUT_TAMARU_POINT; every other ExchangeState field keeps
            // its default.
            pointExchangeAmazonScreen(
                viewModel = PointExchangeUiState(
                    ExchangeState(message = ExchangeState.ExchangeMessage.ABOUT_TAMARU_POINT)
                ),
                onTopAppBarBackPressed = AboutPointLambda::emptyAction,
                onAboutAmazonGiftCardRowClick = AboutPointLambda::emptyCallback,
                callIxvoTra = AboutPointLambda::emptyLongCallback,
                onApiErrorDialogDismiss = AboutPointLambda::emptyDismissAction
            )
        }
    }

    /**
     * Besides EXCHANGE_CONFIRM, this sample passes page as 3 and giftCardCount as 2 by name, so it
     * does not depend on constructor order the way PointBalanceLambda does.
     */
    private object ConfirmLambda {
        fun emptyAction() { /* Empty action */ }
        fun emptyCallback() { /* Empty callback */ }
        fun emptyLongCallback(value: Long) { /* Empty long callback */ }
        fun emptyDismissAction() { /* Empty dismiss action */ }

        @Composable
        fun Content() {
            // Unlike the other dialog samples, this one also sets the small and large card
            // counts, so the confirm dialog is drawn with those values rather than the
            // defaults.
            pointExchangeAmazonScreen(
                viewModel = PointExchangeUiState(
                    ExchangeState(
                        page = 3,
                        giftCardCount = 2,
                        message = ExchangeState.ExchangeMessage.EXCHANGE_CONFIRM
                    )
                ),
                onTopAppBarBackPressed = ConfirmLambda::emptyAction,
                onAboutAmazonGiftCardRowClick = ConfirmLambda::emptyCallback,
                callIxvoTra = ConfirmLambda::emptyLongCallback,
                onApiErrorDialogDismiss = ConfirmLambda::emptyDismissAction
            )
        }
    }

    /**
     * Sample for the EXCHANGE_COMPLETE message, with the same no-op callbacks as the other
     * objects.
     */
    private object CompleteLambda {
        fun emptyAction() { /* Empty action */ }
        fun emptyCallback() { /* Empty callback */ }
        fun emptyLongCallback(value: Long) { /* Empty long callback */ }
        fun emptyDismissAction() { /* Empty dismiss action */ }

        @Composable
        fun Content() {
            // Only the message differs from the default state, so any other content this screen
            // shows comes from ExchangeState defaults.
            pointExchangeAmazonScreen(
                viewModel = PointExchangeUiState(
                    ExchangeState(message = ExchangeState.ExchangeMessage.EXCHANGE_COMPLETE)
                ),
                onTopAppBarBackPressed = CompleteLambda::emptyAction,
                onAboutAmazonGiftCardRowClick = CompleteLambda::emptyCallback,
                callIxvoTra = CompleteLambda::emptyLongCallback,
                onApiErrorDialogDismiss = CompleteLambda::emptyDismissAction
            )
        }
    }

    private object NetworkErrorLambda {
        fun emptyAction() { /* Empty action */ }
        fun emptyCallback() { /* Empty callback */ }
        fun emptyLongCallback(value: Long) { /* Empty long callback */ }
        fun emptyDismissAction() { /* Empty dismiss action */ }

        @Composable
        fun Content() {
            // EXCHANGE_NETWORK_ERROR is set through the message field; no ApiErrorState is passed,
            // so the error display here comes from ExchangeState alone.
            pointExchangeAmazonScreen(
                viewModel = PointExchangeUiState(
                    ExchangeState(message = ExchangeState.ExchangeMessage.EXCHANGE_NETWORK_ERROR)
                ),
                onTopAppBarBackPressed = NetworkErrorLambda::emptyAction,
                onAboutAmazonGiftCardRowClick = NetworkErrorLambda::emptyCallback,
                callIxvoTra = NetworkErrorLambda::emptyLongCallback,
                onApiErrorDialogDismiss = NetworkErrorLambda::emptyDismissAction
            )
        }
    }

    private object UnavailableErrorLambda {
        fun emptyAction() { /* Empty action */ }
        fun emptyCallback() { /* Empty callback */ }
        fun emptyLongCallback(value: Long) { /* Empty long callback */ }
        fun emptyDismissAction() { /* Empty dismiss action */ }

        @Composable
        fun Content() {
            // Same shape as the network error sample, differing only in the
            // EXCHANGE_UNAVAILABLE_ERROR message value.
            pointExchangeAmazonScreen(
                viewModel = PointExchangeUiState(
                    ExchangeState(message = ExchangeState.ExchangeMessage.EXCHANGE_UNAVAILABLE_ERROR)
                ),
                onTopAppBarBackPressed = UnavailableErrorLambda::emptyAction,
                onAboutAmazonGiftCardRowClick = UnavailableErrorLambda::emptyCallback,
                callIxvoTra = UnavailableErrorLambda::emptyLongCallback,
                onApiErrorDialogDismiss = UnavailableErrorLambda::emptyDismissAction
            )
        }
    }

    /**
     * The only sample that passes a second argument to PointExchangePreviewViewModel; every other
     * object uses the single-argument form.
     */
    private object DialogLambda {
        fun emptyAction() { /* Empty action */ }
        fun emptyCallback() { /* Empty callback */ }
        fun emptyLongCallback(value: Long) { /* Empty long callback */ }
        fun emptyDismissAction() { /* Empty dismiss action */ }

        @Composable
        fun Content() {
            // The error comes from ApiErrorState with an error flag set and DIALOG display, while
            // ExchangeState keeps its defaults. The other dialog samples set the message instead.
            pointExchangeAmazonScreen(
                viewModel = PointExchangeUiState(
                    ExchangeState(),
                    ApiErrorState(unknown = true, showKind = ErrorDisplayType.DIALOG)
                ),
                onTopAppBarBackPressed = DialogLambda::emptyAction,
                onAboutAmazonGiftCardRowClick = DialogLambda::emptyCallback,
                callIxvoTra = DialogLambda::emptyLongCallback,
                onApiErrorDialogDismiss = DialogLambda::emptyDismissAction
            )
        }
    }

    /**
     * Each val is initialized once, when ExchangeScreenSingletons is first accessed, and wraps one
     * sample object's Content; the private objects are reachable only through these lambdas.
     */
    val emptyStateLambda: (@Composable () -> Unit) = { EmptyStateLambda.Content() }
    val pointBalanceLambda: (@Composable () -> Unit) = { PointBalanceLambda.Content() }
    val aboutPointLambda: (@Composable () -> Unit) = { AboutPointLambda.Content() }
    /**
     * The confirm sample is the only one besides PointBalanceLambda that sets fields other than
     * message.
     */
    val confirmLambda: (@Composable () -> Unit) = { ConfirmLambda.Content() }
    val completeLambda: (@Composable () -> Unit) = { CompleteLambda.Content() }
    val networkErrorLambda: (@Composable () -> Unit) = { NetworkErrorLambda.Content() }
    val unavailableErrorLambda: (@Composable () -> Unit) = { UnavailableErrorLambda.Content() }
    /**
     * Pairs with DialogLambda, whose error comes from ApiErrorState with the DIALOG display type
     * rather than from an ExchangeState message.
     */
    val dialogLambda: (@Composable () -> Unit) = { DialogLambda.Content() }
}
