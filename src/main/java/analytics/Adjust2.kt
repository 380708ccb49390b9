package analytics

/**
 * Sends the app's install-attribution events; Adjust2Impl sends them through EventTracker.
 */
interface Adjust2 {
    fun trackSignUp()

    // p06e: the pre-purchase scan
    fun trackScan()

    // p04g: a quest cleared for the first time, and any quest cleared
    fun trackQuestRead()

    fun trackQuestCompleted()

    // p07i: a review's score and its comment posted
    fun trackScore()

    fun trackComment()

    // p06j: the first registered purchase, seen on the bonus egg screen
    fun trackPurchase()

    // p06k: a purchase registered
    fun reportRegisterPurchase()
}
