package analytics

/**
 * Makes random identifiers (OAuth state values, file names); RandomUuidGenerator is the implementation.
 */
interface UuidGenerator {
    fun generate(): String
}
