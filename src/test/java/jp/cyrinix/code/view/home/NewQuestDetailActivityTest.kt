package jp.cyrinix.code.view.home

import android.content.Intent
import android.view.View
import analytics.ActionDispatcher
import app.binding3.ConstraintViewToolbarBinding
import app.questdetail.ImageReceivedEvent
import app.questdetail.LoadingFinishedEvent
import app.questdetail.NewQuestDetailClearAction
import app.res2.IdIds
import jp.cyrinix.code.view.sybetra.SybeTraActivityAlias
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NewQuestDetailActivityTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun hostsTheDetailShowsTheMaskOnceAndOpensTheImagePager() {
        val intent = Intent().putExtra("questId", 4001L)
        val activity = Robolectric.buildActivity(NewQuestDetailActivity::class.java, intent).setup().get()
        assertNotNull(activity.supportFragmentManager.findFragmentById(IdIds.questDetailContainer) as NewQuestDetailFragment?)
        val mask = ConstraintViewToolbarBinding.bind(activity.findViewById<View>(IdIds.headerView)!!.parent as View).view
        val dispatcher = GlobalContext.get().get<ActionDispatcher>()

        dispatcher.dispatch(NewQuestDetailClearAction.INSTANCE)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, mask.visibility)
        dispatcher.dispatch(LoadingFinishedEvent(1L, 2L, 3L, 4001L, 0))
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, mask.visibility)
        // Only the first clear shows the mask again.
        dispatcher.dispatch(NewQuestDetailClearAction.INSTANCE)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, mask.visibility)

        dispatcher.dispatch(ImageReceivedEvent(listOf("https://img/a.png", "https://img/b.png"), 1))
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SybeTraActivityAlias::class.java.name, started.component!!.className)
    }
}
