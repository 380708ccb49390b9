package api

/**
 * Handed to the REST client factory with the other dependencies of its calls.
 */
interface CodeApiCallPlayer
