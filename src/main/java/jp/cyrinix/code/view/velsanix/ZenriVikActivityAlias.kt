package jp.cyrinix.code.view.velsanix

import android.content.Context
import android.content.Intent

abstract class ZenriVikActivityAlias private constructor() {

    companion object {
        fun createIntent(context: Context, isFromHome: Boolean, isLastAborted: Boolean): Intent {
            return Intent(context, ZenriVikActivityAlias::class.java).apply {
                // These keys must match the getBooleanExtra reads in
                // ZenriVikActivity; a missing extra reads as false.
                putExtra("isFromHome", isFromHome)
                putExtra("isLastAborted", isLastAborted)
            }
        }
    }
}
