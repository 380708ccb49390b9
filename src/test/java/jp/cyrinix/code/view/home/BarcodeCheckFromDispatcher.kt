package jp.cyrinix.code.view.home

import android.Manifest
import android.content.Intent
import java.io.File
import jp.cyrinix.code.view.receiptcapturev3.StillCamera
import jp.cyrinix.code.view.review.PreCameraActivity
import network.ServerApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app started for the signed-in [user], its camera granted and taking blank stills. */
internal fun signInWithCamera(user: String) {
    jp.cyrinix.code.view.unsubscribeEarlierScreens()
    ServerApp.start()
    ServerApp.signIn(user)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    StillCamera.install(File.createTempFile("still", ".jpg"))
}

/** The barcode check that the capture dispatcher, opened with [toPre], opens. */
internal fun openBarcodeCheck(toPre: Intent): NewBarcodeCheckActivity {
    val app = RuntimeEnvironment.getApplication()
    val pre = Robolectric.buildActivity(PreCameraActivity::class.java, toPre.setClass(app, PreCameraActivity::class.java)).setup().get()
    val toCheck = Intent(shadowOf(pre).nextStartedActivityForResult.intent).setClass(app, NewBarcodeCheckActivity::class.java)
    return Robolectric.buildActivity(NewBarcodeCheckActivity::class.java, toCheck).setup().get()
}
