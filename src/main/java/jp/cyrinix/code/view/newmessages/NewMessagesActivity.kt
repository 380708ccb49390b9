package jp.cyrinix.code.view.newmessages

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.ImageTextBinding
import app.binding.TabPagerBinding
import debugview.DebugViewHelper
import app.common.result.PermissionDialogController
import jp.cyrinix.code.model.announcement.Announcement
import jp.cyrinix.code.model.message.Message
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.message.MessageDetailActivityAlias
import jp.cyrinix.code.view.newannouncementdetail.NewAnnouncementDetailActivity
import messages.NewMessagesViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.ExchangeEffect
import res.PrivoTraStrings
import res.TransitionAnimations

class NewMessagesActivity : AppCompatActivity() {

    private val viewModel: NewMessagesViewModel by viewModel()
    private val service: PermissionDialogController by inject()
    internal lateinit var binding: TabPagerBinding
    internal lateinit var tabForYouBinding: ImageTextBinding
    internal lateinit var tabGachaBinding: ImageTextBinding
    internal lateinit var tabAnnouncementBinding: ImageTextBinding

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.loading.value != true) {
                finish()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) {
            updateProgress(it)
        }
        viewModel.hasUnreadForYouMessage.observe(this) {
            updateTabForYouBadge(it)
        }
        viewModel.hasUnreadAnnouncement.observe(this) {
            updateTabAnnouncementBadge(it)
        }
        viewModel.tabRequests.observeEvent(this) {
            showTab(it)
        }
        viewModel.newMessages.observeEvent(this) {
            openMessage(it)
        }
        viewModel.newAnnouncements.observeEvent(this) {
            openAnnouncement(it)
        }
    }

    private fun setupService() {
        service.observe(this, this, viewModel.errorHandler)
        service.listener = object : PermissionDialogController.DialogListener {
            override fun onShown() {
            }

            override fun onDismissed() {
                finish()
            }
        }
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = NewMessagesPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.selectTab(position)
            }
        })
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
            // Tab labels come from the custom views set below
        }.attach()
        binding.tabLayout.getTabAt(0)?.let { tab ->
            tabForYouBinding.textView.setText(PrivoTraStrings.tabForYou)
            tab.setCustomView(tabForYouBinding.root)
        }
        binding.tabLayout.getTabAt(1)?.let { tab ->
            tabGachaBinding.textView.setText(PrivoTraStrings.tabGacha)
            tab.setCustomView(tabGachaBinding.root)
        }
        binding.tabLayout.getTabAt(2)?.let { tab ->
            tabAnnouncementBinding.textView.setText(PrivoTraStrings.tabAnnouncement)
            tab.setCustomView(tabAnnouncementBinding.root)
        }
    }

    private fun updateProgress(isLoading: Boolean) {
        binding.linearLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun showTab(position: Int) {
        if (binding.viewPager.currentItem != position) {
            binding.viewPager.setCurrentItem(position, false)
        }
        updateTabColors(position)
    }

    private fun openMessage(message: Message) {
        openMessageDetail(
            message,
            if (message.isGacha()) PrivoTraStrings.gachaMessageTitle else PrivoTraStrings.forYouMessageTitle
        )
    }

    private fun openAnnouncement(announcement: Announcement) {
        openAnnouncementDetail(announcement)
    }

    internal fun openAnnouncementDetail(announcement: Announcement) {
        startActivity(
            NewAnnouncementDetailActivity.createIntent(
                this,
                announcement
            )
        )
        overridePendingTransition(0, 0)
    }

    internal fun openMessageDetail(message: Message, @StringRes titleRes: Int) {
        val i = Intent(this, MessageDetailActivityAlias::class.java)
        i.putExtra("id", message.id)
        i.putExtra("title", message.title)
        i.putExtra("body", message.body)
        i.putExtra("read", message.read)
        i.putExtra("publishedAt", message.publishedAt)
        i.putExtra("toolbarTitle", getString(titleRes))
        startActivity(i)
        overridePendingTransition(0, 0)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(TransitionAnimations.scale, TransitionAnimations.closeExit)
    }

    internal fun updateTabForYouBadge(hasUnread: Boolean) {
        tabForYouBinding.imageView.visibility = if (hasUnread) View.VISIBLE else View.GONE
    }

    internal fun updateTabAnnouncementBadge(hasUnread: Boolean) {
        tabAnnouncementBinding.imageView.visibility = if (hasUnread) View.VISIBLE else View.GONE
    }

    internal fun updateTabColors(selectedPosition: Int) {
        val tabTextViews = listOf(
            tabForYouBinding.textView,
            tabGachaBinding.textView,
            tabAnnouncementBinding.textView
        )
        tabTextViews.forEachIndexed { index, textView ->
            val colorRes = if (index == selectedPosition) ExchangeEffect.tabSelected else ExchangeEffect.tabUnselected
            textView.setTextColor(ContextCompat.getColor(this, colorRes))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        tabForYouBinding = ImageTextBinding.inflate(layoutInflater)
        tabGachaBinding = ImageTextBinding.inflate(layoutInflater)
        tabAnnouncementBinding = ImageTextBinding.inflate(layoutInflater)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)
        observeViewModel()
        setupService()
        setupViewPager()
        if (savedInstanceState == null) {
            val callParam = requireNotNull(intent.getParcelableExtra<Parcelable>("callParam")) as NewMessagesCallParam
            if (callParam is NewMessagesCallParam.ViaDeepLink) {
                viewModel.handleDeepLink(callParam.deepLink)
            }
        } else {
            viewModel.selectTab(savedInstanceState.getInt(KEY_CURRENT_TAB_POSITION))
        }
        viewModel.fetchMessagesAndAnnouncements()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        viewModel.tabRequests.value?.let {
            outState.putInt(KEY_CURRENT_TAB_POSITION, it)
        }
        super.onSaveInstanceState(outState, outPersistentState)
    }

    companion object {
        private const val KEY_CURRENT_TAB_POSITION = "currentTabPosition"
    }
}
