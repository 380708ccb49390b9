package jp.valnerio.logic.ui

import android.content.Context
import app.util2.LogUtil
import com.google.gson.Gson
import java.io.IOException

/** Reads the host app's styling of the SDK's screens from its assets, once. */
object UiUtil {
    /** The file in the host app's assets; without it the screens keep their layouts' look. */
    private const val FILE_NAME = "bb_ui.json"

    private var uiModel: UiModel? = null

    fun parseJsonIfNeeds(context: Context): UiModel? {
        uiModel?.let { return it }
        return try {
            val json = context.assets.open(FILE_NAME).bufferedReader().use { it.readText() }
            Gson().fromJson(json, UiModel::class.java).also { uiModel = it }
        } catch (e: IOException) {
            LogUtil.logDebug("UiUtil", "no $FILE_NAME")
            null
        }
    }
}
