package tutorial

import jp.cyrinix.code.R

/**
 * The page dots of the welcome screen.
 */
object IndicatorDrawables {
    val active = R.drawable.welcome_dot_active
    val inactive = R.drawable.welcome_dot_inactive
}
