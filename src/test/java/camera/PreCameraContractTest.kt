/*
 * Checks the contract from newPreCameraContract in both directions. createIntent sets flags only
 * for the home scan parameter. parseResult restores a PermissionDenied result that holds the
 * original request. The result intent is written to a Parcel and read back first, so the extras
 * really are unmarshalled. parseResult then returns null for a cancelled result and for a missing
 * intent.
 */
package camera

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.camera.PreCameraResultParam
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreCameraContractTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun onlyTheHomeScanReordersAndADeniedPermissionComesBackWithItsRequest() {
        val context = RuntimeEnvironment.getApplication()
        val contract = newPreCameraContract()
        // The receipt request is reused inside the denied result, so the equality check shows it
        // survives the round trip.
        val receipt = PreCameraCallParam.ToGartaNia(true, false, YMD(2026, 12, 15), false)

        // The home scan call's flags are compared as one whole value; the receipt call gets none.
        assertEquals(0x00030000, contract.createIntent(context, PreCameraCallParam.ToPelriRenFromHome("milk")).flags)
        assertEquals(0, contract.createIntent(context, receipt).flags)

        // The result comes back through a parcel, as it does across processes.
        val parcel = Parcel.obtain()
        // The extra is stored under "resultParam", the key parseResult is expected to read.
        Intent().putExtra("resultParam", PreCameraResultParam.PermissionDenied(receipt)).writeToParcel(parcel, 0)
        // Reading must start again at position 0 after the write.
        parcel.setDataPosition(0)
        // The class loader is set so the Parcelable extra's class can be found when it is
        // unmarshalled.
        val returned = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(PreCameraContractTest::class.java.classLoader) }
        // The parcel is recycled only after the intent has been created from it.
        parcel.recycle()

        assertEquals(PreCameraResultParam.PermissionDenied(receipt), contract.parseResult(Activity.RESULT_OK, returned))
        // RESULT_CANCELED yields null even when a valid extra is present.
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, returned))
        assertNull(contract.parseResult(Activity.RESULT_OK, null))
    }
}
