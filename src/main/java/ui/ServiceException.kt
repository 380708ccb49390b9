/*
 * Message-only exception type, also marked with KeepAnnotation.
 */
package ui

import common.KeepAnnotation

@KeepAnnotation
class ServiceException(
    msg: String,
) : Exception(msg)
