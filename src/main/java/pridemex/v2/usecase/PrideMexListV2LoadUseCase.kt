package pridemex.v2.usecase

import jp.cyrinix.code.model.pridemex.PrideMexTab

/**
 * Loads one page of the past purchases of a tab.
 */
interface PrideMexListV2LoadUseCase {
    suspend operator fun invoke(tab: PrideMexTab, page: Int)
}
