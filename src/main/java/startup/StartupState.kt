/*
 * State of the startup screen, holding only whether the user is logged in, which defaults to
 * false.
 */
package startup

data class StartupState(val isLoggedIn: Boolean = false)
