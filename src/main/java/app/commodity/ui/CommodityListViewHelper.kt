/*
 * Binds one commodity row into one of two nested design layouts and routes row, edit and remove
 * clicks to the action creator along with the current source. The layout is chosen by whether the
 * item is fixed as existing. A single helper instance serves every view holder: each holder
 * assigns view just before calling bind, which re-reads the binding from that view. So view and
 * binding always describe the row bound most recently. Backgrounds are applied in order: first the
 * selection colour, then the highlight colours, so highlights override selection.
 */
package app.commodity.ui

import actioncreator.shop.CommodityActionCreator
import android.content.res.Resources
import android.net.Uri
import android.view.View
import androidx.core.content.res.ResourcesCompat
import databinding.ExistingDesignBinding
import databinding.ItemDesignBinding
import databinding.Type1DesignBinding
import app.image.ImageSources
import jp.cyrinix.code.model.commodity.listitem.CommodityListItem
import app.resources.ColorIds
import app.resources.DrawableResIds
import java.util.Locale

/**
 * 商品アイテムViewのデザインを管理するHelper。
 * 既存商品・新規商品のViewを切り替えてバインドする。
 *
 * @property actionCreator 商品リスト用のActionCreator
 * @property resources リソース取得用
 */
class CommodityListViewHelper(
    private val actionCreator: CommodityActionCreator,
    private val resources: Resources
) {
    /**
     * Design indices returned by toDesignIndex and matched in bind; any other value would bind
     * nothing.
     */
    companion object {
        const val DESIGN_EXISTING = 0
        const val DESIGN_NEW = 1
    }

    /**
     * ActionCreator呼び出し時に渡す発生元。
     */
    var source = ""

    /**
     * バインド対象のView。
     */
    lateinit var view: View

    /**
     * Set on every bind from view; the bind methods below read it and do nothing while it is null.
     */
    private var binding: ItemDesignBinding? = null

    /**
     * 商品アイテムをViewにバインドする。
     * デザインタイプに応じて適切なViewをバインドする。
     *
     * @param item 商品リストアイテム
     */
    fun bind(item: CommodityListItem) {
        // view must already be assigned, otherwise reading the lateinit property throws;
        // CommodityViewHolder assigns it immediately before calling bind.
        val binding = ItemDesignBinding.bind(view)
        this.binding = binding
        if (binding != null) {
            // Hide both designs so a recycled row that last showed the other design does not keep
            // it; the chosen bind method makes its own root visible again.
            binding.designExisting.root.visibility = View.GONE
            binding.designType1.root.visibility = View.GONE
        }
        when (toDesignIndex(item.fixedExisting)) {
            DESIGN_EXISTING -> bindExistingItem(item)
            DESIGN_NEW -> bindNewHasCandidateItem(item)
        }
    }

    /**
     * デザインタイプに応じたインデックスを取得する。
     *
     * @param fixedExisting 既存商品として確定しているか
     * @return デザインインデックス
     */
    fun toDesignIndex(fixedExisting: Boolean): Int {
        // true maps to DESIGN_EXISTING (0) and false to DESIGN_NEW (1).
        return if (fixedExisting) {
            DESIGN_EXISTING
        } else {
            DESIGN_NEW
        }
    }

    /**
     * アイテムクリックイベントを処理する。
     */
    private fun onItemClick(item: CommodityListItem, view: View) {
        // source is read when the click happens, not when the row was bound, so a later change to
        // source also applies to rows already on screen.
        actionCreator.openItem(item.id, source)
    }

    /**
     * 編集ボタンクリックイベントを処理する。
     */
    private fun onEditClick(item: CommodityListItem, view: View) {
        actionCreator.openEditor(item.id, source)
    }

    /**
     * 削除ボタンクリックイベントを処理する。
     */
    private fun onRemoveClick(item: CommodityListItem, view: View) {
        actionCreator.removeItem(item.id, source)
    }

    /**
     * 既存商品のデザインをバインドする。
     *
     * @param item 商品リストアイテム
     */
    fun bindExistingItem(item: CommodityListItem) {
        // Returns without binding when bind has not yet stored a binding.
        val existingView = binding?.designExisting ?: return
        bindExistingRow(existingView, item)
    }

    /**
     * 新規商品のデザインをバインドする。
     * 候補があり編集可能な場合はバッジを表示する。
     *
     * @param item 商品リストアイテム
     */
    fun bindNewHasCandidateItem(item: CommodityListItem) {
        val bind = binding ?: return
        val designType1 = bind.designType1
        bindHasCandidateDesign(designType1, item)
        // The badge shows only when the item both has a candidate and is editable; for example,
        // hasCandidate true with editable false hides it.
        designType1.badge.visibility = if (item.hasCandidate && item.editable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 新規商品デザインをバインドする。
     */
    private fun bindHasCandidateDesign(
        designBinder: Type1DesignBinding,
        item: CommodityListItem
    ) {
        bindHasCandidateRow(designBinder, item)

        designBinder.indexText.text = item.index.toString()
        designBinder.indexText.visibility = if (item.showIndex) {
            View.VISIBLE
        } else {
            View.GONE
        }

        loadThumbnail(designBinder, item.thumbnailUrl)
        bindAverageScore(designBinder, item.averageScore)
    }

    /**
     * サムネイル画像を読み込む。
     *
     * @param designBinder デザインバインダー
     * @param url サムネイルURL
     */
    private fun loadThumbnail(designBinder: Type1DesignBinding, url: String) {
        // An empty URL shows the placeholder resource directly and skips the URI load.
        if (url.isEmpty()) {
            ImageSources.fromResource(DrawableResIds.thumbnailPlaceholder)
                .into(designBinder.thumbnail)
            return
        }

        // Appends crop=1:1, width=150 and height=150 to any query the URL already has; the
        // placeholder drawable is also passed to the loader.
        val uri = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("crop", "1:1")
            .appendQueryParameter("width", "150")
            .appendQueryParameter("height", "150")
            .build()

        ImageSources.fromUri(uri)
            .placeholder(DrawableResIds.thumbnailPlaceholder)
            .into(designBinder.thumbnail)
    }

    /**
     * 評価スコアを星の表示に反映する。
     */
    private fun bindAverageScore(
        designBinder: Type1DesignBinding,
        averageScore: Double
    ) {
        // Locale.US fixes the decimal separator to a dot; for example, 3.7 is shown as 3.70
        // whatever the device locale.
        designBinder.averageScoreText.text = String.format(Locale.US, "%.2f", averageScore)
        // 半星単位の数（0〜10）
        val filledStars = (averageScore * 2).toInt().coerceAtLeast(0).coerceAtMost(10)
        // Star position p (1 to 5) is full when filledStars reaches 2p, half when filledStars is
        // exactly 2p-1, and empty otherwise. Example: averageScore 3.7 gives 7.4, which truncates
        // to 7 half-stars, so stars 1 to 3 are full, star 4 is half and star 5 is empty; 3.99
        // gives the same. Negative scores clamp to 0 (all empty), and scores of 5 or more clamp to
        // 10 (all full).
        fun starResId(position: Int): Int {
            return when {
                filledStars >= position * 2 -> DrawableResIds.ratingStarFull
                filledStars == position * 2 - 1 -> DrawableResIds.ratingStarHalf
                else -> DrawableResIds.ratingStarEmpty
            }
        }

        designBinder.star1.setImageResource(starResId(1))
        designBinder.star2.setImageResource(starResId(2))
        designBinder.star3.setImageResource(starResId(3))
        designBinder.star4.setImageResource(starResId(4))
        designBinder.star5.setImageResource(starResId(5))
    }

    /**
     * 既存商品行の共通表示をバインドする。
     *
     * @param designBinder デザインバインダー
     * @param item 商品リストアイテム
     */
    private fun bindExistingRow(
        designBinder: ExistingDesignBinding,
        item: CommodityListItem
    ) {
        designBinder.root.visibility = View.VISIBLE
        // The selection colour is set first; applyHighlight at the end may replace it.
        if (item.selected) {
            designBinder.root.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    ColorIds.selectedBackground,
                    null
                )
            )
        } else {
            designBinder.root.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    ColorIds.defaultBackground,
                    null
                )
            )
        }
        // Non-selectable items get a null foreground, which clears any foreground left by an
        // earlier bind of the recycled view.
        val selectableForeground = ResourcesCompat.getDrawable(resources, DrawableResIds.selectableForeground, null)
        designBinder.root.foreground = if (item.selectable) {
            selectableForeground
        } else {
            null
        }
        // Listeners are replaced on every bind and capture this item, so a recycled row reports
        // the item it currently shows; the edit and remove listeners are set even while their
        // buttons are hidden.
        designBinder.root.setOnClickListener { onItemClick(item, it) }
        designBinder.maker.text = item.maker
        designBinder.name.text = item.name

        designBinder.editButton.visibility = if (item.editable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        designBinder.editButton.setOnClickListener { onEditClick(item, it) }

        designBinder.removeButton.visibility = if (item.removable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        designBinder.removeButton.setOnClickListener { onRemoveClick(item, it) }

        applyHighlight(designBinder.root, item)
    }

    /**
     * 新規商品行の共通表示をバインドする。
     *
     * @param designBinder デザインバインダー
     * @param item 商品リストアイテム
     */
    private fun bindHasCandidateRow(
        designBinder: Type1DesignBinding,
        item: CommodityListItem
    ) {
        designBinder.root.visibility = View.VISIBLE
        if (item.selected) {
            designBinder.root.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    ColorIds.selectedBackground,
                    null
                )
            )
        } else {
            designBinder.root.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    ColorIds.defaultBackground,
                    null
                )
            )
        }
        val selectableForeground = ResourcesCompat.getDrawable(resources, DrawableResIds.selectableForeground, null)
        designBinder.root.foreground = if (item.selectable) {
            selectableForeground
        } else {
            null
        }
        designBinder.root.setOnClickListener { onItemClick(item, it) }
        designBinder.maker.text = item.maker
        designBinder.name.text = item.name

        designBinder.editButton.visibility = if (item.editable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        designBinder.editButton.setOnClickListener { onEditClick(item, it) }

        designBinder.removeButton.visibility = if (item.removable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        designBinder.removeButton.setOnClickListener { onRemoveClick(item, it) }

        applyHighlight(designBinder.root, item)
    }

    /**
     * The quest colour is applied first and the lucky-egg colour second, so an item with both
     * flags ends with the lucky-egg background; if neither flag is set, the selection colour set
     * by the caller stays.
     */
    private fun applyHighlight(target: View, item: CommodityListItem) {
        if (item.questTarget) {
            target.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    ColorIds.questTargetBackground,
                    null
                )
            )
        }
        if (item.luckyEggTarget) {
            target.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    ColorIds.luckyEggTargetBackground,
                    null
                )
            )
        }
    }
}
