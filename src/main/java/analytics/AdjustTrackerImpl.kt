package analytics

import jp.cyrinix.code.model.EventTracker

class AdjustTrackerImpl(private val tracker: EventTracker) : AdjustTracker {
    override fun trackPurchase() {
        tracker.trackFirstPurchaseRegistered()
    }

    override fun trackSignUp() {
        tracker.trackUserRegistered("signUp")
    }

    // p06e
    override fun trackScan() {
        tracker.trackPelriRen("scan")
    }

    // p04g
    override fun trackQuestRead() {
        tracker.trackFirstQuestCleared()
    }

    override fun trackQuestCompleted() {
        tracker.trackQuestCleared()
    }

    // p07i
    override fun trackScore() {
        tracker.trackEvaluated()
    }

    override fun trackComment() {
        tracker.trackCommented()
    }

    // p06k
    override fun reportRegisterPurchase() {
        tracker.trackPurchaseRegistered()
    }
}
