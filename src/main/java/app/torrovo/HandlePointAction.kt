/*
 * Lists the events the point-handling screen can raise: screen creation, taps on each button,
 * dialog dismissal, and confirmations after a prompt. Because the class is sealed, a `when` over
 * it can cover every case without an `else` branch.
 */
package app.torrovo

import jp.cyrinix.code.model.shard.Shard

sealed class HandlePointAction {

    data object OnCreate : HandlePointAction()

    data object OnCurrentPointClick : HandlePointAction()

    data object OnAmazonGiftCardButtonClick : HandlePointAction()

    data object OnWaonPointButtonClick : HandlePointAction()

    data object OnTeldeDorButtonClick : HandlePointAction()

    data object OnPexButtonClick : HandlePointAction()

    data object OnGachaButtonClick : HandlePointAction()

    data object OnZenviRioButtonClick : HandlePointAction()

    data object OnQuestButtonClick : HandlePointAction()

    data object OnShardButtonClick : HandlePointAction()

    data object OnDPointButtonClick : HandlePointAction()

    data object OnOfferwallItemClick : HandlePointAction()

    data object OnOfferwallStatusReflectionRequest : HandlePointAction()

    data object OnDialogDismiss : HandlePointAction()

    data object OnGachaTransitionConfirmed : HandlePointAction()

    /**
     * This is the only case that carries data, and it is a data class, so two instances are equal
     * only when their `shard` values are equal.
     */
    data class OnShardTransitionConfirmed(
        val shard: Shard
    ) : HandlePointAction()

    data object OnSmsAuthenticationRequest : HandlePointAction()

    data object OnZalsaNorClick : HandlePointAction()
}
