package app.data.local

/**
 * The type ContextHolder is handed out as; it declares no members.
 */
interface DeleteSelfClaimRequestUseCase
