package res

import jp.cyrinix.code.R

/**
 * Colours of the pre-purchase scan's bottom background.
 */
object ColorIds {
    val active = R.color.pelriren_bottom_active
    val inactive = R.color.pelriren_bottom_inactive
}
