/*
 * Passes its tag to ErrorAction and defines nothing further itself.
 */
package app.action

class RefreshTagAction(tag: String) : ErrorAction(tag)
