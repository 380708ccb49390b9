/*
 * Five link and status flags, the value ExternalServicesV2OnCreateUseCase emits.
 */
package drarolin

data class ExternalServicesOnCreateResult(
    val sptvActive: Boolean,
    val isWaonLinked: Boolean,
    val isPexLinked: Boolean,
    val isSelfLinked: Boolean,
    val isSmsAuthenticated: Boolean,
)
