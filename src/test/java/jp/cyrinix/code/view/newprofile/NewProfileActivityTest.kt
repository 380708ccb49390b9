/*
 * Opens the profile editor through a my page deep link. It makes one save attempt that is refused
 * and three real edits, then reads the profile back from the server and from the app's shared
 * profile data. The editor is a RecyclerView whose rows are reached by adapter position, and row
 * forces a full layout so that every position up to 12 has a view holder. The main looper is idled
 * after each action, and waitUntil polls for results that arrive asynchronously.
 */
package jp.cyrinix.code.view.newprofile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabeledInputBinding
import app.binding.SearchListBinding
import app.binding.SpinnerFormBinding
import app.binding.TextInputFormBinding
import app.repository.ProfileRepository2
import app.repository.ShardRepository
import jp.cyrinix.code.R
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.view.mypagev3.MyPageV3Activity
import jp.cyrinix.code.view.mypagev3.MyPageV3CallParam
import jp.cyrinix.code.view.mypagev3.createIntent
import kotlinx.coroutines.runBlocking
import network.ServerApp
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.Server

/**
 * The profile link opens the profile editor from my page; the user's choices, birthday and zip code
 * are saved to the server stand-in, and an empty zip code is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class NewProfileActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun profileLinkOpensEditorThatSavesChangesToServer() {
        ServerApp.start()
        val id = "new-profile-" + System.nanoTime()
        // The nanoTime suffix gives each run its own user, whose email is asserted below.
        val token = ServerApp.signIn(id)
        // The gender as the profile wizard after sign-up sends it.
        OkHttpClient().newCall(
            Request.Builder().url(Server.url() + "v1/my/profile/update_part").header("x-rni-access-token", token)
                .post("""{"profile":{"sex_id":2}}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        // runBlocking finishes both clears before my page is built.
        runBlocking {
            // Home loads the profile and the shard balance before my page can be opened.
            GlobalContext.get().get<ProfileRepository2>().clearProfile()
            GlobalContext.get().get<ShardRepository>().clearShards()
        }
        val app = RuntimeEnvironment.getApplication()
        // With the ViaDeepLink call parameter, my page starts the profile screen by itself, so no
        // tap is needed.
        val myPage = Robolectric.buildActivity(
            MyPageV3Activity::class.java, createIntent(app, MyPageV3CallParam.ViaDeepLink(DeepLink.UserProfile))
        ).setup().get()
        idle()
        val opened = shadowOf(myPage).nextStartedActivity
        assertEquals("jp.cyrinix.code.view.profile.NewProfileActivityAlias", opened.component!!.className)

        // setClass replaces the alias component with the concrete class that buildActivity needs
        // and keeps the extras.
        val activity = Robolectric.buildActivity(NewProfileActivity::class.java, opened.setClass(app, NewProfileActivity::class.java)).setup().get()
        // The editor's root is the first child of the content frame, bound as a SearchListBinding.
        val screen = SearchListBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        val list = screen.recyclerView
        waitUntil { list.adapter!!.itemCount > 0 }
        // Row 1 shows the signed-in user's email, which is built from the id above.
        assertEquals("$id@example.com", row(list, 1).findViewById<TextView>(R.id.text_or_caption)!!.text.toString())

        // An empty zip code is refused with its alert and changes nothing.
        LabeledInputBinding.bind(row(list, 12)).title.performClick()
        idle()
        assertEquals(View.VISIBLE, screen.container.visibility)
        screen.footerContainer.performClick()
        idle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.invalid_zip_code), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // emptyContainer acts as the save button in this test; it stays disabled while nothing has
        // changed.
        assertEquals(false, screen.emptyContainer.isEnabled)
        alert.dismiss()

        // Gender: the second choice of the server's master list, 女性.
        SpinnerFormBinding.bind(row(list, 5)).spinner.setSelection(1)
        idle()
        // Birthday: the picker opens at its default date and takes another.
        TextInputFormBinding.bind(row(list, 6)).inputText.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).let {
            assertEquals(1990, it.datePicker.year)
            // updateDate takes a zero-based month, so 4 means May, the fifth month, as the born_at
            // check below expects.
            it.updateDate(1985, 4, 20)
            it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        // Zip code: one address found fills the prefecture and city.
        LabeledInputBinding.bind(row(list, 12)).title.performClick()
        idle()
        // The code is typed with a hyphen; the row and the server keep it as seven digits without
        // one.
        screen.searchInput.setText("100-0001")
        screen.footerContainer.performClick()
        // The row's title changes only after the address lookup returns, so it is polled.
        waitUntil { LabeledInputBinding.bind(row(list, 12)).title.text.toString() == "1000001" }
        // A changed field enables save.
        assertEquals(true, screen.emptyContainer.isEnabled)

        screen.emptyContainer.performClick()
        // The button turning disabled again is taken as the end of the save, and only then is the
        // server read.
        waitUntil { !screen.emptyContainer.isEnabled }
        // The profile is read back with its own GET, and its fields sit under "contents".
        val saved = JSONObject(
            OkHttpClient().newCall(
                Request.Builder().url(Server.url() + "v1/my/profile").header("x-rni-access-token", token).build()
            ).execute().use { it.body!!.string() }
        ).getJSONObject("contents")
        assertEquals(3, saved.getInt("sex_id"))
        // Only the first ten characters of born_at, the date part, are compared.
        assertEquals("1985-05-20", saved.getString("born_at").take(10))
        assertEquals("1000001", saved.getString("zipcode"))
        // The prefecture id and the address2 text are the values the lookup for 100-0001 filled
        // in.
        assertEquals(13, saved.getInt("address1_id"))
        assertEquals("千代田区千代田", saved.getString("address2"))
        // The saved profile is copied into the app's shared profile data (DataSynchronizer).
        val shared = jp.cyrinix.code.model.CODE.getProfile().postData.profile
        assertEquals(listOf("1000001", 13, "千代田区千代田"), listOf(shared.zipcode, shared.address1_id, shared.address2))
    }

    private fun row(list: RecyclerView, position: Int): View {
        // An exact 1080×6000 px measure and layout makes the list bind rows for every position
        // that fits; findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 200 times with 25 ms sleeps, about 5 s in all. If done never turns true, a last
     * idle and assertEquals fail the test here rather than at a later, less clear step.
     */
    private fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            idle()
            if (done()) return
            Thread.sleep(25)
        }
        idle()
        assertEquals(true, done())
    }
}
