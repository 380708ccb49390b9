package app.repository

/**
 * Marker for the holder of the app's preference store (PreferenceProviderImpl); callers use no members.
 */
interface PreferenceProvider
