package app.apollo

import api.ApiBadRequestException
import api.ApiDecodeException
import api.ApiTimeoutException
import api.ApiUnauthorizedException
import api.RewardException
import java.io.IOException

interface ErrorMapping {

	object ErrorMapper {
		fun mapError(
			errorMapping: ErrorMapping,
			e: Throwable
		) : Throwable {
			// IOException and Y.c_2 both become ApiTimeoutException; anything unmatched is wrapped
			// in RewardException.
			when (e) {
				is IOException -> {
					return ApiTimeoutException
				}
				is Y.c_2 -> {
					return ApiTimeoutException
				}
				is Y.b_2 -> {
					// Map by the error's code
					when (e.a()) {
						303 -> {
							return ApiDecodeException
						}
						409 -> {
							return ApiBadRequestException
						}
					}
					// Any code other than 303 or 409 becomes ApiUnauthorizedException.
					return ApiUnauthorizedException
				}
				else -> {}
			}
			return RewardException(e)
		}
	}
}
