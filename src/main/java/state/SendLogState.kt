package state

/** Whether a log-sending run is going on; value is what the SDK keeps in its preferences. */
enum class SendLogState(val value: String) {
    RUNNING("running"),
    STOP("stop"),
}
