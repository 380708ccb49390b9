package data.remote

import api.ExceptionMapper

/**
 * The remote data stores' `throwable.mapException()`: the same translation as
 * [ExceptionMapper.mapException].
 */
internal fun Throwable.mapException(): Throwable =
    ExceptionMapper.DefaultErrorTranslator.translate(null, this)
