/*
 * A Groupie list row showing one bonus prize: an icon, a name and its point amount.
 */
package app.popup2

import android.view.View
import app.res.ColorIds
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding2.ApiService
import jp.cyrinix.code.model.purchase.Bonus
import com.xwray.groupie.viewbinding.BindableItem

class BonusPrizeItem(private val prize: Bonus)
    : BindableItem<ApiService>() {

    override fun getLayout(): Int = LayoutIds.item_bonus_prize

    override fun initializeViewBinding(view: View): ApiService = ApiService.bind(view)

    override fun bind(viewBinding: ApiService, position: Int) {
        val context = viewBinding.root.context

        // The point-type check runs first, so it wins if a bonus would match both. If it matches
        // neither, only the point text is written.
        if (prize.isTamaruPoint()) {
            viewBinding.bonusIcon.setImageResource(ColorIds.ic_tamaru_point)
            viewBinding.bonusName.text = context.getString(StringIds.tamaru_point)
        } else if (prize.isCodeCoin()) {
            viewBinding.bonusIcon.setImageResource(ColorIds.ic_code_coin)
            viewBinding.bonusName.text = context.getString(StringIds.code_coin)
        }

        // The point value is turned into a string directly, with no formatting or localization.
        viewBinding.bonusPoint.text = "${prize.point}"
    }
}
