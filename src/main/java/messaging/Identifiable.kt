package messaging

/**
 * An event that may carry an id.
 */
interface Identifiable {
    val id: String?
}
