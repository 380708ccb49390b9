package pridemex.v2.usecase

/**
 * Gives where the camera of the past purchase list stores review images.
 */
interface PrideMexListV2OnClickCameraUseCase {
    fun execute(): PrideMexListV2OnClickCameraUseCaseResult
}
