/*
 * Supplies an error handler that maps any throwable through ErrorMapping's shared ErrorMapper
 * rules.
 */
package app.apollo

import app.apollo.ErrorMapping.ErrorMapper

class DefaultErrorHandler : ErrorMapperInterface, ErrorMapping {

	override fun mapError(e: Throwable): Throwable {
		return ErrorMapper.mapError(this, e)
	}
}
