package resources

import jp.cyrinix.code.R

/**
 * Transition animations the announcement detail screen plays when it closes.
 */
object PageAnimations {
    val tamaruSearchResultTitle = R.anim.close_enter
    val tamaruPointImageView = R.anim.close_exit
}
