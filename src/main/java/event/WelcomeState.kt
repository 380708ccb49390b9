package event

/**
 * The welcome screen's only state; WelcomeViewModel starts with it.
 */
object WelcomeState
