/*
 * Tag-only error action; it equals only another SimpleErrorAction with that tag.
 */
package app.action

class SimpleErrorAction(tag: String) : ErrorAction(tag = tag)
