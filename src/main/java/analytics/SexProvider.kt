package analytics

/**
 * Bound in the core Koin module; nothing resolves it by a member yet.
 */
interface SexProvider
