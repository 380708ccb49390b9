package analytics

import jp.cyrinix.code.model.EventTracker

class Adjust2Impl(private val tracker: EventTracker) : Adjust2 {
    override fun trackPurchase() {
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
