package analytics

/**
 * Sends the app's install-attribution events; AdjustTrackerImpl sends them through EventTracker.
 */
interface AdjustTracker {
    fun trackSignUp()

    // The pre-purchase scan
    fun trackScan()

    // A quest cleared for the first time, and any quest cleared
    fun trackQuestRead()

    fun trackQuestCompleted()

    // A review's score and its comment posted
    fun trackScore()

    fun trackComment()

    // The first registered purchase, seen on the bonus egg screen
    fun trackPurchase()

    // A purchase registered
    fun reportRegisterPurchase()
}
