/*
 * Plain exception type that carries only the given message text.
 */
package ui

class MessageException(
    msg: String,
) : Exception(msg)
