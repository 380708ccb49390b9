/*
 * Opens the terms screen on the main thread, unless callers asked to skip agreed users and an
 * agreement exists, in which case BB_TERMS_AGREED goes to the app.
 */
package jp.valnerio.manager

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.util2.LogUtil
import dao.BbSettingsDao
import errors.BbErrorCode
import jp.valnerio.activity.BbTermsActivity

internal fun BbManager.openTermsOfUse(
    isIgnoreIfAgreed: Boolean,
    activity: Activity,
    scrollMessage: String,
    isNeedScrollToAgreeBtn: Boolean,
    isShowNotAgreeBtn: Boolean
) {
    val bbSettings = BbSettingsDao.getInstance().getBbSettings()
    // Any agreementTimeStamp above 0 counts as agreed; with isIgnoreIfAgreed false the screen
    // opens regardless.
    if (isIgnoreIfAgreed && bbSettings.agreementTimeStamp > 0) {
        LogUtil.logDebug("BbManager", "confirmTermsOfUse() already agreed.")
        sendNotificationToApp(BbErrorCode.BB_TERMS_AGREED, "")
        LogUtil.logDebug("BbManager", "confirmTermsOfUse() end")
        return
    }
    val newIntent = Intent(activity, BbTermsActivity::class.java)
    // A null or empty stored apiKey falls back to argApiKey.
    newIntent.putExtra(
        "key.bb.apiKey",
        if (bbSettings.apiKey.isNullOrEmpty()) argApiKey else bbSettings.apiKey
    )
    newIntent.putExtra("key.bb.ScrollMessage", scrollMessage)
    newIntent.putExtra("key.bb.NeedScrollToAgree", isNeedScrollToAgreeBtn)
    newIntent.putExtra("key.bb.AgreeBtnEnable", isShowNotAgreeBtn)
    // Posting to the main looper lets callers on any thread start the activity.
    val handler = Handler(Looper.getMainLooper())
    handler.post {
        activity.startActivity(newIntent)
    }
}
