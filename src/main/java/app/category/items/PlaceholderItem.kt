package app.category.items

import android.view.View
import databinding.BarcodeRemoteDataStore
import app.res.LayoutIds
import z6.a_2

/**
 * Passes 0 to the a_2 constructor, unlike the other items here, which use the no-argument form.
 */
class PlaceholderItem : a_2<BarcodeRemoteDataStore>(0) {

    override fun j(): Int = LayoutIds.binding

    override fun z(
        view: View
    ): BarcodeRemoteDataStore {
        return BarcodeRemoteDataStore.bind(view)
    }

    override fun u(
        binding: BarcodeRemoteDataStore,
        position: Int
    ) {
        // Static layout, nothing to bind.
    }
}
