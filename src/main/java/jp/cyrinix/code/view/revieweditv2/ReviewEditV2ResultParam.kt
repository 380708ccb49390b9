/*
 * Carries the edited review back to the calling screen. The activity builds it from the commodity
 * id and the screen's post data, and stores it under "resultParam". writeToParcel and
 * ResultParamCreator both use the order id, comment, score, so any new field must be added to both
 * at the same position.
 */
package jp.cyrinix.code.view.revieweditv2

import android.os.Parcel
import android.os.Parcelable

/**
 * 商品レビュー編集画面戻りパラメータ
 * @property commodityId 商品ID
 * @property comment コメント
 * @property score スコア
 */
data class ReviewEditV2ResultParam(
    val commodityId: Long,
    val comment: String,
    val score: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(commodityId)
        dest.writeString(comment)
        dest.writeInt(score)
    }

    class ResultParamCreator : Parcelable.Creator<ReviewEditV2ResultParam> {
        override fun createFromParcel(source: Parcel): ReviewEditV2ResultParam {
            return ReviewEditV2ResultParam(
                source.readLong(),
                source.readString()!!,
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReviewEditV2ResultParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewEditV2ResultParam> = ResultParamCreator()
    }
}
