package jp.cyrinix.code.model.review

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * アフィリエイトリンク情報
 */
@Parcelize
data class AffiliateLink(
    val type: AffiliateType,
    val url: String,
) : Parcelable
