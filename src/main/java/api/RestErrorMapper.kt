package api

/** The ErrorMapper the REST remote data stores take: maps a failed call to the app's API exceptions. */
class RestErrorMapper : ErrorMapper, ExceptionMapper {
    override fun mapError(e: Throwable): Throwable = ExceptionMapper.DefaultErrorTranslator.translate(this, e)
}
