/*
 * Action pairing raw bytes with a path string; as a plain class, equality is by identity.
 */
package app.action2

import app.action.Action

class FileSaveAction(val data: ByteArray, val path: String): Action()
