/*
 * Wraps a plain string in a StringIdentifier usable as a Koin qualifier.
 */
package app.identifier

fun create(name: String): StringIdentifier = StringIdentifier(name)
