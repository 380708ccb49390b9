/*
 * Immutable record of a count, a confirmed flag and a showing Date.
 */
package jp.cyrinix.code.model.shard

import java.util.Date

data class ShardGuide(
        val count: Int,
        val confirmed: Boolean,
        val showDate: Date
)
