/*
 * Builds an Intent that opens the like-list activity alias, passing the call parameter through
 * IntentBuilder.
 */
package app.likelist

import android.content.Context
import android.content.Intent

import app.theme.IntentBuilder

import jp.cyrinix.code.view.likelistv3.LikeListV3ActivityAlias
import jp.cyrinix.code.view.likelistv3.LikeListV3CallParam

fun createIntent(
    context: Context,
    callParam: LikeListV3CallParam,
): Intent {
    return IntentBuilder.createIntent(context, LikeListV3ActivityAlias::class.java, callParam)
}
