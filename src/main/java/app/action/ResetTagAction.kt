/*
 * Has the same shape as the other tag actions: its tag goes to ErrorAction.
 */
package app.action

class ResetTagAction(tag: String) : ErrorAction(tag)
