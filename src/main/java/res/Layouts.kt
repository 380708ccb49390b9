package res

import jp.cyrinix.code.R

/**
 * The detailed-switch guide balloon of the purchase registration screen.
 */
object Layouts {
    val popup_detailed_switch_guide = R.layout.popup_detailed_switch_guide
}
