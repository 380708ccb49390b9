/*
 * Builds intents for the edit screen, aimed at SubscriptionEditActivityAlias. One intent is for
 * creating, with id 0. The other is for updating a given id, with an updateAll flag. The "id" and
 * "updateAll" keys match the ones SubscriptionEditActivity reads.
 */
package jp.cyrinix.code.view.subscriptionedit

import android.content.Context
import android.content.Intent

sealed class SubscriptionEditActivityAlias {
    companion object {
        // 新規作成ページを開く
        fun newIntent(context: Context): Intent = Intent(context, SubscriptionEditActivityAlias::class.java).apply {
            // 新規作成用のパラメータセット。
            putExtra("id", 0L)
        }

        // 更新用の画面を開く
        fun newIntentForUpdate(context: Context, id: Long, isPeriodicallyModifyRequested: Boolean): Intent =
            Intent(context, SubscriptionEditActivityAlias::class.java).apply {
                putExtra("id", id)
                // The receiver reads this flag with a default of false, so an intent from
                // newIntent counts as false.
                putExtra("updateAll", isPeriodicallyModifyRequested)
            }
    }
}
