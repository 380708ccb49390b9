/*
 * Reply carrying a result string, nullable Enquete.EnqueteData contents and a nullable
 * Enquete.MissingProfileData error.
 */
package jp.cyrinix.code.api.response.enquete

import jp.cyrinix.code.model.Enquete

data class EnqueteShowResponse(
        val result: String,
        val contents: Enquete.EnqueteData?,
        val error: Enquete.MissingProfileData?
)
