/*
 * Wraps a DeepLink that may be null as one navigation payload.
 */
package app.quest

import jp.cyrinix.code.model.DeepLink

data class NavigateToMyPageInfo(val deepLink: DeepLink?)
