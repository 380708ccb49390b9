/*
 * Describes the data used to edit a review comment as a closed set of three variants that share
 * the same commodity fields and an integer score. Only Commentator also carries the comment text.
 * Because the class is sealed, a `when` over it can be checked for covering every variant.
 */
package jp.cyrinix.code.model.reviewedit

sealed class ReviewEditCommentData {
    abstract val commodityId: Long
    abstract val itemId: Long
    abstract val commodityImageUrl: String
    abstract val commodityMakerName: String
    abstract val commodityName: String
    abstract val commodityBarcode: String
    abstract val score: Int

    /**
     * Evaluator and Beginner have identical fields. A data class's equals also checks the concrete
     * type, so an Evaluator never equals a Beginner that holds the same values.
     */
    data class Evaluator(
        override val commodityId: Long,
        override val itemId: Long,
        override val commodityImageUrl: String,
        override val commodityMakerName: String,
        override val commodityName: String,
        override val commodityBarcode: String,
        override val score: Int
    ) : ReviewEditCommentData()

    /**
     * This is the only variant with comment text, so code that needs the comment must first check
     * that it has this type.
     */
    data class Commentator(
        override val commodityId: Long,
        override val itemId: Long,
        override val commodityImageUrl: String,
        override val commodityMakerName: String,
        override val commodityName: String,
        override val commodityBarcode: String,
        override val score: Int,
        val comment: String
    ) : ReviewEditCommentData()

    data class Beginner(
        override val commodityId: Long,
        override val itemId: Long,
        override val commodityImageUrl: String,
        override val commodityMakerName: String,
        override val commodityName: String,
        override val commodityBarcode: String,
        override val score: Int
    ) : ReviewEditCommentData()
}
