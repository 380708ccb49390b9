/*
 * Carries a thrown error as an event whose id starts null and can be set later.
 */
package messaging

class ErrorEvent(
    val cause: Throwable,
): Identifiable {
    override var id: String? = null
}
