/*
 * Covers purchase registration in ZalsaNorV2Activity against the server that ServerApp starts,
 * checking results both in the view model's state and through HTTP reads of the stored purchase.
 * New purchases are opened via openNewPurchase, which follows LanleDorActivity's launch. The
 * results of the screens that registration starts are fed back in the order they are launched,
 * with receiveResult. The edit test creates and transfers a purchase over the REST API, then
 * reaches registration through CategoryExpensesActivity and PrePurchaseEditActivity. Every step
 * that completes asynchronously is awaited with waitFor.
 */
package jp.cyrinix.code.view.purchaseregisterv2

import android.app.Activity
import android.content.Intent
import app.dialog.ActionBottomSheetDialogFragment
import analytics.writeReceiptImage
import app.repository.PurchaseItemRepository
import app.repository.BarcodeRepository
import app.repository.SpendingCategoryRepository
import jp.cyrinix.code.model.purchase.SpendingCategory
import jp.cyrinix.code.view.categoryselect.CategorySelectActivityAlias
import jp.cyrinix.code.view.purchaseitem.PurchaseItemActivity
import purchaseitem.PurchaseItemViewModel
import gartania.PictureTakenUseCaseImpl
import gartania.ResetReceiptInfoHelperImpl
import jp.cyrinix.code.model.purchase.Bonus
import jp.cyrinix.code.model.purchase.PurchaseItem
import jp.cyrinix.code.view.camera.PreCameraResultParam
import jp.cyrinix.code.view.mivetor.MiveTorActivityAlias
import jp.cyrinix.code.view.purchase.LanleDorActivity
import jp.cyrinix.code.view.purchase.LanleDorCallParam
import jp.cyrinix.code.view.receiptconfirmv3.LanleBexV3ResultParam
import android.view.View
import android.widget.ListView
import jp.cyrinix.code.view.touch
import org.robolectric.annotation.Config
import androidx.recyclerview.widget.RecyclerView
import app.preference.PreferenceStore
import app.repository.VerificationRepository
import kotlinx.coroutines.runBlocking
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.R
import jp.cyrinix.code.view.categoryexpenses.CategoryExpensesActivity
import jp.cyrinix.code.view.purchase.PrePurchaseEditActivity
import network.ServerApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.Server
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Purchase registration: an edit saved (opened from category expenses through the edit step), a new purchase of several items registered on the channel chosen in its shop row, a hand-entered line's chosen category kept, a price-only purchase's category chosen and its spending summary closed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ZalsaNorV2ActivityTest {
    /**
     * Runs after every test so the Koin container does not leak into the next test's startup.
     */
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Advances the main looper 20 ms per round, for up to 500 rounds, and returns silently on
     * timeout. Assertions after a wait therefore give the real failure.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) break
            Thread.sleep(10)
        }
    }

    /** The new purchase is prepared as the global menu's entry does, then registration opens. */
    private fun openNewPurchase(): ZalsaNorV2Activity {
        // LanleDorActivity prepares the purchase and then starts registration. The test waits for
        // that launch and retargets the intent from the alias to the concrete activity.
        val app = RuntimeEnvironment.getApplication()
        val start = Robolectric.buildActivity(LanleDorActivity::class.java,
            Intent(app, LanleDorActivity::class.java).putExtra("callParam", LanleDorCallParam.FromGlobalMenu)).setup().get()
        waitFor { shadowOf(start).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(ZalsaNorV2Activity::class.java,
            Intent(shadowOf(start).nextStartedActivity).setClass(app, ZalsaNorV2Activity::class.java)).setup().visible().get()
    }

    @Test
    fun purchaseOpensForEditingWithItsLinesAndSavesAnEdit() {
        ServerApp.start()
        val token = ServerApp.signIn("register-" + System.nanoTime())
        // Calendar.MONTH is zero-based, hence the +1. For example, MONTH 2 gives m = 3, which the
        // %02d below writes as 03.
        val now = Calendar.getInstance()
        val y = now.get(Calendar.YEAR)
        val m = now.get(Calendar.MONTH) + 1
        val client = OkHttpClient()
        // The purchase is created directly on the server with two items of 260, for a price of
        // 520. Both items carry category_id 14, and the returned id is kept to read the purchase
        // back later.
        val created = client.newCall(
            Request.Builder().url(Server.url() + "v1/my/purchases").header("x-rni-access-token", token)
                .post(("""{"purchased_at":"%d-%02d-01","price":520,"channel":1,"comment":"","items":[""" +
                    """{"commodity_id":1001,"quantity":1,"enrolled_price":260,"category_origin":"default","category_id":14},""" +
                    """{"commodity_id":1002,"quantity":1,"enrolled_price":260,"category_origin":"default","category_id":14}]}""")
                    .format(y, m).toRequestBody("application/json".toMediaType())).build()
        ).execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject.get("id").asLong }
        // Purchases are edited once the records have been transferred.
        client.newCall(
            Request.Builder().url(Server.url() + "v1/my/transfer_purchases").header("x-rni-access-token", token)
                .post("{\"price_match\":true}".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        runBlocking { GlobalContext.get().get<VerificationRepository>().resendCode() }
        // With the start day set to 1, the period opened on YMD(y, m, 1) begins on the same day
        // the purchase is dated.
        GlobalContext.get().get<PreferenceStore>().setStartDay(1)
        val app = RuntimeEnvironment.getApplication()
        // The category id 14 matches the items' category_id, so the list shows the purchase just
        // created.
        val intent = CategoryExpensesActivity.createIntent(app, "食料品", YMD(y, m, 1), "default", 14L)
        val expenses = Robolectric.buildActivity(CategoryExpensesActivity::class.java, intent).setup().visible().get()
        val list = expenses.findViewById<RecyclerView>(jp.cyrinix.code.R.id.recyclerView)!!
        waitFor { (list.adapter?.itemCount ?: 0) >= 4 }
        // The list is measured at 1080 px wide and up to 20000 px tall, then laid out, so every
        // row gets a view. Without this, findViewById could miss the totalPrice row.
        val spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        list.measure(spec, View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        (list.findViewById<View>(jp.cyrinix.code.R.id.totalPrice)!!.parent as View).performClick()
        val editIntent = shadowOf(expenses).nextStartedActivity

        // The purchase edit step loads the purchase and its items, then opens the registration screen.
        val edit = Robolectric.buildActivity(PrePurchaseEditActivity::class.java,
            Intent(editIntent).setClass(app, PrePurchaseEditActivity::class.java)).setup().get()
        var opened: Intent? = null
        // The lambda stores the intent in opened as a side effect, and nextStartedActivity is null
        // until the launch happens.
        waitFor { opened = shadowOf(edit).nextStartedActivity; opened != null }
        assertEquals(ZalsaNorV2ActivityAlias::class.java.name, opened!!.component!!.className)

        val screen = Robolectric.buildActivity(ZalsaNorV2Activity::class.java,
            Intent(opened).setClass(app, ZalsaNorV2Activity::class.java)).setup().visible().get()
        // Both conditions are needed: loading is over, and both created lines have arrived in the
        // state.
        waitFor { screen.viewModel.state.value?.busy == false && screen.viewModel.state.value?.items?.size == 2 }
        assertEquals(2, screen.viewModel.state.value!!.items.size)
        // Edit mode: the register button reads "Update".
        assertEquals("Update", screen.findViewById<android.widget.TextView>(jp.cyrinix.code.R.id.guide_title_text)!!.text.toString())
        assertTrue(screen.isEditMode)

        // A comment typed in and saved with "Update" reaches the stand-in.
        val rows = screen.findViewById<RecyclerView>(jp.cyrinix.code.R.id.guide_list)!!
        // Same manual layout as above, so the comment field's EditText exists before text is set
        // on it.
        rows.measure(spec, View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        rows.findViewById<android.widget.EditText>(jp.cyrinix.code.R.id.input)!!.setText("bought for the party")
        // Back with the change unsaved asks on a sheet; its cancel keeps the screen open.
        screen.onBackPressedDispatcher.onBackPressed()
        // A lambda rather than a value, because the fragment is looked up anew each time and
        // becomes null once the sheet is dismissed.
        val sheet = { screen.supportFragmentManager.fragments.filterIsInstance<ActionBottomSheetDialogFragment>().firstOrNull() }
        waitFor { sheet()?.view != null }
        sheet()!!.requireView().findViewById<View>(jp.cyrinix.code.R.id.item_frame)!!.performClick()
        waitFor { sheet() == null }
        assertEquals(null, sheet())
        assertFalse(screen.isFinishing)
        // guide_content_frame is the register button, which reads "Update" here.
        screen.findViewById<View>(jp.cyrinix.code.R.id.guide_content_frame)!!.performClick()
        // Each call fetches the purchase from the server again, so each of the three uses below
        // sees the latest state.
        val saved = {
            val body = client.newCall(Request.Builder().url(Server.url() + "v1/my/expenses/$created")
                .header("x-rni-access-token", token).build()).execute().use { it.body!!.string() }
            com.google.gson.JsonParser.parseString(body).asJsonObject.getAsJsonObject("contents")
        }
        // The save is asynchronous: the server is polled until a non-empty comment appears.
        waitFor { saved().get("comment").asString.isNotEmpty() }
        assertEquals("bought for the party", saved().get("comment").asString)
        // The total is still the 520 of the two created items, since only the comment changed.
        assertEquals(520, saved().get("price").asInt)
        // Its lines, in 食料品, stay there: booked under its first level-3 category, not moved to 未分類.
        assertEquals(listOf(141L, 141L), saved().getAsJsonArray("items").map { it.asJsonObject.getAsJsonObject("category").get("id").asLong })
        // Once saved, registration closes and hands its result back.
        waitFor { screen.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aNewPurchaseOfSeveralItemsIsRegisteredThenOpensTheBonusEgg() {
        ServerApp.start()
        val token = ServerApp.signIn("register-" + System.nanoTime())
        // The user must be signed in before openNewPurchase, because LanleDorActivity prepares the
        // purchase as soon as it is built.
        val screen = openNewPurchase()

        // Receipt capture stores its still and the barcode read its two lines, as those screens do.
        val koin = GlobalContext.get()
        // Writes a receipt image to a temporary PNG, whose bytes are handed to the picture use
        // case just below.
        val still = writeReceiptImage(java.io.File.createTempFile("still", ".png"), "")
        runBlocking {
            // The use case is built from three Koin-resolved dependencies and invoked directly, as
            // the capture screen would do.
            PictureTakenUseCaseImpl(koin.get(), koin.get(), koin.get())(still.readBytes().toList(), false, 320, 480, false)
            for (barcode in listOf("4900000000011", "4900000000028")) {
                // For each barcode, the test looks it up, stores its commodities, and adds a line
                // with the first commodity, the looked-up category and a price of 260.
                val read = koin.get<BarcodeRepository>().showBarcode(barcode, true)
                koin.get<BarcodeRepository>().saveCommodities(barcode, read.commodities, read.forceSatisfies)
                koin.get<PurchaseItemRepository>().addOrUpdate(PurchaseItem(0, 0, barcode, read.commodities[0], 1, read.category, 260, false))
            }
        }
        // Launches are taken in the order capture, confirm, barcode read. Each launch is read only
        // after the previous result has been delivered.
        val capture = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK,
            Intent().putExtra("resultParam", PreCameraResultParam.GartaNia(true, false)))
        val confirm = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(confirm.intent, Activity.RESULT_OK,
            Intent().putExtra("resultParam", LanleBexV3ResultParam.GartaNiaCompleted))
        val read = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(read.intent, Activity.RESULT_OK,
            Intent().putExtra("resultParam", PreCameraResultParam.PurchaseBarcodeRead(false)))
        // Two lines, one for each barcode stored above, show that the barcode read's result made
        // the screen reload its items.
        waitFor { screen.viewModel.state.value?.items?.size == 2 }

        // A line entered by hand: its category is chosen first, then the item edit opens with it.
        screen.onItemSelected(1, 1)
        var pick: Intent? = null
        // The lambda stores the launch in pick once it is recorded, because the launch happens
        // asynchronously.
        waitFor { pick = shadowOf(screen).nextStartedActivityForResult?.intent; pick != null }
        assertEquals(CategorySelectActivityAlias::class.java.name, pick!!.component!!.className)
        assertTrue(pick!!.getBooleanExtra("forNewNonItemCreate", false))
        val food = runBlocking { koin.get<SpendingCategoryRepository>().findCategoryByName("default", 14L) }
        // The category picked is passed straight through to the item edit as newNonItemCategory,
        // as the next lines check.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("category", food))
        val edit = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(PurchaseItemActivity::class.java.name, edit.component!!.className)
        assertEquals(food, edit.getParcelableExtra<SpendingCategory>("newNonItemCategory"))

        // The detail row's toggle and the shop row, still empty, say what they are.
        val rows = screen.findViewById<RecyclerView>(R.id.guide_list)!!
        // Waiting for a non-zero height ensures the rows are laid out, so their texts and hints
        // can be read.
        waitFor { (rows.findViewById<View>(R.id.toggle)?.height ?: 0) > 0 }
        assertEquals(listOf(screen.getString(R.string.detailed_input), screen.getString(R.string.shop_hint)),
            listOf(rows.findViewById<android.widget.TextView>(R.id.toggle)!!.text, rows.findViewById<android.widget.TextView>(R.id.guided_label_text)!!.hint).map { it.toString() })
        // The shop's channel row opens its choices and the second, コンビニ, is touched; once they have
        // closed the screen has the window's focus back (the system's part, left to the test here),
        // which reports the choice. Then the purchase is registered.
        touch(generateSequence(rows.findViewById<View>(R.id.channel_spinner)!!) { it.parent as? View }.first { it.parent === rows })
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val choices = popup.contentView as ListView
        // The popup fills its list asynchronously; four children means every choice is bound.
        waitFor { choices.childCount == 4 }
        touch(choices.getChildAt(1))
        waitFor { !popup.isShowing }
        // Focus returning to the window is dispatched by hand, because Robolectric does not
        // restore it when the popup closes.
        screen.window.decorView.dispatchWindowFocusChanged(true)
        // The second choice gives channelId 2, which must be in the state before registration.
        waitFor { screen.viewModel.state.value?.channelId == 2L }
        touch(screen.findViewById(R.id.guide_content_frame)!!)

        var egg: Intent? = null
        // Launches are drained until one targets MiveTorActivityAlias, and any launch for another
        // screen is skipped.
        waitFor {
            shadowOf(screen).nextStartedActivityForResult?.intent?.takeIf { it.component?.className == MiveTorActivityAlias::class.java.name }?.let { egg = it }
            egg != null
        }
        assertEquals(MiveTorActivityAlias::class.java.name, egg?.component?.className)
        // The purchase id comes from the launch's extras and is used to fetch the stored purchase
        // from the server.
        val id = egg!!.getLongExtra("id", 0L)
        assertEquals(2, egg!!.getParcelableArrayListExtra<Bonus>("bonuses")!!.size)
        val saved = OkHttpClient().newCall(Request.Builder().url(Server.url() + "v1/my/expenses/$id")
            .header("x-rni-access-token", token).build()).execute().use { it.body!!.string() }
        val contents = com.google.gson.JsonParser.parseString(saved).asJsonObject.getAsJsonObject("contents")
        assertEquals(2, contents.getAsJsonArray("items").size())
        // The stored channel must equal the choice made in the popup, showing the focus-reported
        // value was saved.
        assertEquals(2L, contents.get("channel_id").asLong)
    }

    @Test
    fun aLineEnteredByHandKeepsTheCategoryChosenForIt() {
        ServerApp.start()
        ServerApp.signIn("hand-line-" + System.nanoTime())
        val screen = openNewPurchase()
        // A line entered by hand, chosen as 飲料: the item edit opens under 飲料 with its first level-3
        // category, the one its save books the line under.
        screen.onItemSelected(1, 1)
        var pick: Intent? = null
        waitFor { pick = shadowOf(screen).nextStartedActivityForResult?.intent; pick != null }
        val drink = runBlocking { GlobalContext.get().get<SpendingCategoryRepository>().findCategoryByName("default", 12L) }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("category", drink))
        // The item edit is built from the launch that followed the category result, with the
        // chosen category in its extras.
        val edit = Robolectric.buildActivity(PurchaseItemActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
        // Finds the item edit's view model by scanning its ViewModelStore. single() fails the test
        // unless exactly one PurchaseItemViewModel exists.
        val line = edit.viewModelStore.let { s -> s.keys().mapNotNull { s[it] } }.filterIsInstance<PurchaseItemViewModel>().single()
        waitFor { line.state.value?.loading == false }
        assertEquals(listOf("食費", "飲料"), line.state.value!!.categoryAncestors.map { it.name })
        // Two candidates are offered, and the first, 121, is preselected, as the next line checks.
        assertEquals(listOf(121L, 122L), line.state.value!!.lv3CategoryCandidates.map { it.id })
        assertEquals(121L, line.state.value!!.selectedLevel3Category?.id)
    }

    @Test
    fun aPriceOnlyPurchaseTakesItsCategoryAndIsRegisteredWithItsSpendingSummary() {
        ServerApp.start()
        ServerApp.signIn("category-" + System.nanoTime())
        val screen = openNewPurchase()
        // The capture's "no receipt" stores a price-only purchase of one line, then hands back a skip.
        val koin = GlobalContext.get()
        // Stores the one-line price-only purchase, as the capture's "no receipt" path does.
        runBlocking { ResetReceiptInfoHelperImpl(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get())(null) }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("resultParam", PreCameraResultParam.GartaNia(true, true)))
        val categories = koin.get<SpendingCategoryRepository>()
        // Looks up both categories at once as a pair. food is used for the first pick and drink
        // for the second.
        val (food, drink) = runBlocking { categories.findCategoryByName("default", 14L) to categories.findCategoryByName("default", 12L) }
        val first = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CategorySelectActivityAlias::class.java.name, first.component!!.className)
        shadowOf(screen).receiveResult(first, Activity.RESULT_OK, Intent().putExtra("category", food))
        // The first pick is confirmed when the last ancestor in the state is category 14.
        waitFor { screen.viewModel.state.value?.categoryAncestors?.lastOrNull()?.id == 14L }

        // The purchase's category row opens the category select again; the one chosen there is the line's.
        val rows = screen.findViewById<RecyclerView>(jp.cyrinix.code.R.id.guide_list)!!
        // Laid out by hand so position 2, the category row, has a view holder to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val again = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CategorySelectActivityAlias::class.java.name, again.component!!.className)
        shadowOf(screen).receiveResult(again, Activity.RESULT_OK, Intent().putExtra("category", drink))
        waitFor { screen.viewModel.state.value?.categoryAncestors?.lastOrNull()?.id == 12L }
        // The single line now carries category 12, so the row's second pick replaced the first.
        assertEquals(listOf(12L), screen.viewModel.state.value!!.items.map { it.item.category!!.id })

        // The calculator opened after the first pick takes its price, 1200; registered with no
        // barcode line, the spending summary shows its amount, category and date.
        for (key in listOf(R.id.purchase_frame1, R.id.purchase_frame2, R.id.purchase_frame10, R.id.purchase_frame10, R.id.purchase_frame17)) {
            screen.findViewById<View>(key)!!.performClick()
            // Idles after each key so each press is applied before the next one.
            ShadowLooper.idleMainLooper()
        }
        waitFor { screen.viewModel.state.value?.price?.intValue == 1200 }
        // A snapshot of the state is taken before registering, and its purchasedAt and ancestors
        // are compared with the summary afterwards.
        val state = screen.viewModel.state.value!!
        screen.findViewById<View>(R.id.guide_content_frame)!!.performClick()
        val summary = screen.findViewById<View>(R.id.guide_row)!!
        waitFor { summary.visibility == View.VISIBLE }
        val text = { id: Int -> screen.findViewById<android.widget.TextView>(id)!!.text.toString() }
        assertEquals(View.VISIBLE, summary.visibility)
        // Only the ending is checked: the amount is shown with a grouping comma, as 1,200.
        assertTrue(text(R.id.content_label_a).endsWith("1,200"))
        // The line chosen as 飲料 is booked under its first level-3 category, which the summary names.
        assertEquals(listOf("食費", drink.name), state.categoryAncestors.map { it.name })
        assertEquals("${drink.name} >\nお茶・水", text(R.id.content_primary_text))
        val day = Calendar.getInstance().apply { time = state.purchasedAt }
        // The date is expected in y/m/d form without zero padding, with the month shifted from
        // Calendar's zero base.
        assertEquals("${day.get(Calendar.YEAR)}/${day.get(Calendar.MONTH) + 1}/${day.get(Calendar.DAY_OF_MONTH)}", text(R.id.content_value_a))
        // Its close button ends registration, handing back a result that does not continue.
        screen.findViewById<View>(R.id.content_frame_start)!!.performClick()
        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result is Normal(false, false), which carries no continuation after the summary
        // closes.
        assertEquals(ZalsaNorV2ResultParam.Normal(false, false), shadowOf(screen).resultIntent.getParcelableExtra<ZalsaNorV2ResultParam>("resultParam"))
    }
}
