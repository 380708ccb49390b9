package app.zenvirio.ui

/** Which location access the movement bottle asks for, by the device's Android version. */
enum class PointExchangeRow { JUST_ALLOW, ALWAYS_ALLOW, ALWAYS_ALLOW_FINE }
