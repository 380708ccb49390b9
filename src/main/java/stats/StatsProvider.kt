package stats

/**
 * Registered in Koin by AppModules; no caller in the tree asks it for anything yet.
 */
interface StatsProvider
