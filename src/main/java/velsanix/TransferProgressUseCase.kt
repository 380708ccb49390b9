package velsanix

/**
 * Reads where a purchase-record transfer stands.
 */
interface TransferProgressUseCase {
    suspend fun execute(checkProgress: Boolean, isRedo: Boolean): ProgressState
}
