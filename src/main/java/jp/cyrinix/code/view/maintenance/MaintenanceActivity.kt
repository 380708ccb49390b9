/*
 * Shows a maintenance notice built from the MaintenanceCallParam in the launch Intent, and opens a
 * URL taken from string resources when the frame is tapped. An empty title or message leaves the
 * layout's own text in place, and an end time of 0 hides the end-time line. On a real destroy, it
 * lowers MaintenanceInterceptor's shared launch count so that a later broadcast can show the
 * screen again.
 */
package jp.cyrinix.code.view.maintenance

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import jp.cyrinix.code.databinding.ActivityMaintenanceBinding
import maintenanceres.IntegerIds
import app.dialog.StringIds
import org.koin.android.ext.android.inject
import app.share.UrlOpener
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * メンテナンス情報（タイトル・メッセージ・終了予定日時）を表示する画面
 */
class MaintenanceActivity : AppCompatActivity() {

    /**
     * View bindings
     */
    private lateinit var binding: ActivityMaintenanceBinding
    private val service: UrlOpener by inject()
    /**
     * Read lazily on first access in onCreate; a missing extra makes requireNotNull throw
     * IllegalArgumentException.
     */
    private val callParam: MaintenanceCallParam by lazy {
        requireNotNull(intent.getParcelableExtra<MaintenanceCallParam>("callParam"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View bindings initialize process.
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val param = callParam
        if (param.title.isNotEmpty()) {
            binding.titleText.text = param.title
        }
        if (param.message.isNotEmpty()) {
            binding.descriptionText.text = param.message
        }
        if (param.endAt != 0L) {
            // endAt is in epoch milliseconds and is always shown in Tokyo time, whatever the
            // device's zone.
            val endAt = Instant.ofEpochMilli(param.endAt)
                .atZone(ZoneId.of("Asia/Tokyo"))
                .toLocalDateTime()
            // Minutes appear only when nonzero: 15:30 prints as 15時30分 after the date, 15:05 as
            // 15時5分, and 15:00 as just 15時.
            val dateTime = if (endAt.minute > 0) {
                endAt.format(DateTimeFormatter.ofPattern("yyyy年M月d日 H時m分"))
            } else {
                endAt.format(DateTimeFormatter.ofPattern("yyyy年M月d日 H時"))
            }
            val dateTimeText = getString(StringIds.maintenanceEndAtLabel)
            // A layout value of 1 puts the label and the date on separate lines; any other value
            // joins them directly.
            val finalText = when (resources.getInteger(IntegerIds.maintenanceEndAtLayout)) {
                1 -> {
                    "$dateTimeText\n$dateTime"
                }
                else -> "$dateTimeText$dateTime"
            }
            binding.endAtText.text = finalText
        } else {
            binding.endAtText.visibility = View.GONE
        }

        // The tap only opens the URL; the screen itself stays open.
        binding.frame.setOnClickListener { onCloseClicked(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Decrement the count of launched maintenance screens.
        if (!isChangingConfigurations) {
            // A configuration change recreates this screen, so the count is kept in that case.
            // maxOf keeps the count from going below zero: a count of 1 becomes 0, and 0 stays 0.
            MaintenanceInterceptor.updateSentCount(maxOf(MaintenanceInterceptor.getSentCount() - 1, 0))
        }
    }

    companion object {

        /**
         * ボタン押下処理
         */
        private fun MaintenanceActivity.onCloseClicked(view: View) {
            openMaintenanceUrl()
        }

        /**
         * 文字列リソースのURLを開く
         */
        private fun MaintenanceActivity.openMaintenanceUrl() {
            val url = getString(StringIds.maintenanceUrl)
            service.open(this, url)
        }
    }
}
