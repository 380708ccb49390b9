/*
 * Lists the user and lifecycle inputs a view can send as sealed subtypes; most are bare signals,
 * and a few carry an intent, a paging cursor, a URL or a login outcome.
 */
package app.list

import android.content.Intent

sealed class ViewEvent {
    data object OnCreate : ViewEvent()
    data object OnWebPageCloseRequest : ViewEvent()
    data object OnWebPageAnimationEnd : ViewEvent()
    data object OnExchangeFlowClick : ViewEvent()
    data object OnMoveToPageClick : ViewEvent()
    data object OnHelpClick : ViewEvent()
    data object OnTermsOfUseClick : ViewEvent()

    data class OnLaunchApp(val intent: Intent) : ViewEvent()
    data object OnHistoryItemClick : ViewEvent()
    /**
     * endCursor is nullable, so a load request may carry no cursor.
     */
    data class OnLoadHistory(val endCursor: String?) : ViewEvent()
    data object OnDialogDismiss : ViewEvent()
    data object OnCurrentPointHelpIconClick : ViewEvent()
    data class OnLoginRequested(val callbackUrl: String) : ViewEvent()
    /**
     * Login outcomes extend ViewEvent, so each result is itself an event; every failure case
     * carries nullable codes.
     */
    sealed class LoginResult : ViewEvent() {
        data object Succeed : LoginResult()
        data class HttpFailed(val statusCode: Int?) : LoginResult()
        data class SslFailed(val primaryErrorCode: Int?) : LoginResult()
        data class Failed(val code: Int?, val description: String?) : LoginResult()
    }

    data class OnRedirectRequest(val redirectUrl: String) : ViewEvent()
}
