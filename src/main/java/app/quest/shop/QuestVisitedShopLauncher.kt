package app.quest.shop

import android.content.Context
import android.content.Intent
import app.theme.IntentBuilder
import jp.cyrinix.code.view.dramerix.DrameRixActivityAlias
import jp.cyrinix.code.view.dramerix.DrameRixCallParam

object QuestVisitedShopLauncher {
    /**
     * Targets the shop list through its activity alias. The four values are passed together as one
     * DrameRixCallParam, in this order.
     */
    fun createIntent(
        context: Context,
        questId: Long,
        questTitle: String,
        questThumbnailImageUrl: String,
        chainShopId: Long
    ): Intent {
        return IntentBuilder.createIntent(
            context,
            DrameRixActivityAlias::class.java,
            DrameRixCallParam(questId, questTitle, questThumbnailImageUrl, chainShopId)
        )
    }
}
