package jp.cyrinix.code.model.event

/**
 * An event EventTracker can record: its name and kind.
 */
interface TrackableEvent {
    val eventName: String

    val kind: String
}
