package app.category.items

import android.view.View
import databinding.BarcodeRemoteDataStore
import app.res.LayoutIds
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Passes 0 to the BindableItem constructor, unlike the other items here, which use the no-argument form.
 */
class PlaceholderItem : BindableItem<BarcodeRemoteDataStore>(0) {

    override fun getLayout(): Int = LayoutIds.binding

    override fun initializeViewBinding(
        view: View
    ): BarcodeRemoteDataStore {
        return BarcodeRemoteDataStore.bind(view)
    }

    override fun bind(
        binding: BarcodeRemoteDataStore,
        position: Int
    ) {
        // Static layout, nothing to bind.
    }
}
