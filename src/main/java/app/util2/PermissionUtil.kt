/*
 * Maps the app's location permission grants to a PermissionStatus. On API 29 and above, background
 * plus fine location gives ALWAYS and fine location alone gives USING_APP; below 29, fine location
 * alone gives ALWAYS. Every other case, including a coarse-only grant, gives NOT.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import model.PermissionStatus

class PermissionUtil {
    companion object {
        private val TAG = "PermissionUtil"

        private fun checkPermission(context: Context, permission: String): Boolean {
            LogUtil.logDebug(TAG, "checkLocationPermission")
            // Compares against PERMISSION_GRANTED, so any result other than granted maps to false.
            return if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, permission)) {
                LogUtil.logDebug(TAG, "権限なし($permission)")
                false
            } else {
                // 権限あり
                LogUtil.logDebug(TAG, "権限あり($permission)")
                true
            }
        }

        fun getLocationPermission(context: Context): PermissionStatus {
            if (Build.VERSION.SDK_INT >= 29) {
                // バックグラウンドで位置情報取得許可確認
                val permBack = checkPermission(
                    context, "android.permission.ACCESS_BACKGROUND_LOCATION"
                )
                // フォアグランドで位置情報許可確認
                val permFine = checkPermission(
                    context, "android.permission.ACCESS_FINE_LOCATION"
                )
                if (permBack && permFine) {
                    return PermissionStatus.ALWAYS
                } else if (permFine) {
                    return PermissionStatus.USING_APP
                }
            } else {
                // 位置情報取得許可確認
                if (checkPermission(
                        context, "android.permission.ACCESS_FINE_LOCATION"
                )) {
                    // Below API 29 there is no separate background permission, so a fine location
                    // grant counts as ALWAYS.
                    return PermissionStatus.ALWAYS
                }
            }
            return PermissionStatus.NOT
        }
    }
}
