package model

/** Location permission the user granted: always (background too), only while using the app, or none. */
enum class PermissionStatus {
    ALWAYS,
    USING_APP,
    NOT
}
