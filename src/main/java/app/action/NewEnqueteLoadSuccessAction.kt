/*
 * Carries the ReceivedEnquete delivered when loading a new enquete succeeds.
 */
package app.action

import jp.cyrinix.code.model.enquete.ReceivedEnquete

data class NewEnqueteLoadSuccessAction(val received: ReceivedEnquete) : Action()
