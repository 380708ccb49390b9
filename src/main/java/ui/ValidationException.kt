/*
 * Exception type holding just a message, with no cause attached.
 */
package ui

class ValidationException(
    msg: String,
) : Exception(msg)
