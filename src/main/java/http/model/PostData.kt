package http.model

import b5.c_2

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction

import params.HttpParams

/**
 * Built from a transaction, a missing request content type becomes application/octet-stream and
 * the request body becomes the text.
 */
data class PostData(
    @field:c_2("mimeType")
    val mimeType: String,

    // Never filled in; always null.
    val params: HttpParams? = null,

    @field:c_2("text")
    val text: String? = null,

    @field:c_2("comment")
    val comment: String? = null
) {
    // for Transaction.
    constructor(transaction: HttpTransaction) : this(
        transaction.requestContentType ?: "application/octet-stream",
        text = transaction.requestBody
    )
}
