/*
 * Carries ad size and UUID; as a plain class, equality is by identity, not by values.
 */
package app.action

import com.google.android.gms.ads.AdSize

import java.util.UUID

class AdViewAction(val adSize: AdSize, val uuid: UUID) : Action()
