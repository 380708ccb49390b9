/*
 * List item that renders each keyword as a tappable card inside one container, rebuilding the
 * cards on every bind and registering them with a flow helper. A tap reports the card's keyword
 * string to the supplied callback. Diffing treats every KeywordsItem as the same slot and compares
 * only the keyword lists, element by element.
 */
package ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ItemKeywordBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import databinding.ItemKeywordsBinding
import resources.ViewTypes

class KeywordsItem(
    private val keywords: List<String>,
    private val onClickKeyword: (String) -> Unit,
) : BindableItem<ItemKeywordsBinding>() {
    override fun getLayout(): Int {
        return ViewTypes.itemKeywords
    }

    override fun initializeViewBinding(view: View): ItemKeywordsBinding {
        return ItemKeywordsBinding.bind(view)
    }

    override fun bind(
        viewBinding: ItemKeywordsBinding,
        position: Int,
    ) {
        // Keep the first child (the flow helper) and drop previously added keyword views
        viewBinding.root.removeViews(1, viewBinding.root.childCount - 1)

        val layoutInflater = viewBinding.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Generated ids are collected in keyword order, so the helper references the cards in the
        // same order as the list.
        val ids: MutableList<Int> = mutableListOf()
        for (keyword in keywords) {
            val card = ItemKeywordBinding.inflate(layoutInflater)
            val cardId = View.generateViewId()
            ids.add(cardId)
            card.root.id = cardId

            card.keywordText.text = keyword
            card.root.setOnClickListener { onKeywordClicked(keyword, it) }

            viewBinding.root.addView(card.root)
        }

        // This is set only after all cards are added, and it replaces ids from any earlier bind
        // whose views were removed above.
        viewBinding.keywordFlow.referencedIds = ids.toIntArray()
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is KeywordsItem) {
            return other.keywords == this.keywords
        } else {
            false
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is KeywordsItem
    }

    private fun onKeywordClicked(keyword: String, view: View) {
        onClickKeyword(keyword)
    }
}
