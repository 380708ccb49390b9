/*
 * Hosts the inquiry form: the user picks a past date, writes a message and an email address, and
 * sends them along with device details and the launch topic. Every state change from
 * InquiryViewModel goes to renderState, which alone draws the date label and the busy overlay.
 * Validation results come back as InquiryEvent values, and handleEvent turns each one into a
 * dialog. Sending takes three steps: the submit button asks the view model to validate, a Valid
 * event opens the confirm dialog, and its OK button builds the Inquiry. The chosen date lives only
 * in the view model state and is saved to and restored from the instance Bundle as three ints.
 */
package jp.cyrinix.code.view.inquiry

import org.threeten.bp.LocalDate
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.share.UrlOpener
import app.config.AppConfig
import databinding.ActivityInquiryBinding
import debugview.DebugViewHelper
import app.common.result.PermissionDialogController
import transition.overrideEnterTransition
import transition.overrideExitTransition
import extensions.requireValue
import inquiry.InquiryEvent
import inquiry.InquiryState
import inquiry.InquiryViewModel
import jp.cyrinix.code.model.opinion.DeviceInformation
import jp.cyrinix.code.model.opinion.Inquiry
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import java.util.Date

class InquiryActivity : AppCompatActivity() {

    // ViewModel・サービス（Activity をホストとするスコープから解決）
    val viewModel: InquiryViewModel by viewModel()
    private val inquiryService: PermissionDialogController by inject()
    private val shareHelper: UrlOpener by inject()

    /** 起動引数のトピック。引数がなければ例外とする */
    val callParamText: String? by lazy {
        // Throws when the "callParam" extra is missing, but the topic inside it may still be null;
        // submitInquiry then falls back to a default topic string.
        requireNotNull(intent.getParcelableExtra<InquiryCallParam>("callParam")).topic
    }

    // ViewBinding
    lateinit var binding: ActivityInquiryBinding

