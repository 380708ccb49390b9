/*
 * Represents every kind of row in a list of a commodity's user reviews as a sealed hierarchy. Each
 * subclass holds the data its row needs and passes a key to the base class. Rows tied to one
 * review use a nested Parcelable Key built from the review id, while the others use a fixed
 * string. Each subclass also defines equals and hashCode over its own content, so callers can
 * match rows across list updates by key and tell whether a matched row's content changed.
 */
package jp.cyrinix.code.viewmodel.commodityinfov2

import android.os.Parcel
import android.os.Parcelable

import analytics.DateFormatter
import analytics.PrefectureList

import jp.cyrinix.code.model.commodityinfo.CommodityInfoV2ReviewEditData
import jp.cyrinix.code.model.profile.ProfileGenderEnum
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.model.review.UserReview

/**
 * key is typed Any and compared by its own equals. The two review-row Key types are separate data
 * classes, so an edit row and a someone row with the same review id still have unequal keys.
 */
sealed class CommodityInfoV2ListItem(val key: Any) {

    /**
     * Returns the runtime subclass's JVM binary name, so nested subclasses include a '$' separator
     * before their simple name.
     */
    fun getClassName(): Any {
        return javaClass.name
    }
    /**
     * expandDivider takes part in equality but not in the key, so toggling it on the same review
     * keeps the key but makes the row unequal.
     */
    class UserReviewEditItem(val userReview: UserReview, val expandDivider: Boolean) : CommodityInfoV2ListItem(Key(userReview.id)) {
        fun getUpdatedDateText(): String {
            // The pattern does not pad the month or day, so month 4, day 5 renders as 4月5日 after
            // the year.
            return DateFormatter.instance.formatDate(userReview.updatedAt, "yyyy年M月d日")
        }

        override fun toString(): String {
            return "UserReviewEditItem(userReview=$userReview, expandDivider=$expandDivider)"
        }

        /**
         * Combines the same two fields that equals compares, so equal items always produce equal
         * hashes.
         */
        override fun hashCode(): Int {
            var result = userReview.hashCode()
            result = 31 * result + expandDivider.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            when {
                this === other -> return true
                other !is UserReviewEditItem -> return false
                this.userReview != other.userReview -> return false
                this.expandDivider != other.expandDivider -> return false
                else -> return true
            }
        }

        /**
         * Writes only the review id and reads it back in the same order, so a Key round-trips
         * through a Parcel unchanged.
         */
        data class Key(val userReviewId: Long) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeLong(this.userReviewId)
            }

            companion object {
                @JvmField
                val CREATOR = (object : Parcelable.Creator<Key> {
                    override fun createFromParcel(out: Parcel): Key {
                        return Key(out.readLong())
                    }

                    // Returns an array of nulls of the requested size, as Parcelable.Creator
                    // expects.
                    override fun newArray(size: Int): Array<Key?> {
                        return arrayOfNulls<Key>(size)
                    }
                })
            }
        }
    }
    class UserReviewBySomeoneItem(val userReview: UserReview, val expandDivider: Boolean) : CommodityInfoV2ListItem(Key(userReview.id)) {
        /**
         * Recomputed on every read: an unmatched sexId falls back to UNSETTING rather than
         * failing.
         */
        val gender: ProfileGenderEnum
            get() {
                return ProfileGenderEnum.entries.find { it.value == userReview.sexId }
                    ?: ProfileGenderEnum.UNSETTING
            }
        fun getUpdatedDateText(): String {
            return DateFormatter.instance.formatDate(userReview.updatedAt, "yyyy年M月d日")
        }

        val addressName: String
            get() {
                // Resolved through PrefectureList on every access and not cached.
                return PrefectureList.nameOf(userReview.address1Id)
            }

        override fun toString(): String {
            return "UserReviewBySomeoneItem(userReview=$userReview, expandDivider=$expandDivider)"
        }

        override fun hashCode(): Int {
            var result = userReview.hashCode()
            result = 31 * result + expandDivider.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            when {
                this === other -> return true
                other !is UserReviewBySomeoneItem -> return false
                this.userReview != other.userReview -> return false
                this.expandDivider != other.expandDivider -> return false
                else -> return true
            }
        }

        data class Key(val userReviewId: Long) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeLong(this.userReviewId)
            }

            companion object {
                @JvmField
                val CREATOR = (object : Parcelable.Creator<Key> {
                    override fun createFromParcel(out: Parcel): Key {
                        return Key(out.readLong())
                    }

                    override fun newArray(size: Int): Array<Key?> {
                        return arrayOfNulls<Key>(size)
                    }
                })
            }
        }
    }
    /**
     * The fixed string key means every header row shares one key, so only a change in
     * commentNumber makes two header rows differ.
     */
    class UserReviewHeaderItem(val commentNumber: Int) : CommodityInfoV2ListItem("UserReviewHeaderItem") {
        override fun toString(): String {
            return "UserReviewHeaderItem(commentNumber=$commentNumber)"
        }

        override fun hashCode(): Int {
            // Returning commentNumber directly stays consistent with equals, which compares only
            // that field.
            return commentNumber
        }

        override fun equals(other: Any?): Boolean {
            when {
                this === other -> return true
                other !is UserReviewHeaderItem -> return false
                this.commentNumber != other.commentNumber -> return false
                else -> return true
            }
        }
    }
    /**
     * The fixed string key means any two register rows match by key and differ only when
     * lastPurchasedAt differs.
     */
    class UserReviewRegisterItem(val lastPurchasedAt: String) : CommodityInfoV2ListItem("UserReviewRegisterItem") {
        override fun toString(): String {
            return "UserReviewRegisterItem(lastPurchasedAt=$lastPurchasedAt)"
        }

        override fun hashCode(): Int {
            return lastPurchasedAt.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            when {
                this === other -> return true
                other !is UserReviewRegisterItem -> return false
                this.lastPurchasedAt != other.lastPurchasedAt -> return false
                else -> return true
            }
        }
    }
    /**
     * Declared as an object, so there is one instance and one key for this row type.
     */
    object UserReviewTopSpaceItem : CommodityInfoV2ListItem("UserReviewTopSpaceItem") {
        override fun toString(): String {
            return "UserReviewTopSpaceItem"
        }

        override fun hashCode(): Int {
            // A fixed value suffices because the single instance always equals itself.
            return -1277968892
        }

        override fun equals(other: Any?): Boolean {
            when {
                this === other -> return true
                other !is UserReviewTopSpaceItem -> return false
                else -> return true
            }
        }
    }
    /**
     * reviewEditData may be null, and two items that both hold null are equal as long as their
     * reviewCommodity values are equal.
     */
    class UserReviewShowMoreItem(val reviewCommodity: ReviewCommodity, val reviewEditData: CommodityInfoV2ReviewEditData?) : CommodityInfoV2ListItem("UserReviewShowMoreItem") {
        override fun equals(other: Any?): Boolean {
            when {
                this === other -> return true
                other !is UserReviewShowMoreItem -> return false
                this.reviewCommodity != other.reviewCommodity -> return false
                this.reviewEditData != other.reviewEditData -> return false
                else -> return true
            }
        }

        override fun hashCode(): Int {
            var result = reviewCommodity.hashCode()
            // A null reviewEditData contributes 0, matching equals, where two nulls compare as
            // equal.
            result = 31 * result + (reviewEditData?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "UserReviewShowMoreItem(reviewCommodity=$reviewCommodity, reviewEditData=$reviewEditData)"
        }
    }
}
