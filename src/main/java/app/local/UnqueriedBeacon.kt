/*
 * Holds one beacon record in mutable fields: identifiers, first and last detection times, a
 * position with horizontal and vertical accuracy, and signal values. Every field has a zero or
 * empty default, so it can be built with no arguments and filled in later.
 */
package app.local

data class UnqueriedBeacon (
    var beaconId: Long = 0,
    var uuid: String = "",
    var major: Int = 0,
    var minor: Int = 0,
    var address: String = "",
    var firstDetected: Long = 0,
    var lastDetected: Long = 0,
    var wildcardBeaconId: Long = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var altitude: Double = 0.0,
    var accuracyHorizontal: Float = 0.0f,
    var accuracyVertical: Float = 0.0f,
    var timeLag: Long = 0,
    var rssi: Int = 0,
    var power: Int = 0
){
    /**
     * Prints every constructor field in declaration order under a LocalUnqueriedBeacon label, with
     * beaconId shown as id. A field added to the constructor must also be added here to appear in
     * this output.
     */
    override fun toString(): String {
        return "LocalUnqueriedBeacon(" +
                "id=$beaconId, " +
                "uuid=$uuid, " +
                "major=$major, " +
                "minor=$minor, " +
                "address=$address, " +
                "firstDetected=$firstDetected, " +
                "lastDetected=$lastDetected, " +
                "wildcardBeaconId=$wildcardBeaconId, " +
                "latitude=$latitude, " +
                "longitude=$longitude, " +
                "altitude=$altitude, " +
                "accuracyHorizontal=$accuracyHorizontal, " +
                "accuracyVertical=$accuracyVertical, " +
                "timeLag=$timeLag, " +
                "rssi=$rssi, " +
                "power=$power)"
    }
}
