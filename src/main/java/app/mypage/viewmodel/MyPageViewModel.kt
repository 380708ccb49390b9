/*
 * Holds My Page screen state as private mutable LiveData and one-shot event sources, each exposed
 * read-only. Overloaded onEvent handlers, chosen by action type, update them. A loading action
 * marks loading, and an image-loaded action fills both bitmaps and then ends loading. Thumbnail
 * and boolean actions publish one-shot events rather than state.
 */
package app.mypage.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.BooleanEventAction
import app.action.LoadingStartedAction
import app.action.LuckyEggImageLoadedAction
import app.action.LuckyEggThumbnailAction
import ui.viewmodel2.BaseViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class MyPageViewModel : BaseViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _completed = MutableLiveData<Boolean>()
    val completed: LiveData<Boolean> get() = _completed

    private val _firstBitmap = MutableLiveData<Bitmap>()
    val firstBitmap: LiveData<Bitmap> get() = _firstBitmap

    private val _secondBitmap = MutableLiveData<Bitmap>()
    val secondBitmap: LiveData<Bitmap> get() = _secondBitmap

    private val _stringEvents = OneShotLiveData<String>()
    val stringEvents: EventSource<String>
        get() = _stringEvents

    private val _booleanEvents = OneShotLiveData<Boolean>()
    val booleanEvents: EventSource<Boolean>
        get() = _booleanEvents

    fun onEvent(action: LoadingStartedAction) {
        _loading.q(true)
    }

    /**
     * Sets both images, then completed, and only after those sets loading to false, in that order.
     */
    fun onEvent(action: LuckyEggImageLoadedAction) {
        _firstBitmap.q(action.customEggImage)
        _secondBitmap.q(action.prizeImage)
        _completed.q(true)
        _loading.q(false)
    }

    /**
     * Publishes the thumbnail URL exactly as the action carries it.
     */
    fun onEvent(action: LuckyEggThumbnailAction) {
        _stringEvents.publish(action.thumbnailUrl)
    }

    /**
     * Does not read the action; every call publishes true.
     */
    fun onEvent(action: BooleanEventAction) {
        _booleanEvents.publish(true)
    }
}
