package pridemex.v2.usecase

import kotlinx.coroutines.flow.Flow

/**
 * The past purchase list's opening data, reloaded first when asked.
 */
interface PrideMexListV2OnCreateUseCase {
    suspend operator fun invoke(reload: Boolean): Flow<PrideMexListV2OnCreateUseCaseResult>
}
