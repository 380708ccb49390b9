package model

/** Location permission the user granted: always (background too), only while using the app, or none. */
enum class PermissionStatus {
    ALWAYS,
    USING_APP,
    NOT;

    /** Whether location may be read at all. */
    val isEnabled: Boolean get() = this != NOT
}
