/*
 * Shows one announcement whose id, title, body, read flag and publish date travel as intent extras
 * written by createIntent. onCreate wires the toolbar, back handling, debug view and maintenance
 * check. It mirrors the view model's loading flag onto a progress view. It hands readRepository to
 * the injected PermissionDialogController, whose dismissal closes the screen. On first creation
 * only, it logs the view and marks the announcement read if it was unread.
 */
package jp.cyrinix.code.view.newannouncementdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import announcement.NewAnnouncementDetailViewModel
import app.binding.DetailBinding
import app.common.result.PermissionDialogController
import debugview.DebugViewHelper
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.announcement.Announcement
import jp.cyrinix.code.model.now
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.PageAnimations
import resources.ShopPriceListStrings

class NewAnnouncementDetailActivity : AppCompatActivity() {
  private val viewModel: NewAnnouncementDetailViewModel by viewModel()
  private val announcementService by inject<PermissionDialogController>()

  /**
   * Read lazily from the extras: a missing id throws from requireNotNull, and a value that is not
   * a Long fails the cast.
   */
  private val announcementId: Long by lazy {
    val value = intent.extras?.get(ARGUMENT_ID)
    requireNotNull(value) as Long
  }
  private lateinit var binding: DetailBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DetailBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    onBackPressedDispatcher.addCallback(this, backPressedCallback)
    DebugViewHelper.attachAppCompat(this)

    MaintenanceInterceptor.checkMaintenance(this, this)

    viewModel.loading.observe(this) { binding.progress.visibility = if (it) View.VISIBLE else View.GONE }

    announcementService.observe(this, this, viewModel.readRepository)
    announcementService.listener = object : PermissionDialogController.DialogListener {
      override fun onShown() {}
      override fun onDismissed() {
        finish()
      }
    }

    intent?.let {
      binding.subtitleText.text = it.getStringExtra(ARGUMENT_TITLE)
      val publishedOn: YMD? = it.getParcelableExtra(ARGUMENT_PUBLISHED_AT)

      publishedOn?.let {
        binding.titleText.setText(
          if (now().year == it.year) {
            getString(ShopPriceListStrings.monthDayFormat, it.month, it.day)
          } else {
            getString(ShopPriceListStrings.yearMonthDayFormat, it.year, it.month, it.day)
          },
        )
      }

      binding.linkableText.text = it.getStringExtra(ARGUMENT_BODY)
      // The savedInstanceState check stops a recreation from logging the view and marking it read
      // a second time.
      if (savedInstanceState == null) {
        viewModel.logAnnouncementDetail(announcementId)
        // The flag defaults to true, so a missing extra is treated as already read and markAsRead
        // is skipped.
        if (!it.getBooleanExtra(ARGUMENT_ALREADY_READ, true)) {
          viewModel.markAsRead(announcementId)
        }
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        finish()
        return true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * Every exit path (the up button, back press and dialog dismissal) goes through here and applies
   * the same transition.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(PageAnimations.tamaruSearchResultTitle, PageAnimations.tamaruPointImageView)
  }

  // Back navigation is ignored while loading
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      // A null loading value counts as not loading, so back works before the first value arrives.
      if (viewModel.loading.value != true) {
        finish()
      }
    }
  }

  companion object {
    private const val ARGUMENT_ID = "id"
    private const val ARGUMENT_TITLE = "title"
    private const val ARGUMENT_BODY = "body"
    private const val ARGUMENT_ALREADY_READ = "read"
    private const val ARGUMENT_PUBLISHED_AT = "publishedAt"

    /**
     * The id must be stored as a Long for the cast in announcementId to succeed.
     */
    fun createIntent(context: Context, announcement: Announcement): Intent =
      Intent(context, NewAnnouncementDetailActivity::class.java).apply {
        putExtra(ARGUMENT_ID, announcement.id)
        putExtra(ARGUMENT_TITLE, announcement.title)
        putExtra(ARGUMENT_BODY, announcement.body)
        putExtra(ARGUMENT_ALREADY_READ, announcement.read)
        putExtra(ARGUMENT_PUBLISHED_AT, announcement.publishedAt)
      }
  }
}
