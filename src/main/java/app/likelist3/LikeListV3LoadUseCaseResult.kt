/*
 * Holds one fetched page of likes and whether paging has ended.
 */
package app.likelist3

import jp.cyrinix.code.model.pridemex.LikeListV3Data

data class LikeListV3LoadUseCaseResult(
    val likes: List<LikeListV3Data>,
    val pageEnd: Boolean,
)
