/*
 * Builds one LikeListV3Data row from a like response.
 */
package app.mapper

import jp.cyrinix.code.api.response.like.LikeResponseContents
import jp.cyrinix.code.model.pridemex.LikeListV3Data
import jp.cyrinix.code.model.pridemex.LikeListV3ReadMode

object LikeListMapper {
    /**
     * goodCount is the number of likes, and a null comment becomes "". readMode is IGNORE when
     * isIgnored is set; otherwise it is READ if likeConfirmed is true and UNREAD if it is false.
     */
    fun toLikeListData(contents: LikeResponseContents, isIgnored: Boolean) = LikeListV3Data(
            serverId = contents.id,
            commodityId = contents.commodity.id,
            commodityName = contents.commodity.name,
            comment = contents.comment ?: "",
            goodCount = contents.likes.size,
            score = contents.score,
            readMode = if (isIgnored) LikeListV3ReadMode.IGNORE
                        else if (contents.likeConfirmed) LikeListV3ReadMode.READ
                        else if (!contents.likeConfirmed) LikeListV3ReadMode.UNREAD
                        else LikeListV3ReadMode.IGNORE
    )
}
