package app.events.model

/**
 * What an EventHandler receives with a page name.
 */
open class EventData
