/*
 * Lists five navigation targets as data-free singleton objects in a sealed class, allowing
 * exhaustive matching.
 */
package lanlebex

sealed class GartaNiaNavigation {
    object NavigateBackward : GartaNiaNavigation()
    object NavigateForward : GartaNiaNavigation()
    object NavigateFinish : GartaNiaNavigation()
    object NavigateClose : GartaNiaNavigation()
    object NavigateRetry : GartaNiaNavigation()
}
