/*
 * Exception carrying a message and keeping the given exception as cause.
 */
package ui

class WrappedException(
    msg: String,
    parent: Exception,
) : Exception(msg, parent)
