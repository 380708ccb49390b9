package jp.cyrinix.code.view.opinion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Call parameter of the opinion/report form. The about screen opens it with the default.
 */
@Parcelize
class OpinionCallParam : Parcelable {
    companion object {
        val defaultParam = OpinionCallParam()
    }
}
