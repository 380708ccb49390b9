package camera

import android.content.Context
import android.view.Display
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

/**
 * A still camera that a capture screen attaches to its preview area and follows through its
 * lifecycle; saveTo takes a picture and stores it at the path.
 */
interface CameraHelper {
    fun attach(context: Context, lifecycleOwner: LifecycleOwner, frame: ViewGroup, display: Display)

    fun resume()

    fun pause()

    fun saveTo(savePath: String)

    fun onDestroy()
}
