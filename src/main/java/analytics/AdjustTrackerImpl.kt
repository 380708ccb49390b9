/*
 * Each AdjustTracker call goes to exactly one EventTracker method; the sign-up and scan calls pass
 * a fixed label.
 */
package analytics

import jp.cyrinix.code.model.EventTracker

class AdjustTrackerImpl(private val tracker: EventTracker) : AdjustTracker {
    override fun trackPurchase() {
        // The first purchase maps to its own event, separate from the purchase-registered event
        // reportRegisterPurchase sends.
        tracker.trackFirstPurchaseRegistered()
    }

    override fun trackSignUp() {
        tracker.trackUserRegistered("signUp")
    }

    override fun trackScan() {
        tracker.trackPelriRen("scan")
    }

    override fun trackQuestRead() {
        tracker.trackFirstQuestCleared()
    }

    override fun trackQuestCompleted() {
        tracker.trackQuestCleared()
    }

    override fun trackScore() {
        tracker.trackEvaluated()
    }

    override fun trackComment() {
        tracker.trackCommented()
    }

    override fun reportRegisterPurchase() {
        tracker.trackPurchaseRegistered()
    }
}
