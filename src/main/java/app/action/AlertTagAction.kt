/*
 * Passes its tag to the ErrorAction superclass constructor and adds nothing of its own.
 */
package app.action

class AlertTagAction(tag: String) : ErrorAction(tag)
