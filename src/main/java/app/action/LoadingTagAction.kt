/*
 * Like the other tag actions, it only hands its tag to ErrorAction.
 */
package app.action

class LoadingTagAction(tag: String) : ErrorAction(tag)
