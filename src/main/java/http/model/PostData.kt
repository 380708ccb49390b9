/*
 * A Gson-mapped request body record, which can be built directly or from a recorded
 * HttpTransaction.
 */
package http.model

import com.google.gson.annotations.SerializedName

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction

import params.HttpParams

/**
 * When built from a transaction with no request content type, mimeType falls back to
 * application/octet-stream. text then takes the raw request body, which may be null.
 */
data class PostData(
    @field:SerializedName("mimeType")
    val mimeType: String,

    // Never filled in; always null.
    val params: HttpParams? = null,

    @field:SerializedName("text")
    val text: String? = null,

    @field:SerializedName("comment")
    val comment: String? = null
) {
    // for Transaction.
    constructor(transaction: HttpTransaction) : this(
        transaction.requestContentType ?: "application/octet-stream",
        text = transaction.requestBody
    )
}