    // Activity の dispatcher に登録する back ハンドラ。
    // 初期は disabled のまま登録しておき、送信中のみ有効化する。
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        // Registered disabled; renderState enables it only while state.progress is true, so back
        // presses are swallowed during sending and reach the default handling otherwise.
        override fun handleOnBackPressed() {
            // 送信中は何もしない
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the press_in and press_out animations go to
        // overrideEnterTransition when the screen closes.
        overrideEnterTransition(this, R.anim.press_in, R.anim.press_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideExitTransition(this, R.anim.vanish, R.anim.normal)

        binding = ActivityInquiryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // 戻る操作は Activity（dispatcher）直下の callback で受ける。
        onBackPressedDispatcher.addCallback(backPressedCallback)

        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.observeMaintenance(this, this)

        // The observers are attached before setDate below, so the first state set here reaches
        // renderState.
        setupViews()
        observeState()
        observeEvents()
        setupBanner()

        // Activity 再生成時は保存した日付を復元する。月が保存されていなければ未選択とする
        if (savedInstanceState != null) {
            val year = savedInstanceState.getInt(KEY_YEAR, 0)
            val month = savedInstanceState.getInt(KEY_MONTH, 0)
            val day = savedInstanceState.getInt(KEY_DAY, 0)
            // Month 0 is the getInt default and means onSaveInstanceState wrote nothing. For
            // example, a saved month 3 and day 14 restore as LocalDate.of(year, 3, 14).
            if (month >= 1) {
                viewModel.setDate(LocalDate.of(year, month, day))
            } else {
                viewModel.setDate(null)
            }
        } else {
            // On a fresh launch the date always starts out unselected.
            viewModel.setDate(null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 日付が null のとき（未選択のとき）は何も書き込まない
        val date = viewModel.state.requireValue.date
        // With no date, no keys are written, so the restore path sees month 0 and sets null.
        if (date != null) {
            outState.putInt(KEY_YEAR, date.year)
            outState.putInt(KEY_MONTH, date.monthValue)
            outState.putInt(KEY_DAY, date.dayOfMonth)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The toolbar up arrow closes the screen directly.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * VM の状態を監視して描画します
     */
    private fun observeState() =
        viewModel.state.observe(this, ::renderState)

    /**
     * VM から Event を受け取り、ダイアログを表示します
     */
    private fun observeEvents() =
        viewModel.effects.observe(this, ::handleEvent)

    /**
     * Event に対応するダイアログを表示します
     */
    private fun handleEvent(event: InquiryEvent) {
        // MissingDate shows the error dialog, and EmptyMessage shows the notice dialog.
        when (event) {
            is InquiryEvent.EmptyMessage -> showNoticeDialog()
            is InquiryEvent.MissingDate -> showErrorDialog()
            is InquiryEvent.Valid -> showConfirmDialog()
            is InquiryEvent.Submitted -> showFinishDialog()
        }
    }

    // ==========================================
    // UI 表示ロジック
    // ==========================================

    /**
     * ボタンとお知らせ文のリンクを設定します
     */
    private fun setupViews() {
        binding.dateButton.setOnClickListener(::onDateClick)
        binding.submitButton.setOnClickListener(::onSubmitClick)
        // 進捗表示でクリックを受け止め、下のビューへ届かないようにする
        binding.progress.setOnClickListener(::onNoOpClick)

        // 強調と活性化をする
        val rawContentBuy: String = getString(R.string.inquiry_notice)
        val textBuy = SpannableString(rawContentBuy)
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                shareInquiry()
            }

            /**
             * リンクの色だけを変更します
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.link)
            }
        }.let {
            // 活性範囲を算出する
            val firstBuy = getString(R.string.inquiry_notice_link)
            // Looks for the link phrase inside the notice text, case-sensitively, from the start.
            val indexBuy = rawContentBuy.indexOf(firstBuy, 0, false)
            // 範囲指定(限定)
            if (0 <= indexBuy) {
                // The end is start plus the phrase length, so a phrase of 4 characters at index 10
                // covers characters 10 to 13.
                textBuy.setSpan(it, indexBuy, indexBuy + firstBuy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // 文章を設定しリンクを動かす
        binding.noticeText.text = textBuy
        // A ClickableSpan gets no taps unless the TextView uses LinkMovementMethod.
        binding.noticeText.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * 日付ボタンをタップしたときの処理
     */
    fun onDateClick(ignore: View) {
        val rawDate = LocalDate.now()
        // The picker opens on today.
        DatePickerDialog(
            this,
            ::onDateSet,
            rawDate.year,
            rawDate.monthValue - 1,
            rawDate.dayOfMonth
        ).apply {
            // 今日より後の日付は選べない
            datePicker.maxDate = Date().time
            // The picker's month is zero-based (0 = January), hence the monthValue - 1 above and the
            // month + 1 in onDateSet.
            show()
        }
    }

    /**
     * デート選択の OK したときの処理
     */
    fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // VM 状態への反映のみ。表示は renderState が担う
        viewModel.updateDate(LocalDate.of(year, month + 1, day))
    }

    /**
     * 送信ボタンをタップしたときの処理
     */
    fun onSubmitClick(ignore: View) {
        // 入力内容の検証を VM に依頼する
        hideKeyboard()
        // The date comes from view model state rather than the view. Only the date and the message
        // are validated, and the result arrives later through effects and handleEvent.
        val date = viewModel.state.requireValue.date
        viewModel.validate(date, binding.messageInput.text.toString())
    }

    /** 進捗表示のクリックを受けて何もしない */
    fun onNoOpClick(ignore: View) {}

    /**
     * キーボードを隠します
     */
    private fun hideKeyboard() {
        // If nothing has focus, the keyboard is left as it is.
        currentFocus?.let { view ->
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            view.clearFocus()
        }
    }

    // ==========================================
    // ダイアログ操作
    // ==========================================

    /**
     * 送信確認ダイアログを表示します
     * OK のときは送信を実行します
     */
    fun showConfirmDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.inquiry_confirm_title)
            setMessage(R.string.inquiry_confirm_message)
            // OK goes on to submitInquiry; Cancel only closes the dialog.
            setPositiveButton(R.string.inquiry_send, ::onConfirmPositive)
            setNegativeButton(R.string.cancel, ::onCancelClick)
        }.show()
    }

    /**
     * 入力不備のお知らせを表示します
     */
    fun showNoticeDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.inquiry_alert_title)
            setMessage(R.string.inquiry_invalid_message)
            setPositiveButton(R.string.ok, ::onNoticeAck)
        }.show()
    }

    /**
     * エラーを表示します
     */
    fun showErrorDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.inquiry_alert_title)
            setMessage(R.string.inquiry_error_message)
            setPositiveButton(R.string.ok, ::onFinishAck)
        }.show()
    }

    /**
     * 送信完了を表示します
     */
    fun showFinishDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.inquiry_sent_title)
            // The OK handler does nothing itself; the dismiss listener below finishes the Activity
            // on any kind of dismissal.
            setPositiveButton(R.string.ok, ::onErrorAck)
            // ダイアログが閉じたら画面を終了する
            setOnDismissListener { this@InquiryActivity.finish() }
        }.show()
    }

    /**
     * Passes the Activity in two arguments and the view model's errorHandler to the injected
     * controller.
     */
    private fun setupBanner() = inquiryService.observe(this, this, viewModel.errorHandler)

    // ==========================================
    // VM Event Handler
    // ==========================================

    /**
     * 確認ダイアログの OK を確定したときの処理
     */
    fun onConfirmPositive(ignore: DialogInterface, ignore2: Int) {
        submitInquiry()
    }

    /**
     * 確認ダイアログの No の処理
     */
    fun onCancelClick(ignore: DialogInterface, ignore2: Int) {
        // 何もしない
    }

    /**
     * 入力不備お知らせの OK の処理
     */
    fun onNoticeAck(ignore: DialogInterface, ignore2: Int) {
        // 何もしない
    }

    /**
     * エラーダイアログの OK の処理
     */
    fun onFinishAck(ignore: DialogInterface, ignore2: Int) {
        // 何もしない
    }

    /**
     * 送信完了ダイアログの OK の処理
     */
    fun onErrorAck(ignore: DialogInterface, ignore2: Int) {
        // 何もしない
    }

    // ==========================================
    // 描画・送信
    // ==========================================

    /**
     * VM 状態からの描画。VM 状態が変わるたびにこれだけが
     * UI の見た目を決める。日付表示と送信中のブロック描画を担う
     */
    fun renderState(state: InquiryState) {
        // 日付表示
        val date = state.date
        if (date == null) {
            binding.dateText.setTextColor(ContextCompat.getColor(this, R.color.date_hint))
            binding.dateText.setText(R.string.inquiry_date_hint)
        } else {
            binding.dateText.setTextColor(ContextCompat.getColor(this, R.color.date_text))
            // 月と日を表示する
            val rawDate: String = String.format(
                "%d%s%d%s",
                date.monthValue,
                getString(R.string.month_suffix),
                date.dayOfMonth,
                getString(R.string.day_suffix)
            )
            // The year is not shown. With monthValue = 3 and dayOfMonth = 14 the text is "3", the month suffix,
            // "14", the day suffix.
            binding.dateText.text = rawDate
        }

        // 送信中のブロック描画と back ハンドラのガード
        val busy = state.progress
        // While busy, the overlay is shown and the back callback is turned on; both go back off
        // together when progress ends.
        binding.progress.visibility = if (busy) View.VISIBLE else View.GONE
        backPressedCallback.isEnabled = busy
    }

    /**
     * 実際に送信を実行します
     * 日付が未選択のときは何もしない
     */
    private fun submitInquiry() {
        // If the date was cleared between validation and confirmation, nothing is sent.
        val date = viewModel.state.requireValue.date ?: return
        // The Inquiry bundles the OS release, brand, manufacturer and model, the user agent, the
        // topic, the date, and the email and message as typed. The email is not part of
        // validation.
        viewModel.submit(
            Inquiry(
                Build.VERSION.RELEASE,
                DeviceInformation(Build.BRAND, Build.MANUFACTURER, Build.MODEL),
                AppConfig.userAgent,
                callParamText ?: getString(R.string.inquiry_default_topic),
                date,
                binding.emailInput.text.toString(),
                binding.messageInput.text.toString()
            )
        )
    }

    /**
     * お知らせ文のリンク先を開きます
     */
    fun shareInquiry() {
        // Opens the URL resource through the injected UrlOpener.
        shareHelper.open(this, getString(R.string.inquiry_notice_url))
    }

    companion object {
        /** 日付復元用の状態 bundle キー（年/月/日を個別に持つ） */
        private const val KEY_YEAR = "year"
        /**
         * Written only when a date exists; a missing KEY_MONTH reads back as 0, which means
         * unselected.
         */
        private const val KEY_MONTH = "month"
        private const val KEY_DAY = "day"
    }
}
