/*
 * Fills a pre-inflated scrolling binding with a spending summary (formatted amount, category path
 * and date), reveals it with two animators, and reports the user's choice through a callback. bind
 * must run before show or showMrec, because it stores the binding they read and ties the MREC ad
 * manager to the activity lifecycle. showMrec places an ad in the bottom frame. The view is made
 * visible here but is never hidden by this class, so dismissal is left to whoever handles finish.
 */
package purchaseflow

import android.animation.AnimatorInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads2.MrecAdContainerManager
import app.res.DrawableIds
import app.res.StringIds
import app.search2.CategoryPathFormatter
import app.ui.binding2.ContentScrollBinding
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.purchase.SpendingCategory
import java.text.NumberFormat
import java.util.Locale

class SpendingSummaryDialog(
    private val mrecAdHelper: MrecAdContainerManager
) {

    // ==============================
    // 初期化
    // ==============================

    private lateinit var binding: ContentScrollBinding

    // ==============================
    // 関数
    // ==============================

    fun showMrec() {
        mrecAdHelper.createMrec(binding.frameBottom, false)
    }

    fun bind(
        activity: AppCompatActivity,
        binding: ContentScrollBinding
    ) {
        this.binding = binding
        mrecAdHelper.bindLifecycle(activity, true)
    }

    /**
     * 支出サマリーダイアログを表示する。
     *
     * @param activity            リソース参照に使用するアクティビティ
     * @param finish              ボタンや背景が押されたとき呼ばれるコールバック
     * @param amount              支出金額
     * @param categoryAncestors   支出カテゴリのリスト
     * @param ancestorDepth       [categoryAncestors] の表示数
     * @param date                表示する日付
     */
    fun show(
        activity: AppCompatActivity,
        amount: Int,
        categoryAncestors: List<SpendingCategory>,
        ancestorDepth: Int,
        date: YMD,
        finish: (Boolean) -> Unit
    ) {
        binding.root.visibility = View.VISIBLE
        // The empty listener on footerDivider consumes taps so they do not reach views below,
        // while a tap on divider dismisses with false.
        binding.footerDivider.setOnClickListener { }
        binding.divider.isClickable = true
        binding.divider.setOnClickListener {
            finish(false)
        }

        // Formats with the Japanese currency locale; for example, 1500 is shown as a yen amount
        // with a thousands separator and no decimal places.
        binding.textLabelA.text =
            NumberFormat
                .getCurrencyInstance(Locale.JAPAN)
                .format(amount)

        binding.primaryText.text =
            CategoryPathFormatter.buildAncestorsText(
                categoryAncestors = categoryAncestors,
                totalCount = ancestorDepth,
                separator = activity.getString(StringIds.categorySeparator),
                categoryCountFormat = activity.getString(StringIds.categoryEmpty)
            )

        // The dateFormat resource receives year, month and day, in that order, as its format
        // arguments.
        binding.textValueA.text =
            activity.getString(
                StringIds.dateFormat,
                date.year,
                date.month,
                date.day
            )

        // frameStart and divider both report false and only frameEnd reports true, so the Boolean
        // tells the caller which choice was made.
        binding.frameStart.setOnClickListener { finish(false) }
        binding.frameEnd.setOnClickListener { finish(true) }

        // Each animator is loaded fresh on every show and bound to its target before it starts, so
        // the divider and the content animate together.
        AnimatorInflater.loadAnimator(activity, DrawableIds.dividerAnimator).apply {
            setTarget(binding.divider)
            start()
        }

        AnimatorInflater.loadAnimator(activity, DrawableIds.contentAnimator).apply {
            setTarget(binding.contentLayout)
            start()
        }
    }
}
