/*
 * Holds Finish, which the view model sends once registration succeeds.
 */
package dorletro

sealed class DorleTroEffect {
    object Finish : DorleTroEffect()
}
