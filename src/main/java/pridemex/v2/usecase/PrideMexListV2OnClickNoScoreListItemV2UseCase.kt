package pridemex.v2.usecase

import jp.cyrinix.code.model.pridemex.PrideMexItem

/**
 * What a tap on an item without a score opens.
 */
interface PrideMexListV2OnClickNoScoreListItemV2UseCase {
    suspend operator fun invoke(item: PrideMexItem): PrideMexListV2OnClickNoScoreListItemV2UseCaseResult
}
