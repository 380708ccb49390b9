/*
 * Pairs a required creation date with a nullable clearedAt date.
 */
package jp.cyrinix.code.api.response.quest

import java.util.Date

data class Player (
        val createdAt: Date,
        val clearedAt: Date?
)
