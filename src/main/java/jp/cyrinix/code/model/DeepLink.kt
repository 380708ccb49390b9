/*
 * Models each in-app destination that a link can open as one case of a single sealed hierarchy, so
 * callers can branch over every case exhaustively and hand the chosen case across components
 * inside a Parcel. Cases that carry no data are singleton objects that write one marker int. Cases
 * with fields write them in a fixed order, and their CREATOR reads them back in that same order.
 * Link parsing lives in companion build(uri) functions that read query parameters, or the host for
 * TeldeDor, and either fall back to a default or return null on missing or malformed input. No
 * code here picks which case a link maps to; the caller decides which build to invoke.
 */
package jp.cyrinix.code.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Every concrete case declares its own CREATOR, because Parcelable lookup happens per concrete
 * class. Being sealed keeps the set of cases closed to this file, so a when over DeepLink stays
 * exhaustive.
 */
sealed class DeepLink : Parcelable {

    /**
     * Data-less singleton case: parceling it only records a marker so that something is present in
     * the Parcel for this value.
     */
    object Withdraw : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The 1 carries no meaning beyond being there; createFromParcel reads it back and
            // discards it, so the write and the read must stay paired or later values in the same
            // Parcel shift.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Withdraw> {
            // Returns the existing singleton rather than building a new instance, so equality and
            // is-checks still match after a round trip; the readInt only advances the Parcel past
            // the marker written above.
            override fun createFromParcel(source: Parcel) = Withdraw.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<Withdraw>(size)
        }
    }

    /**
     * Data-less singleton case using the same marker-int round trip as Withdraw.
     */
    object CoinHistory : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CoinHistory> {
            override fun createFromParcel(source: Parcel) = CoinHistory.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<CoinHistory>(size)
        }
    }

    /**
     * Data-less singleton case; parcels exactly like Withdraw.
     */
    object PurchaseList : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseList> {
            override fun createFromParcel(source: Parcel) = PurchaseList.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<PurchaseList>(size)
        }
    }

    /**
     * Data-less singleton case; one marker int written, then read and ignored on restore.
     */
    object UserProfile : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProfile> {
            override fun createFromParcel(source: Parcel) = UserProfile.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<UserProfile>(size)
        }
    }

    /**
     * Data-less singleton case with the same marker-int parceling.
     */
    object RennoRa : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RennoRa> {
            override fun createFromParcel(source: Parcel) = RennoRa.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<RennoRa>(size)
        }
    }

    /**
     * Carries a URL plus a boolean flag read from the link's query string.
     */
    data class Browser(val url: String, val external: Boolean) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            // The boolean goes into the Parcel as an int, 1 for true and 0 for false.
            dest.writeInt(if (external) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Browser> {
                // Reads url first and the flag second, mirroring the write order. The !! matches
                // the writer, which always stores a non-null url, and any non-zero int restores as
                // true.
                override fun createFromParcel(source: Parcel) = Browser(
                    url = source.readString()!!,
                    external = source.readInt() != 0
                )
                override fun newArray(size: Int) = arrayOfNulls<Browser>(size)
            }

            private const val KEY_EXTERNAL = "code_external"
            private const val KEY_URL = "url"

            /**
             * The elvis return exits build before the constructor runs, so a link without a url
             * parameter yields null. external is true only for the exact text "true":
             * code_external=true gives true, while code_external=TRUE, code_external=1 or no
             * parameter all give false.
             */
            fun build(uri: Uri): Browser? {
                return Browser(
                    url = uri.getQueryParameter(KEY_URL) ?: return null,
                    external = (uri.getQueryParameter(KEY_EXTERNAL) == "true")
                )
            }
        }
    }

    /**
     * Data-less singleton case with the same marker-int parceling.
     */
    object OfferWall : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferWall> {
            override fun createFromParcel(source: Parcel) = OfferWall.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<OfferWall>(size)
        }
    }

    /**
     * topic is nullable, so a link without a topic still produces a case.
     */
    data class Inquiry(val topic: String?) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeString accepts null, so an absent topic round-trips as null through readString
            // in the CREATOR.
            dest.writeString(topic)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Inquiry> {
                override fun createFromParcel(source: Parcel) = Inquiry(source.readString())
                override fun newArray(size: Int) = arrayOfNulls<Inquiry>(size)
            }

            private const val KEY_TOPIC = "topic"

            /**
             * Never returns null; a link without a topic parameter gives Inquiry(topic = null).
             */
            fun build(uri: Uri): Inquiry {
                return Inquiry(topic = uri.getQueryParameter(KEY_TOPIC))
            }
        }
    }

    /**
     * Data-less singleton case; parcels like Withdraw.
     */
    object ExternalService : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ExternalService> {
            override fun createFromParcel(source: Parcel) = ExternalService.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<ExternalService>(size)
        }
    }

    /**
     * Data-less singleton case with the same marker-int parceling.
     */
    object PointHistory : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PointHistory> {
            override fun createFromParcel(source: Parcel) = PointHistory.also { source.readInt() }
            override fun newArray(size: Int): Array<PointHistory?> = arrayOfNulls<PointHistory>(size)
        }
    }

    /**
     * Data-less singleton case with the same marker-int parceling.
     */
    object HandlePoint : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<HandlePoint> {
            override fun createFromParcel(source: Parcel) = HandlePoint.also { source.readInt() }
            // arrayOfNulls takes its element type from the declared return type here.
            override fun newArray(size: Int): Array<HandlePoint?> = arrayOfNulls(size)
        }
    }

    /**
     * Holds only the GachaFrom value that records where the request came from.
     */
    data class Gacha(
        val from: GachaFrom
    ) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Stored by constant name rather than ordinal, so reordering GachaFrom's constants
            // keeps old parcels readable, while renaming one does not.
            dest.writeString(from.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Gacha> {
                // valueOf maps the stored name back to a constant; for an enum, a name with no
                // matching constant throws IllegalArgumentException.
                override fun createFromParcel(source: Parcel) = Gacha(
                    from = GachaFrom.valueOf(source.readString()!!)
                )
                override fun newArray(size: Int) = arrayOfNulls<Gacha>(size)
            }

            /**
             * Takes no uri and reads no parameters; a build from a link always uses
             * GachaFrom.LINK.
             */
            fun build() = Gacha(
                from = GachaFrom.LINK
            )
        }
    }

    /**
     * Data-less singleton case with the same marker-int parceling.
     */
    object Shard : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Shard> {
            override fun createFromParcel(source: Parcel) = Shard.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<Shard>(size)
        }
    }

    /**
     * Data-less singleton case; the block-bodied createFromParcel below behaves the same as the
     * expression form used by the other singletons.
     */
    object HouseholdAccountBookSetting : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<HouseholdAccountBookSetting> {
            override fun createFromParcel(source: Parcel): HouseholdAccountBookSetting {
                return HouseholdAccountBookSetting.also { source.readInt() }
            }

            override fun newArray(size: Int): Array<HouseholdAccountBookSetting?> = arrayOfNulls(size)
        }
    }

    /**
     * id is parceled with writeLong and restored with readLong.
     */
    data class AnnouncementDetail(val id: Long) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AnnouncementDetail> {
                override fun createFromParcel(source: Parcel) = AnnouncementDetail(source.readLong())
                override fun newArray(size: Int) = arrayOfNulls<AnnouncementDetail>(size)
            }

            private const val KEY_ID = "announcement_id"

            /**
             * Two paths lead to null. A missing announcement_id returns early through the elvis. A
             * value that is not a number, or falls outside the Long range, makes toLong throw
             * NumberFormatException, which is caught below. For example, announcement_id=42 gives
             * id 42, while announcement_id=abc gives null.
             */
            fun build(uri: Uri): AnnouncementDetail? {
                return try {
                    AnnouncementDetail(id = uri.getQueryParameter(KEY_ID)?.toLong() ?: return null)
                } catch (e: NumberFormatException) {
                    null
                }
            }
        }
    }

    /**
     * Selects a tab; the enum name is what gets parceled.
     */
    data class QuestList(val tab: Tab) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(tab.name)
        }

        /**
         * value is the text matched in the link, while name is the form written to the Parcel.
         * Changing value alters which links match; renaming a constant alters the parcel format.
         */
        enum class Tab(val value: String) {
            ALL("all"),
            FOR_YOU("for_you")
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<QuestList> {
                override fun createFromParcel(source: Parcel) = QuestList(
                    tab = Tab.valueOf(source.readString()!!)
                )
                override fun newArray(size: Int) = arrayOfNulls<QuestList>(size)
            }

            private const val KEY_TAB = "tab"

            /**
             * Never returns null: a missing or unknown tab falls back to ALL. For example,
             * tab=for_you gives FOR_YOU, and tab=foo or no tab gives ALL.
             */
            fun build(uri: Uri): QuestList {
                return QuestList(
                    tab = when (uri.getQueryParameter(KEY_TAB)) {
                        Tab.ALL.value -> Tab.ALL
                        Tab.FOR_YOU.value -> Tab.FOR_YOU
                        else -> Tab.ALL
                    }
                )
            }
        }
    }

    /**
     * id is parceled as a Long, matching the quest_id parsed from the link.
     */
    data class QuestDetail(val id: Long) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<QuestDetail> {
                override fun createFromParcel(source: Parcel) = QuestDetail(source.readLong())
                override fun newArray(size: Int) = arrayOfNulls<QuestDetail>(size)
            }

            private const val KEY_ID = "quest_id"

            /**
             * Same parsing as AnnouncementDetail with quest_id: absent gives null through the
             * early return, and non-numeric gives null through the caught NumberFormatException.
             */
            fun build(uri: Uri): QuestDetail? {
                return try {
                    QuestDetail(id = uri.getQueryParameter(KEY_ID)?.toLong() ?: return null)
                } catch (e: NumberFormatException) {
                    null
                }
            }
        }
    }

    /**
     * Data-less singleton case with the same marker-int parceling.
     */
    object QuestRecommendChainList : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestRecommendChainList> {
            override fun createFromParcel(source: Parcel) = QuestRecommendChainList.also { source.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<QuestRecommendChainList>(size)
        }
    }

    /**
     * id is parceled as a Long, matching campaign_id from the link.
     */
    data class CampaignDetail(val id: Long) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CampaignDetail> {
                override fun createFromParcel(source: Parcel) = CampaignDetail(source.readLong())
                override fun newArray(size: Int) = arrayOfNulls<CampaignDetail>(size)
            }

            private const val KEY_ID = "campaign_id"

            /**
             * A missing campaign_id returns null early, and a value that toLong rejects returns
             * null from the catch; otherwise the parsed Long becomes the id.
             */
            fun build(uri: Uri): CampaignDetail? {
                return try {
                    CampaignDetail(id = uri.getQueryParameter(KEY_ID)?.toLong() ?: return null)
                } catch (e: NumberFormatException) {
                    null
                }
            }
        }
    }

    /**
     * Selects one of three tabs; its name is what gets parceled.
     */
    data class CampaignList(val tab: Tab) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(tab.name)
        }

        enum class Tab(val value: String) {
            NEW("new"),
            PENDING("pending"),
            RESULT("result")
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CampaignList> {
                override fun createFromParcel(source: Parcel) = CampaignList(
                    tab = Tab.valueOf(source.readString()!!)
                )
                override fun newArray(size: Int) = arrayOfNulls<CampaignList>(size)
            }

            private const val KEY_TAB = "tab"

            /**
             * Unlike QuestList and MessageList, there is no default tab: the else branch returns
             * null from the whole build, so a missing or unrecognized tab yields no case. For
             * example, tab=result gives RESULT, and tab=old or no tab gives null.
             */
            fun build(uri: Uri): CampaignList? {
                return CampaignList(
                    tab = when (uri.getQueryParameter(KEY_TAB)) {
                        Tab.NEW.value -> Tab.NEW
                        Tab.PENDING.value -> Tab.PENDING
                        Tab.RESULT.value -> Tab.RESULT
                        else -> return null
                    }
                )
            }
        }
    }

    /**
     * Selects one of three tabs; its name is what gets parceled.
     */
    data class MessageList(val tab: Tab) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(tab.name)
        }

        enum class Tab(val value: String) {
            FOR_YOU("for_you"),
            GACHA("gacha"),
            ANNOUNCEMENT("announcement")
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MessageList> {
                override fun createFromParcel(source: Parcel) = MessageList(
                    tab = Tab.valueOf(source.readString()!!)
                )
                override fun newArray(size: Int) = arrayOfNulls<MessageList>(size)
            }

            private const val KEY_TAB = "tab"

            /**
             * Only gacha and announcement are matched explicitly. for_you, any other text and a
             * missing tab all land on FOR_YOU, so this build never returns null.
             */
            fun build(uri: Uri): MessageList {
                return MessageList(
                    tab = when (uri.getQueryParameter(KEY_TAB)) {
                        Tab.GACHA.value -> Tab.GACHA
                        Tab.ANNOUNCEMENT.value -> Tab.ANNOUNCEMENT
                        else -> Tab.FOR_YOU
                    }
                )
            }
        }
    }

    /**
     * id is parceled as a Long, matching message_id from the link.
     */
    data class MessageDetail(val id: Long) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MessageDetail> {
                override fun createFromParcel(source: Parcel) = MessageDetail(source.readLong())
                override fun newArray(size: Int) = arrayOfNulls<MessageDetail>(size)
            }

            private const val KEY_ID = "message_id"

            /**
             * A missing message_id returns null early, and a non-numeric value returns null
             * through the caught NumberFormatException.
             */
            fun build(uri: Uri): MessageDetail? {
                return try {
                    MessageDetail(id = uri.getQueryParameter(KEY_ID)?.toLong() ?: return null)
                } catch (e: NumberFormatException) {
                    null
                }
            }
        }
    }

    /**
     * commodityId is parceled as a Long, matching commodity_id from the link.
     */
    data class CommodityInfo(val commodityId: Long) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(commodityId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CommodityInfo> {
                override fun createFromParcel(source: Parcel) = CommodityInfo(source.readLong())
                override fun newArray(size: Int) = arrayOfNulls<CommodityInfo>(size)
            }

            private const val KEY_COMMODITY_ID = "commodity_id"

            /**
             * Same two null paths as the other id-based builds: an absent commodity_id, or a value
             * toLong rejects.
             */
            fun build(uri: Uri): CommodityInfo? {
                return try {
                    CommodityInfo(commodityId = uri.getQueryParameter(KEY_COMMODITY_ID)?.toLong() ?: return null)
                } catch (e: NumberFormatException) {
                    null
                }
            }
        }
    }

    /**
     * keyword is non-null, so the CREATOR can read it back with !!.
     */
    data class CommoditySearch(val keyword: String) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(keyword)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CommoditySearch> {
                // The !! holds against this class's own writer, which always stores a non-null
                // keyword.
                override fun createFromParcel(source: Parcel) = CommoditySearch(source.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<CommoditySearch>(size)
            }

            private const val KEY_KEYWORD = "keyword"

            /**
             * A missing keyword becomes an empty string instead of null, so this build always
             * returns a case.
             */
            fun build(uri: Uri): CommoditySearch {
                return CommoditySearch(keyword = uri.getQueryParameter(KEY_KEYWORD) ?: "")
            }
        }
    }

    /**
     * sptvid is non-null; input that is absent or rejected is stored as an empty string instead of
     * null.
     */
    data class ElriMex(val sptvid: String) : DeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(sptvid)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ElriMex> {
                override fun createFromParcel(source: Parcel) = ElriMex(source.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<ElriMex>(size)
            }

            private const val KEY_SPTVID = "sptvid"

            /**
             * A missing parameter and a value that fails the digit check both collapse to an empty
             * sptvid, so build never returns null and the result does not distinguish the two
             * cases.
             */
            fun build(uri: Uri): ElriMex {
                val sptvId = uri.getQueryParameter(KEY_SPTVID)
                if (sptvId == null) {
                    return ElriMex(sptvid = "")
                }
                // Only an 8-digit id is accepted
                if (Regex("^[0-9]{8}$").matches(sptvId)) {
                    return ElriMex(sptvid = sptvId)
                } else {
                    return ElriMex(sptvid = "")
                }
            }
        }
    }

    /**
     * Nested sealed group whose cases are chosen by the link's host rather than by a query
     * parameter, and which each carry one url.
     */
    sealed class TeldeDor : DeepLink() {

        /**
         * Lets a caller read the url from either case without checking which one it holds.
         */
        abstract val url: String

        /**
         * Built when the host is login; url comes from the callback parameter.
         */
        data class Login(
            override val url: String
        ) : TeldeDor() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Only the url is written; which case it is comes from the CREATOR that reads it.
                dest.writeString(url)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Login> {
                    override fun createFromParcel(source: Parcel) = Login(
                        url = source.readString()!!
                    )
                    override fun newArray(size: Int) = arrayOfNulls<Login>(size)
                }
            }
        }

        /**
         * Built when the host is webview_close; url comes from the redirect parameter.
         */
        data class WebViewClose(
            override val url: String
        ) : TeldeDor() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Only the url is parceled, read back by this class's own CREATOR.
                dest.writeString(url)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<WebViewClose> {
                    override fun createFromParcel(source: Parcel) = WebViewClose(
                        url = source.readString()!!
                    )
                    override fun newArray(size: Int) = arrayOfNulls<WebViewClose>(size)
                }
            }
        }

        companion object {

            /**
             * Switches on uri.host. A login host reads callback, and a webview_close host reads
             * redirect; each defaults to an empty url when its parameter is absent. Any other
             * host, including a null host, falls to else and gives null. For example, host login
             * with callback=x gives Login(url = x).
             */
            fun build(uri: Uri): TeldeDor? {
                return when (uri.host) {
                    KEY_HOST_LOGIN -> {
                        Login(
                            url = uri.getQueryParameter(KEY_CALLBACK) ?: ""
                        )
                    }
                    KEY_HOST_WEBVIEW_CLOSE -> {
                        WebViewClose(
                            url = uri.getQueryParameter(KEY_REDIRECT) ?: ""
                        )
                    }
                    else -> {
                        null
                    }
                }
            }

            /**
             * These constants can be declared after build because const vals are compile-time
             * constants inlined where they are used.
             */
            private const val KEY_HOST_LOGIN = "login"
            private const val KEY_CALLBACK = "callback"
            private const val KEY_HOST_WEBVIEW_CLOSE = "webview_close"
            private const val KEY_REDIRECT = "redirect"
        }
    }
}
