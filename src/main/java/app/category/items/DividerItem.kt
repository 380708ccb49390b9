/*
 * Supplies a static divider row to a Groupie list: it inflates LayoutIds.divider, binds it through
 * AppVersionRepository and writes no data into it.
 */
package app.category.items

import android.view.View
import databinding.AppVersionRepository
import app.res.LayoutIds
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class DividerItem : BindableItem<AppVersionRepository>() {

    override fun getLayout(): Int = LayoutIds.divider

    override fun initializeViewBinding(
        view: View
    ): AppVersionRepository {
        return AppVersionRepository.bind(view)
    }

    override fun bind(
        binding: AppVersionRepository,
        position: Int
    ) {
        // Static layout, nothing to bind.
    }

    override fun isSameAs(
        other: Item<*>
    ): Boolean {
        // Every DividerItem matches every other one, so the differ treats dividers as
        // interchangeable wherever they sit.
        return other is DividerItem
    }
}
