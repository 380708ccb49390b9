/*
 * Tag-only error action; it never equals a SimpleErrorAction, even one with the same tag.
 */
package app.action

class TaggedErrorAction(tag: String) : ErrorAction(tag = tag)
