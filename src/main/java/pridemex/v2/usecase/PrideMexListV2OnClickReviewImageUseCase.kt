package pridemex.v2.usecase

import jp.cyrinix.code.model.pridemex.PrideMexItem

/**
 * What a tap on a reviewed item's image opens.
 */
interface PrideMexListV2OnClickReviewImageUseCase {
    suspend operator fun invoke(item: PrideMexItem): PrideMexListV2OnClickReviewImageUseCaseResult
}
