package jp.cyrinix.code.view.licenses

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import jp.cyrinix.code.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LicensesActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aliasIntentOpensTheListReadFromTheLicencesAsset() {
        val intent = LicensesActivityAlias.createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(LicensesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Without a measure and a layout no view holder is bound, and
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Three must match the number of entries the screen loads, so adding or removing a licence
        // changes this count.
        assertEquals(3, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Gson", first.findViewById<TextView>(R.id.libraryName)!!.text.toString())
        assertEquals("Copyright 2008 Google Inc.", first.findViewById<TextView>(R.id.copyright)!!.text.toString())
    }
}
