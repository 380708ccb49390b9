/*
 * Runs a three-step profile input (gender, birthdate, zipcode) inside one activity, then submits
 * what was collected. onSelected receives a kind string that advances to the next fragment, logs
 * an event, and at the zipcode step builds ProfileInputData from CODE.getProfile() and passes it
 * to profileRepository.update. inputViewModel.visible shows or dismisses a progress dialog, and
 * triggerEvent true closes the activity with RESULT_OK. A recreated activity abandons the flow
 * with RESULT_CANCELED.
 */
package jp.cyrinix.code.view.profile

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import actioncreator.profile.ProfileInputActionCreator
import analytics.Analytics
import androidx.fragment.app.Fragment
import app.home.badge.BadgeViewModel
import app.birthdate.BirthdateFragment
import app.birthdate.ZipCodeFragment
import databinding.ConnectionRemoteDataStore
import jp.cyrinix.code.R
import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.model.profile.ProfileInputData
import jp.cyrinix.code.view.BaseActivity
import jp.cyrinix.code.view.GenderSelectFragment
import app.viewmodel3.NoticeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.result.PermissionDialogController

class ProfileInputActivity : BaseActivity(), BaseActivity.OnSelectionListener {
    val profileRepository by inject<ProfileInputActionCreator>()
    val inputViewModel by viewModel<NoticeViewModel>()
    private val analytics by inject<PermissionDialogController>()

    private val screenTracker by viewModel<BadgeViewModel>()
    private val eventLogger by inject<Analytics>()

    lateinit var binding: ConnectionRemoteDataStore

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // binding is lateinit and set in onCreate, so calling this before onCreate throws; flag 0
        // requests no special hide behaviour.
        imm.hideSoftInputFromWindow(binding.container.windowToken, 0)
    }

    fun submitProfile() {
        hideKeyboard()
        // Values are read from CODE.getProfile() at submit time, so they reflect whatever the
        // earlier steps stored there, in the constructor's positional order.
        val data = ProfileInputData(
            CODE.getProfile().getProfileData().sex_id,
            CODE.getProfile().getProfileData().born_at,
            CODE.getProfile().getProfileData().address1_id,
            CODE.getProfile().getProfileData().address2,
            CODE.getProfile().getProfileData().zipcode
        )
        profileRepository.update("ProfileInputActivity", data)
    }


    fun showFragment(fragment: Fragment, backStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragments, fragment)
        if (backStack) {
            // The entry name is the class toString, for example "class
            // app.birthdate.BirthdateFragment"; Back then returns to the previous step.
            transaction.addToBackStack(fragment.javaClass.toString())
        }
        transaction.commit()
    }

    override fun onSelected(kind: String, selectedIndex: Int) {
        // Unmatched kinds do nothing, and selectedIndex is not used here.
        when (kind) {
            "gender" -> {
                eventLogger.logEvent("askProfile", "inputBirthday")
                showFragment(BirthdateFragment(), true)

            }
            "birthdate" -> {
                eventLogger.logEvent("askProfile", "inputZipcode")
                showFragment(ZipCodeFragment(), true)
            }
            "zipcode" -> {
                eventLogger.logEvent("askProfile", "inputCompleted")
                submitProfile()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenTracker.setTargetId("ProfileInputActivity")
        analytics.observe(this, this, screenTracker)
        binding = ConnectionRemoteDataStore.inflate(layoutInflater)
        setContentView(binding.root)
        // A null value is ignored, leaving the dialog as it was.
        inputViewModel.visible.observe(this) { value ->
            when (value) {
                true -> showProgressDialog(R.string.loading)
                false -> dismissProgressDialog()
                else -> {
                    // null は無視
                }
            }
        }
        // Only true closes the activity; false or null keeps it open.
        inputViewModel.triggerEvent.observe(this) { result ->
            when (result) {
                true -> {
                    setResult(RESULT_OK)
                    finish()
                }

                else -> {
                }
            }
        }
        if (savedInstanceState == null) {
            // Without a back-stack entry, Back from the first step leaves the activity instead of
            // showing an empty container.
            showFragment(GenderSelectFragment(), false)
        } else {
            // 状態復元時は入力をキャンセルして閉じる
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    companion object
}
