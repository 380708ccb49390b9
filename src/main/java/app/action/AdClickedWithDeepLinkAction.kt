/*
 * Carries a deep link and a UUID; as a data class, actions with equal values compare equal.
 */
package app.action

import java.util.UUID

import jp.cyrinix.code.model.DeepLink

data class AdClickedWithDeepLinkAction(val deepLink: DeepLink, val uuid: UUID) : Action()
