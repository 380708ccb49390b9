/*
 * Robolectric tests of the API endpoint settings screen, run against the server at Server.url().
 * The first test opens the screen directly and checks that it shows that address. It then edits
 * the fields, saves through the update menu item and reads the Session singleton from Koin. The
 * second test walks the startup flow into the same screen with the shared REST and GraphQL clients
 * already resolved, saves the address, signs in, and waits until home and its campaign tab show
 * items. Koin is stopped after each test, and each test begins with ServerApp.start().
 */
package jp.cyrinix.code.view.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.data.local.Session
import app.listitem2.CampaignItem
import app.listitem2.EvsaBexQuestItem
import com.apollographql.apollo3.ApolloClient
import com.xwray.groupie.GroupAdapter
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.view.StartupActivity
import jp.cyrinix.code.view.home.HomeTabFragment
import jp.cyrinix.code.view.home.NewHomeActivity
import jp.cyrinix.code.view.home.Tabs
import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.waitFor
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recycler.ItemAdapter
import stubs.server.Server

/** The API endpoint screen shows the stored server address and stores what is saved, a bad port as 8080. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ApiEndpointActivityTest {
    /**
     * stopKoin clears the global Koin context, so a later test's GlobalContext lookups do not find
     * the Session or clients created here.
     */
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun showsTheStoredAddressAndSavesTheEditedOne() {
        ServerApp.start()
        val controller = Robolectric.buildActivity(ApiEndpointActivity::class.java).setup()
        val activity = controller.get()
        // Idling the main looper runs the work the activity posted while starting, so the host
        // field holds its loaded value before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.findViewById<EditText>(jp.cyrinix.code.R.id.host_field)!!
        assertEquals(stubs.server.Server.url(), host.text.toString())

        host.setText("http://127.0.0.1:1/")
        activity.findViewById<EditText>(jp.cyrinix.code.R.id.path_field)!!.setText("proxy.local")
        // The port is not a number, and the assertions below expect 8080 to be stored for it.
        activity.findViewById<EditText>(jp.cyrinix.code.R.id.port_field)!!.setText("not a port")
        // The update menu item saves the fields; the stored values are then read back from the
        // Session that Koin hands out.
        shadowOf(activity).clickMenuItem(jp.cyrinix.code.R.id.update)

        val session = GlobalContext.get().get<Session>()
        // The host is stored as apiUrl, the path field as userId and the port as retryCount.
        assertEquals("http://127.0.0.1:1/", session.apiUrl)
        assertEquals("proxy.local", session.userId)
        assertEquals(8080, session.retryCount)
        // Saving also finishes the screen.
        assertTrue(activity.isFinishing)
    }

    /** An address saved from the start's setting is where the shared REST and GraphQL clients, built before it, then go: home and its tabs load from it. */
    @Test
    fun aSavedAddressIsWhereTheClientsBuiltBeforeGo() {
        ServerApp.start()
        CODE.setEndpoints("http://127.0.0.1:1/") // the app on another address, its shared clients built there
        // Resolving ApiService and ApolloClient here builds both shared clients while the other
        // address is set, so the test can show that a later save still reaches them.
        GlobalContext.get().get<remote.ApiService>()
        GlobalContext.get().get<ApolloClient>()
        val app = RuntimeEnvironment.getApplication()
        // The startup activity is launched with the package's launch intent, as from the device's
        // launcher.
        val startup = Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(startup).receiveResult(nextStarted(startup), Activity.RESULT_OK, null) // the welcome screen
        // The login's setting credentials hand the flag back through the sign-up choice.
        shadowOf(startup).receiveResult(nextStarted(startup), Activity.RESULT_OK, Intent().putExtra("endpointSetting", true))
        // After the flagged result, startup's next intent opens the endpoint screen.
        val endpointIntent = nextStarted(startup)
        val endpoint = Robolectric.buildActivity(ApiEndpointActivity::class.java, endpointIntent).setup().visible().get()
        endpoint.findViewById<EditText>(jp.cyrinix.code.R.id.host_field)!!.setText(Server.url())
        // touch taps the update view as a user would, unlike the menu-item click in the first
        // test.
        touch(endpoint.findViewById(jp.cyrinix.code.R.id.update)!!)
        assertTrue(endpoint.isFinishing)
        // Returning OK for the endpoint screen lets startup go on to its next screen, the sign-up
        // choice.
        shadowOf(startup).receiveResult(endpointIntent, Activity.RESULT_OK, null)

        val choice = nextStarted(startup)
        ServerApp.signIn("endpoint") // the e-mail login, as AccountFlowTest makes one
        shadowOf(startup).receiveResult(choice, Activity.RESULT_OK, null)
        // setClass aims the intent that startup sent at NewHomeActivity itself, so Robolectric can
        // build that class.
        val home = Robolectric.buildActivity(NewHomeActivity::class.java, nextStarted(startup).setClass(app, NewHomeActivity::class.java)).setup().visible().get()
        // Polls until the EvsaBex list holds at least one EvsaBexQuestItem, which needs home to
        // have loaded from the saved address.
        waitFor {
            val adapter = home.findViewById<RecyclerView>(jp.cyrinix.code.R.id.evsabex_items)?.adapter as GroupAdapter<*>?
            adapter?.takeIf { (0 until it.itemCount).any { i -> it.getItem(i) is EvsaBexQuestItem } }
        }
        home.findViewById<ViewPager2>(jp.cyrinix.code.R.id.viewPager)!!.currentItem = Tabs.Tab.Category.CAMPAIGN.position
        // Collects every fragment, including nested ones through each child fragment manager,
        // because the tab fragment may not sit in the activity's own manager.
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val tab = waitFor { fragments(home.supportFragmentManager).filterIsInstance<HomeTabFragment>().firstOrNull { it.view != null } }
        // The refresh tag "test" only labels the call here.
        tab.campaignActions.refresh("test") // as the tab's pull to refresh does
        // Waits for more than one list item with a CampaignItem at index 1, showing that the
        // campaign tab loaded from the saved address.
        waitFor { (tab.requireBinding.recyclerView.adapter as ItemAdapter<*>?)?.takeIf { it.itemCount > 1 && it.getItem(1) is CampaignItem } }
    }
}
