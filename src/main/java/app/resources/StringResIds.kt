package app.resources

import jp.cyrinix.code.R

/** Texts of the egg popup. */
object StringResIds {
    val eggCountFormat = R.string.p10h_egg_count_format
    val loadingMessage = R.string.p10h_loading_message
}
