/*
 * Wraps an optional PendingIntent so it can be carried as a Parcelable, and reports which app
 * package created it. The PendingIntent is stored inside a Bundle that the Parcel constructor
 * reads back. createBroadcast makes an immutable broadcast PendingIntent owned by the calling app.
 */
package jp.valnerio.entities.coordination

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class NotificationCreatorInfo constructor(private val pendingIntent: PendingIntent?) : Parcelable {
    /**
     * The class loader is passed so the Bundle can rebuild the PendingIntent it contains.
     */
    private constructor(parcel: Parcel) : this(parcel.readBundle(NotificationCreatorInfo::class.java.classLoader))

    constructor(bundle: Bundle?) : this(
        if (bundle != null) {
            // From API 33 the typed getParcelable is used. On older versions the unchecked form is
            // used. Both give null when the key is missing.
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("pendingIntent", PendingIntent::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("pendingIntent")
            }
        } else {
            null
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeBundle(Bundle().apply {
            putParcelable("pendingIntent", pendingIntent)
        })
    }

    /**
     * Gives the package name of the app that created the PendingIntent, or "" when none is held.
     */
    fun getCreatorPackage(): String = pendingIntent?.creatorPackage ?: ""

    companion object NotificationCreatorInfoCompanion {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationCreatorInfo> {
            override fun createFromParcel(source: Parcel): NotificationCreatorInfo {
                return NotificationCreatorInfo(source)
            }

            override fun newArray(size: Int): Array<NotificationCreatorInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Request code 0 with an empty Intent, so repeated calls from the same app match the same
         * PendingIntent. FLAG_IMMUTABLE is required on newer Android versions, which reject a
         * PendingIntent created without a mutability flag.
         */
        fun createBroadcast(context: Context): NotificationCreatorInfo {
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(),
                PendingIntent.FLAG_IMMUTABLE
            )

            return NotificationCreatorInfo(pendingIntent)
        }
    }
}
