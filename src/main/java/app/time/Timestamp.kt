package app.time

/**
 * What bridge.PlaybackState reports as its error; nothing reads a member of it.
 */
class Timestamp
