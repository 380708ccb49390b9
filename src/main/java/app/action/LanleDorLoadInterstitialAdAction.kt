package app.action

/** The pre-purchase box asks its screen to load the interstitial ad. */
object LanleDorLoadInterstitialAdAction : Action()
