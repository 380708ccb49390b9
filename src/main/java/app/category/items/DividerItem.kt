package app.category.items

import android.view.View
import databinding.AppVersionRepository
import app.res.LayoutIds
import com.xwray.groupie.Item as i
import com.xwray.groupie.viewbinding.BindableItem as a_2

class DividerItem : a_2<AppVersionRepository>() {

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
        other: i<*>
    ): Boolean {
        // Any two DividerItem instances match here, since the item carries no data.
        return other is DividerItem
    }
}
