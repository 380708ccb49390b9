/*
 * Exception carrying only a message, marked with KeepAnnotation.
 */
package ui

import common.KeepAnnotation

@KeepAnnotation
class ConnectionException(
    msg: String,
) : Exception(msg)
