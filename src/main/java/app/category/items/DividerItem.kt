package app.category.items

import android.view.View
import databinding.AppVersionRepository
import app.res.LayoutIds
import y6.i
import z6.a_2

class DividerItem : a_2<AppVersionRepository>() {

    override fun j(): Int = LayoutIds.divider

    override fun z(
        view: View
    ): AppVersionRepository {
        return AppVersionRepository.bind(view)
    }

    override fun u(
        binding: AppVersionRepository,
        position: Int
    ) {
        // Static layout, nothing to bind.
    }

    override fun q(
        other: i<*>
    ): Boolean {
        // Any two DividerItem instances match here, since the item carries no data.
        return other is DividerItem
    }
}
