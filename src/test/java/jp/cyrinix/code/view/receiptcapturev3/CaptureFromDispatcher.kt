package jp.cyrinix.code.view.receiptcapturev3

import android.Manifest
import android.content.Intent
import analytics.writeReceiptImage
import app.preference.PreferenceStore
import java.io.File
import java.util.concurrent.TimeUnit
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.review.PreCameraActivity
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Receipt capture as the capture dispatcher opens it, its camera taking a receipt's still printed with [still] (the app started); a [fresh] receipt clears the stored ones. */
internal fun openCaptureFromDispatcher(still: String = "2024/05/31 18:05\n合計 360", fresh: Boolean = false): GartaNiaV3Activity {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    // The picture camera (the other choice being CameraX) is the one that takes the still.
    GlobalContext.get().get<PreferenceStore>().setStillCameraControlVersion(1)
    StillCamera.install(writeReceiptImage(File.createTempFile("still", ".jpg"), still))

    val dispatcher = Robolectric.buildActivity(PreCameraActivity::class.java, Intent(app, PreCameraActivity::class.java)
        .putExtra("callParam", PreCameraCallParam.ToGartaNia(fresh, false, null, false))).setup().get()
    var opened: Intent? = null
    for (i in 0 until 100) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        opened = shadowOf(dispatcher).nextStartedActivityForResult?.intent
        if (opened != null) break
        Thread.sleep(5)
    }
    assertEquals(GartaNiaV3ActivityAlias::class.java.name, opened!!.component!!.className)
    return Robolectric.buildActivity(GartaNiaV3Activity::class.java, Intent(opened).setClass(app, GartaNiaV3Activity::class.java))
        .setup().get()
}
