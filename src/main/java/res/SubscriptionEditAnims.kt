package res

import jp.cyrinix.code.R

/** The subscription edit's transitions: closing the screen. */
object ActivityAnim {
    val closeEnter = R.anim.close_enter
    val closeExit = R.anim.close_exit
}

/** The calculator sliding up over the subscription edit and back down. */
object CalculatorAnim {
    val slideIn = R.anim.slide_in_up
    val hold = R.anim.stay
    val slideOut = R.anim.vertical_out
}

/** The category select opening over the subscription edit. */
object InterstitialAdViewModel {
    val codeCoinPanelImageView = R.anim.open_enter
    val context = R.anim.open_exit
}
