/*
 * Declares, as a sealed hierarchy, every event the tutorial code can receive, so a `when` over
 * Event must cover each case to compile. Most events are payload-free singletons, while the data
 * classes carry lists of denied location permissions, a ZenviRioTutorialRequestPermissionType, or
 * Boolean flags, and compare by value.
 */
package movement.tutorial

import jp.cyrinix.code.model.movement.ZenviRioTutorialRequestPermissionType

sealed class Event {

    data object OnStarterGone : Event()

    data object OnWatchTutorialClick : Event()

    data object OnNextOnHelloClick : Event()

    data class OnNextOnHowToCollectClick(
        /**
         * 拒否された位置情報の許可
         */
        val deniedLocationPermissions: List<String>,
    ) : Event()

    data object OnNextOnBonusClick : Event()

    data object OnNextOnWatchAdForShardClick : Event()

    /**
     * Carries the request type together with the denied list, the same pair that
     * OnSystemPermissionDialogResult repeats below.
     */
    data class OnNextOnIntermissionClick(
        val requestPermissionType: ZenviRioTutorialRequestPermissionType,
        /**
         * 拒否された位置情報の許可
         */
        val deniedLocationPermissions: List<String>,
    ) : Event()

    data object OnAlwaysPermitClick : Event()

    data object OnLaterClick : Event()

    data object OnBackFromLocationSettings : Event()

    data class OnFakeAdCloseClick(
        /**
         * 位置情報許可が得られているか
         */
        val isLocationPermissionGranted: Boolean,
    ) : Event()

    data object OnNextOnPleaseGrantPermissionClick : Event()

    data object OnAdRewardClick : Event()

    data object OnFakeAdAnimationEnd : Event()

    data object OnLocationPermissionDialogDismiss : Event()

    data class OnLocationPermissionDialogClick(val hasAllPermissions: Boolean) : Event()

    /**
     * results maps each String key to a Boolean and arrives with the same two fields the
     * intermission click carried, so one event holds all of its inputs.
     */
    data class OnSystemPermissionDialogResult(
        val requestPermissionType: ZenviRioTutorialRequestPermissionType,
        /**
         * 拒否された位置情報の許可
         */
        val deniedLocationPermissions: List<String>,
        val results: Map<String, Boolean>,
    ) : Event()
}
