/*
 * Turns low-level Apollo and IO failures into the app's api exceptions. Implementers inherit
 * mapError, which forwards to ErrorMapper, so every implementer shares one set of rules.
 */
package app.apollo

import api.ApiBadRequestException
import api.ApiDecodeException
import api.ApiTimeoutException
import api.ApiUnauthorizedException
import api.RewardException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import java.io.IOException

interface ErrorMapping {

	fun mapError(e: Throwable): Throwable = ErrorMapper.mapError(this, e)

	object ErrorMapper {
		fun mapError(
			errorMapping: ErrorMapping,
			e: Throwable
		) : Throwable {
			// IOException and ApolloNetworkException both become ApiTimeoutException; anything unmatched is wrapped
			// in RewardException.
			when (e) {
				is IOException -> {
					return ApiTimeoutException.INSTANCE
				}
				is ApolloNetworkException -> {
					return ApiTimeoutException.INSTANCE
				}
				is ApolloHttpException -> {
					// Map by the error's code
					when (e.statusCode) {
						303 -> {
							return ApiDecodeException.INSTANCE
						}
						409 -> {
							return ApiBadRequestException.INSTANCE
						}
					}
					return ApiUnauthorizedException.INSTANCE
				}
				else -> {}
			}
			return RewardException(e)
		}
	}
}
