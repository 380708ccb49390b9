package event

/** Event of a beacon or geofence; value is the event kind stored in the SDK's logs. */
enum class BeaconEvent(val value: Int) {
    ENTER(1),
    EXIT(2),
    SCAN_ERROR(3),
}
