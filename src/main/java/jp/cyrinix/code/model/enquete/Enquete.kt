/*
 * Holds one survey's maker, commodity, image and receipt links, and its questions.
 */
package jp.cyrinix.code.model.enquete

data class Enquete(
    var id: Int,
    var maker: String,
    var commodity: String,
    var imageURL: String,
    var receiptURL: String,
    var questions: List<Question>,
    var receiptURLs: List<String>
)
