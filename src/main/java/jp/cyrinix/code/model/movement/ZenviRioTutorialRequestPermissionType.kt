package jp.cyrinix.code.model.movement

import android.Manifest

/**
 * The kind of location permission request the OS version offers, and the permissions its system
 * dialog can ask for (the others are granted only in the app's settings screen).
 */
enum class ZenviRioTutorialRequestPermissionType(val dialogPermissions: List<String>) {
    /** API 28 and lower: one allow/deny dialog; location is then always allowed. */
    ALLOW_DENY(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),

    /** API 29: the dialog offers always, while in use, or deny. */
    ALWAYS_WHILE_DENY(
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
    ),

    /** API 30: the dialog offers only while in use or deny; always is set in settings. */
    WHILE_ONLY_DENY(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),

    /** API 31 and later: precise or approximate, while in use or deny; always is set in settings. */
    FINE_COARSE_WHILE_ONLY_DENY(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)),
}
