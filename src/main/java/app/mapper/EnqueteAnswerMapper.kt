/*
 * Converts between the Enquete model and its data forms. toEnquete builds an Enquete from an
 * EnqueteData entity, and toSubmitAnswerMap flattens the user's answer list items into a key-value
 * map for submission. Each list item is matched to a question by questionId and stored under that
 * question's submitKey.
 */
package app.mapper

import jp.cyrinix.code.model.Enquete.EnqueteData
import jp.cyrinix.code.model.Enquete.Question.QuestionType
import jp.cyrinix.code.model.enquete.Enquete
import jp.cyrinix.code.model.enquete.OrderedRawQuestion
import jp.cyrinix.code.model.enquete.Question
import jp.cyrinix.code.model.enquete.listitem.EnqueteListItem
import jp.cyrinix.code.model.enquete.listitem.FreeAnswerListItem
import jp.cyrinix.code.model.enquete.listitem.ImageAnswerListItem
import jp.cyrinix.code.model.enquete.listitem.MultiAnswerListItem
import jp.cyrinix.code.model.enquete.listitem.SingleAnswerListItem

class EnqueteAnswerMapper {
    /**
     * Walks model.questions in order. For each question, it keeps only the items whose class fits
     * that question's type and whose questionId matches. Items of any other class are ignored for
     * that question.
     */
    fun toSubmitAnswerMap(
        model: Enquete,
        originId: Int,
        playerId: Int,
        items: List<EnqueteListItem>
    ): MutableMap<String, Any> {
        return mutableMapOf<String, Any>().apply {
            model.questions.forEach { question ->
                when (question.type) {
                    // Each checked item writes to the same key, so the last checked item in the
                    // items list wins. For example, checked options 3 then 5 leave 5.
                    QuestionType.SINGLE_ANSWER -> {
                        items.filterIsInstance<SingleAnswerListItem>()
                            .filter { question.id == it.questionId && it.checked }
                            .forEach { this[question.submitKey] = it.optionId }
                    }
                    // Unlike the other branches, this one always writes the key, even as an empty
                    // list when nothing is checked.
                    QuestionType.MULTIPLE_ANSWER -> {
                        val key = question.submitKey

                        val answers = items.filterIsInstance<MultiAnswerListItem>()
                            .filter { question.id == it.questionId && it.checked }
                            .map { it.optionId }
                            .distinct()
                        this[key] = answers
                    }
                    // Checked state is not consulted here. Every matching item overwrites the key,
                    // so the last one wins.
                    QuestionType.FREE_ANSWER -> {
                        items.filterIsInstance<FreeAnswerListItem>()
                            .filter { question.id == it.questionId }
                            .forEach { this[question.submitKey] = it.text }
                    }
                    // Like free answers, the last matching item's bitmap is the value that stays.
                    QuestionType.IMAGE_ANSWER -> {
                        items.filterIsInstance<ImageAnswerListItem>()
                            .filter { question.id == it.questionId }
                            .forEach { this[question.submitKey] = it.bitmap }
                    }
                    else -> {}
                }
            }
            // These fixed keys are written after the answers, so they replace any answer whose
            // submitKey has the same name.
            this["origin_id"] = originId
            this["player_id"] = playerId
            this["enquete_id"] = model.id
        }
    }

    /**
     * Commodity fields stay empty strings when last_evidence_commodity is null. A null image also
     * becomes an empty string.
     */
    fun toEnquete(entity: EnqueteData): Enquete {
        var makerName = ""          // 製造者名
        var commodityName = ""      // 商品名
        var commodityImageUrl = ""  // 商品画像
        var receiptImageUrl = ""    // 商品の領収証画像
        var receiptImages = arrayListOf<String>()
        if (entity.last_evidence_commodity != null) {
            makerName = entity.last_evidence_commodity.maker_name
            commodityName = entity.last_evidence_commodity.name
            commodityImageUrl = entity.last_evidence_commodity.image ?: ""
            // When receipt_urls is null or empty, receiptImageUrl stays "" and receiptImages stays
            // an empty list. Otherwise the first URL becomes the single receipt URL.
            if (!entity.last_evidence_commodity.receipt_urls.isNullOrEmpty()) {
                receiptImageUrl = entity.last_evidence_commodity.receipt_urls[0]
                receiptImages = entity.last_evidence_commodity.receipt_urls
            }
        }

        val questions: MutableList<Question> = mutableListOf()
        // The index is the question's zero-based position in entity.questions. A null entry throws
        // NullPointerException through !!.
        entity.questions.forEachIndexed { index, raw -> questions.add(Question(OrderedRawQuestion(index, raw!!))) }

        return Enquete(
            id = entity.id,
            maker = makerName,
            commodity = commodityName,
            imageURL = commodityImageUrl,
            receiptURL = receiptImageUrl,
            questions = questions,
            receiptURLs = receiptImages
        )
    }
}
