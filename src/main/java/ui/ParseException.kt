/*
 * Exception type whose only content is the supplied message string.
 */
package ui

class ParseException(
    s: String,
) : Exception(s)
