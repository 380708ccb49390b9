package jp.cyrinix.code.model.ad

class AdManagerAppEvent {
    sealed class Interstitial {
        /**
         * Creates the corresponding `Interstitial` from an event name and data.
         */
        companion object {
            /**
             * Names match exactly and case-sensitively; anything unrecognised becomes Other, so
             * every event still reaches the caller with its data unchanged.
             */
            fun create(name: String, data: String): Interstitial = when (name) {
                NAME_AD_CLOSE_BUTTON_VISIBLE_EVENT -> AdCloseButtonVisibleEvent(data)
                NAME_AD_CLOSE_EVENT -> AdCloseEvent(data)
                NAME_ENDORSEMENT_ID -> EndorsementId(data)
                NAME_AD_CLICK_EVENT -> AdClickEvent(data)
                NAME_EADV -> Eadv(data)
                NAME_EBUY -> Ebuy(data)
                NAME_EAID -> Eaid(data)
                NAME_ECID -> Ecid(data)
                else -> Other(name, data)
            }

            /**
             * Each constant must equal the event name the ad sends; a mismatch routes the event to
             * Other.
             */
            private const val NAME_AD_CLOSE_BUTTON_VISIBLE_EVENT = "ad_close_button_visible_event"
            private const val NAME_AD_CLOSE_EVENT = "ad_close_event"
            private const val NAME_ENDORSEMENT_ID = "endorsementId"
            private const val NAME_AD_CLICK_EVENT = "ad_click_event"
            private const val NAME_EADV = "eadv"
            private const val NAME_EBUY = "ebuy"
            private const val NAME_EAID = "eaid"
            private const val NAME_ECID = "ecid"
        }

        /**
         * The raw data of the event.
         */
        abstract val data: String

        /**
         * Indicates that the close button is visible.
         */
        data class AdCloseButtonVisibleEvent(override val data: String) : Interstitial()

        /**
         * Indicates that the ad is closed.
         */
        data class AdCloseEvent(override val data: String) : Interstitial()

        /**
         * Contains the endorsement ID.
         */
        data class EndorsementId(override val data: String) : Interstitial()

        /**
         * Indicates that the interstitial ad is clicked.
         */
        data class AdClickEvent(override val data: String) : Interstitial()

        /**
         * The typed subclasses drop the event name, since the type already identifies it; only
         * Other keeps it.
         */
        data class Eadv(override val data: String) : Interstitial()

        data class Ebuy(override val data: String) : Interstitial()

        data class Eaid(override val data: String) : Interstitial()

        data class Ecid(override val data: String) : Interstitial()

        /**
         * Any other event, keeping its name.
         */
        data class Other(val name: String, override val data: String) : Interstitial()
    }
}
