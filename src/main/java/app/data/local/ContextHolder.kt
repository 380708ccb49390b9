/*
 * Holds an Android Context in a public property, typed as a DeleteSelfClaimRequestUseCase.
 */
package app.data.local

import android.content.Context

class ContextHolder(val context: Context) : DeleteSelfClaimRequestUseCase
