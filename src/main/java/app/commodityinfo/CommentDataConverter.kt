/*
 * Maps a review-edit call parameter to one of three comment-data variants. Register always yields
 * Beginner. Update yields Commentator when its comment is non-empty and Evaluator otherwise. Every
 * branch copies the commodity id, item id, image URL, maker name, commodity name, barcode and
 * score field by field, and only Commentator also carries the comment.
 */
package app.commodityinfo

import jp.cyrinix.code.model.reviewedit.ReviewEditCommentData
import jp.cyrinix.code.view.revieweditv2.ReviewEditV2CallParam

object CommentDataConverter {
    fun toCommentData(callParam: ReviewEditV2CallParam): ReviewEditCommentData = when (callParam) {
        is ReviewEditV2CallParam.Register -> ReviewEditCommentData.Beginner(
            commodityId = callParam.commodityId,
            itemId = callParam.itemId,
            commodityImageUrl = callParam.imageUrl,
            commodityMakerName = callParam.makerName,
            commodityName = callParam.commodityName,
            commodityBarcode = callParam.barcode,
            score = callParam.score,
        )
        is ReviewEditV2CallParam.Update -> {
            // Only a zero-length comment counts as missing, so an Update whose comment is a single
            // space still becomes Commentator.
            val hasComment = callParam.comment.isNotEmpty()
            if (hasComment) {
                ReviewEditCommentData.Commentator(
                    commodityId = callParam.commodityId,
                    itemId = callParam.itemId,
                    commodityImageUrl = callParam.imageUrl,
                    commodityMakerName = callParam.makerName,
                    commodityName = callParam.commodityName,
                    commodityBarcode = callParam.barcode,
                    score = callParam.score,
                    comment = callParam.comment,
                )
            } else {
                ReviewEditCommentData.Evaluator(
                    commodityId = callParam.commodityId,
                    itemId = callParam.itemId,
                    commodityImageUrl = callParam.imageUrl,
                    commodityMakerName = callParam.makerName,
                    commodityName = callParam.commodityName,
                    commodityBarcode = callParam.barcode,
                    score = callParam.score,
                )
            }
        }
    }
}
