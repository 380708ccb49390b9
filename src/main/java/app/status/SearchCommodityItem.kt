/*
 * Binds a search result product row: an image, highlighted name, maker and category, a five-star
 * rating, a score and a review count. Emphasis markers in the text become background-colour spans
 * through EmphasisParser. Font scale and screen width adjust the name's line limit and whether the
 * review count shows. A tap reports the product with its rank and the position given at
 * construction, not the adapter position passed to bind.
 */
package app.status

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.SearchCommodityItemBinding
import app.image.ImageSources
import app.search3.EmphasisParser
import app.resources.Colors
import app.resources.Drawables
import app.resources.Strings
import app.resources.ViewTypes
import jp.cyrinix.code.model.commoditysearch.SearchCommodity

class SearchCommodityItem(private val searchCommodity: SearchCommodity, private val rank: Int, private val position: Int, private val onClick: (SearchCommodity, Int, Int) -> Unit) : BindableItem<SearchCommodityItemBinding>() {
    override fun bind(binding: SearchCommodityItemBinding, position: Int) {
        val context = binding.root.context
        val fontScale = context.resources.configuration.fontScale
        // A Float in pixels, so density 3 puts "width=330.0" into the URL.
        val width = 110 * context.resources.displayMetrics.density
        if (searchCommodity.image.isNotEmpty()) {
            val url = "${searchCommodity.image}?crop=1:1&width=$width"
            val uri = Uri.parse(url)
            val request = ImageSources.fromUri(uri)
            request.into(binding.image)
        } else {
            val request = ImageSources.fromResource(Drawables.placeholder)
            request.into(binding.image)
        }
        binding.name.text = buildHighlightedText(context, searchCommodity.name)

        // Enlarged fonts get one line for the name to keep the row height in check.
        when {
            fontScale > 1.0f -> binding.name.maxLines = 1
            else -> binding.name.maxLines = 2
        }
        binding.maker.text = buildHighlightedText(context, searchCommodity.makerName)
        when {
            // Both levels give "lv3 ＞ lv4", only lv3 gives lv3 alone, and a missing lv3 clears the
            // text even if lv4 exists.
            searchCommodity.lv3Name.isNotEmpty() && searchCommodity.lv4Name.isNotEmpty() -> {
                val category = String.format("%s ＞ %s", searchCommodity.lv3Name, searchCommodity.lv4Name)
                binding.category.text = buildHighlightedText(context, category)
            }
            searchCommodity.lv3Name.isNotEmpty() -> {
                binding.category.text = buildHighlightedText(context, searchCommodity.lv3Name)
            }
            else -> binding.category.text = ""
        }
        // Each star consumes 1.0 of the score. E.g. 3.6 gives three full stars, then 0.6 gives a
        // half star and -0.4 an empty one.
        var value = searchCommodity.averageScore
        for (index in 0..4) {
            val view = binding.ratingBar.getChildAt(index)
            if (value >= 1.0) {
                (view as ImageView).setImageResource(Drawables.starFull)
            } else if (value >= 0.5) {
                (view as ImageView).setImageResource(Drawables.starHalf)
            } else {
                (view as ImageView).setImageResource(Drawables.starEmpty)
            }
            value -= 1.0
        }
        binding.scoreText.text = context.getString(Strings.average_score_format, searchCommodity.averageScore)
        binding.ratingBar.contentDescription = context.getString(Strings.review_icon_description)
        binding.reviewCount.text = context.getString(Strings.review_count_format, searchCommodity.numberOfReviews)
        // Screen width in dp; below 360 the review count is hidden to save space.
        val screenWidth =
            context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density
        binding.reviewCount.visibility = if (screenWidth >= 360) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { onClick(searchCommodity, rank, this.position) }
    }

    override fun initializeViewBinding(view: View): SearchCommodityItemBinding {
        return SearchCommodityItemBinding.bind(view)
    }

    /**
     * The parser returns text with markers removed plus ranges into it, and each range gets a
     * highlight background span.
     */
    private fun buildHighlightedText(context: Context, string: String): Spannable {
        val parsed = EmphasisParser.parse(string)
        return SpannableStringBuilder(parsed.text).apply {
            for (marker in parsed.markers) {
                setSpan(
                    BackgroundColorSpan(ContextCompat.getColor(context, Colors.highlight)),
                    marker.start,
                    marker.end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    override fun getLayout(): Int {
        return ViewTypes.binding
    }

    /**
     * Every product row shares view type 4, so holders are reused freely between products.
     */
    override fun getViewType(): Int {
        return 4
    }

    /**
     * Relies on SearchCommodity equality, so any field change causes a rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is SearchCommodityItem && searchCommodity == other.searchCommodity
    }

    /**
     * Rows are the same item when product ids match, regardless of rank or position.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is SearchCommodityItem && searchCommodity.id == other.searchCommodity.id
    }
}
