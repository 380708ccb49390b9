package app.action

/** Sign-up stopped: the e-mail address is not valid, or the server refused it. */
object InvalidEmailAction : Action()
