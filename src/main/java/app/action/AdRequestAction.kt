/*
 * Carries ad size, slot and UUID; as a plain class, instances compare only by identity.
 */
package app.action

import com.google.android.gms.ads.AdSize

import java.util.UUID

class AdRequestAction(val adSize: AdSize, val slot: Int, val uuid: UUID) : Action()
