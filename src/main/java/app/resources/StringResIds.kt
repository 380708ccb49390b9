package app.resources

import jp.cyrinix.code.R

/** Texts of the egg popup. */
object StringResIds {
    val eggCountFormat = R.string.egg_count_format
    val loadingMessage = R.string.ad_reward_loading_message
}
