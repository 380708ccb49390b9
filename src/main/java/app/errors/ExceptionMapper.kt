/*
 * Turns a Throwable into an ErrorAction that always carries the caller's tag. Implementers inherit
 * mapException as a default method. Only the MessageError branch passes extra data to its action,
 * its errorMessage.
 */
package app.errors

import analytics.CrashReporter
import api.ApiBadRequestException
import api.ApiDecodeException
import api.ApiEmptyBodyException
import api.ApiInvalidTokenException
import api.ApiTimeoutException
import api.ApiUnauthorizedException
import api.MessageError
import app.action.AlertTagAction
import app.action.ClearTagAction
import app.action.ErrorAction
import app.action.ErrorWithDetailAction
import app.action.LoadingTagAction
import app.action.RefreshTagAction
import app.action.ResetTagAction
import app.action.SimpleErrorAction
import app.action.TaggedErrorAction

interface ExceptionMapper {
    // Known API failures map to a tagged action; anything else is reported before falling back to an alert
    fun mapException(fc: CrashReporter, tag: String, e: Throwable): ErrorAction {
        // Branches are tried top to bottom and the first match wins, so if one listed exception
        // type extends another, reordering branches changes its action.
        return when (e) {
            is ApiTimeoutException ->
                RefreshTagAction(tag)
            is ApiInvalidTokenException ->
                SimpleErrorAction(tag)
            is ApiEmptyBodyException ->
                ClearTagAction(tag)
            is ApiBadRequestException ->
                ResetTagAction(tag)
            is ApiDecodeException ->
                LoadingTagAction(tag)
            is MessageError ->
                ErrorWithDetailAction(tag, e.errorMessage)
            is ApiUnauthorizedException ->
                TaggedErrorAction(tag)
            else -> {
                // Only unmatched throwables reach fc.report; every mapped API exception returns
                // without being reported.
                fc.report(e)
                AlertTagAction(tag)
            }
        }
    }
}
