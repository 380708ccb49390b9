/*
 * Forwards its tag to ErrorAction, adding no fields or behavior of its own.
 */
package app.action

class ClearTagAction(tag: String) : ErrorAction(tag)
