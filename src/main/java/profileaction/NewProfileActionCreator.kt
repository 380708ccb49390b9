/*
 * Translates profile-screen events into actions sent through one dispatcher, so results reach the
 * screen only as dispatched actions and never as return values. Repository work runs in
 * viewModelScope coroutines. The try-based methods follow one sequence: dispatch a Start action,
 * do the work, then dispatch either a success action or the action mapException builds from the
 * caller's errorTag, and dispatch an End action in finally so progress state closes on either
 * path. The other handlers check zip code or birthday input and dispatch updates to the temporary
 * profile held by whatever consumes these actions.
 */
package profileaction

import analytics.ActionDispatcher
import analytics.AgeCalculator
import analytics.Analytics
import analytics.CrashReporter
import analytics.DataSynchronizer
import analytics.PrefectureList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errors.ExceptionMapper
import app.repository.ConfigRepository
import app.repository.MasterDataRepository
import app.repository.ProfileRepository2
import app.repository.Refresher
import app.repository.SpendingCategoryRepository
import app.repository.UserSession
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.master.Address
import jp.cyrinix.code.model.profile.Profile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import profile.action.NewProfileApplyProfileAction
import profile.action.NewProfileApplyProfileEndAction
import profile.action.NewProfileApplyProfileStartAction
import profile.action.NewProfileBirthdayChangedAction
import profile.action.NewProfileBirthdayOutOfRangeAction
import profile.action.NewProfileClearErrorAction
import profile.action.NewProfileDismissProgressAction
import profile.action.NewProfileFetchProfileMasterEndAction
import profile.action.NewProfileFetchProfileMasterStartAction
import profile.action.NewProfileFetchProfileMasterSuccessAction
import profile.action.NewProfileFindAddressEndAction
import profile.action.NewProfileFindAddressInvalidZipCodeAction
import profile.action.NewProfileFindAddressNoResultAction
import profile.action.NewProfileFindAddressStartAction
import profile.action.NewProfileIdentifyAddressAction
import profile.action.NewProfileInvalidBirthdayAction
import profile.action.NewProfileLoadProfileAndMasterAction
import profile.action.NewProfileLogoutCompleteAction
import profile.action.NewProfileMultipleAddressAction
import profile.action.NewProfileResetPasswordEndAction
import profile.action.NewProfileResetPasswordStartAction
import profile.action.NewProfileResetPasswordSuccessAction
import profile.action.NewProfileSaveEndAction
import profile.action.NewProfileSaveStartAction
import profile.action.NewProfileSaveSuccessAction
import profile.action.NewProfileShowAskResetPasswordDialogAction
import profile.action.NewProfileUpdateTempBornAtAction
import profile.action.NewProfileUpdateTempProfileAction
import profile.action.NewProfileUpdateTempZipCodeAndAddressAction
import work.WorkScheduler

class NewProfileActionCreator(
  private val dispatcher: ActionDispatcher,
  private val userRepository: UserSession,
  private val profileRepository: ProfileRepository2,
  private val passwordRepository: ConfigRepository,
  private val masterRepository: MasterDataRepository,
  private val workManager: WorkScheduler,
  private val dataSynchronizer: DataSynchronizer,
  private val apiCallLogRepository: Refresher,
  private val spendingCategoryRepository: SpendingCategoryRepository,
  private val fc: CrashReporter,
  private val fa: Analytics
) : ViewModel(), ExceptionMapper {

  /**
   * Changes nothing itself; it only dispatches the dialog action carrying the entered email.
   */
  fun updateEmail(email: String) {
    dispatcher
      .dispatch(NewProfileShowAskResetPasswordDialogAction(email))
  }

  fun saveProfile(
    errorTag: String,
    tempProfile: Profile,
    backToPreviousPage: Boolean = false
  ) = viewModelScope.launch {
    try {
      dispatcher.dispatch(NewProfileSaveStartAction)
      // The order is save, clear, sync, then reload, so the success action carries whatever load
      // emits after the sync rather than tempProfile itself.
      profileRepository.saveProfile(tempProfile)
      profileRepository.clearProfile()
      dataSynchronizer.syncProfile()
      // take(1) ends the collect after the first emission, so the coroutine can finish and the
      // finally block can run.
      profileRepository.load().take(1).collect { profile ->
        profile?.let {
          dispatcher.dispatch(NewProfileSaveSuccessAction(it, backToPreviousPage))
        }
      }
    } catch (e: Throwable) {
      // Any Throwable from the save, clear, sync or reload steps lands here.
      dispatcher.dispatch(mapException(fc, errorTag, e))
    } finally {
      dispatcher.dispatch(NewProfileSaveEndAction)
    }
  }

  /**
   * Only reports start, success or error and end; the fetched data is read later through the
   * master getters in loadProfileAndMaster.
   */
  fun fetchProfileMaster(errorTag: String) = viewModelScope.launch {
    try {
      dispatcher.dispatch(NewProfileFetchProfileMasterStartAction)
      masterRepository.fetchMasterData()
      dispatcher.dispatch(NewProfileFetchProfileMasterSuccessAction)
    } catch (e: Throwable) {
      dispatcher.dispatch(mapException(fc, errorTag, e))
    } finally {
      dispatcher.dispatch(NewProfileFetchProfileMasterEndAction)
    }
  }

  fun loadProfileAndMaster(
    isInitialize: Boolean,
    hideProgress: Boolean
  ) = viewModelScope.launch {
    // As in saveProfile, only the first emission is used; a null profile dispatches nothing.
    profileRepository.load().take(1).collect { profile ->
      profile?.let { p ->
        dispatcher.dispatch(
          NewProfileLoadProfileAndMasterAction(
            profile = p,
            sexMaster = masterRepository.getIncomeMasters(),
            marriageStatusMaster = masterRepository.getGenderMasters(),
            employmentTypeMaster = masterRepository.getHobbyMasters(),
            jobKindMaster = masterRepository.getPrefectureMasters(),
            sizeOfFamilyMaster = masterRepository.getOccupationMasters(),
            sizeOfChildrenMaster = masterRepository.getBirthMasters(),
            isInitialize = isInitialize
          )
        )
      }
    }
    // Runs after the collect returns, so the progress indicator is dismissed only once the profile
    // action has been dispatched.
    if (hideProgress) dispatcher.dispatch(NewProfileDismissProgressAction)
  }

  fun applyProfile() = viewModelScope.launch {
    dispatcher.dispatch(NewProfileApplyProfileStartAction)
    // first() suspends until load emits, so the End action waits for that emission.
    profileRepository.load().first()?.let { profile ->
      dispatcher.dispatch(NewProfileApplyProfileAction(profile))
    }
    dispatcher.dispatch(NewProfileApplyProfileEndAction)
  }

  fun clearError() {
    dispatcher.dispatch(NewProfileClearErrorAction)
  }

  fun dismissProgress() {
    dispatcher.dispatch(NewProfileDismissProgressAction)
  }

  /**
   * The steps run in sequence within one coroutine, so the complete action is dispatched only
   * after all four calls have returned.
   */
  fun logout() = viewModelScope.launch {
    userRepository.reset()
    fa.logEvent(eventName = "user", kind = "logout")
    spendingCategoryRepository.syncCategories()
    workManager.cancelAll()
    apiCallLogRepository.refresh()
    dispatcher.dispatch(NewProfileLogoutCompleteAction)
  }

  fun findAddressIfNeeded(errorTag: String, zipCode: String) =
    viewModelScope.launch {
      // matchEntire needs the whole input to match: exactly three digits, an optional hyphen, then
      // four digits. For example, "123-4567" and "1234567" both give prefix "123" and suffix
      // "4567", while "12-34567" fails the match.
      val firstMatch =
        Regex("([0-9]{3})-?([0-9]{4})").matchEntire(zipCode)?.destructured
      if (firstMatch != null) {
        val (prefix, suffix) = firstMatch
        try {
          dispatcher.dispatch(NewProfileFindAddressStartAction)
          // The hyphen is removed, so both accepted forms are searched as the same seven-digit
          // string.
          val fetchedZipCode = "$prefix$suffix"
          // Inside with, this is the returned address list, and isEmpty, size and this[0] refer to
          // it.
          with(masterRepository.searchAddresses(fetchedZipCode)) {
            if (isEmpty()) {
              dispatcher.dispatch(NewProfileFindAddressNoResultAction)
            } else {
              // One match fills the address directly. Its address1 goes through
              // PrefectureList.idOf, so the action carries an ID rather than the name.
              if (size == 1) {
                dispatcher
                  .dispatch(
                  NewProfileIdentifyAddressAction(
                    zipCode = fetchedZipCode,
                    address1Id = PrefectureList.idOf(this[0].address1),
                    address2 = this[0].address2
                  )
                )
              } else {
                // Several matches are passed on whole so the user can pick one, and the pick comes
                // back through onAddressSelected.
                dispatcher.dispatch(
                  NewProfileMultipleAddressAction(
                    zipCode = fetchedZipCode,
                    addresses = this
                  )
                )
              }
            }
          }
        } catch (e: Throwable) {
          dispatcher.dispatch(mapException(fc, errorTag, e))
        } finally {
          dispatcher.dispatch(NewProfileFindAddressEndAction)
        }
      } else {
        // Input that does not match sends only this action, with no Start or End around it.
        dispatcher.dispatch(NewProfileFindAddressInvalidZipCodeAction)
      }
    }

  /**
   * Uses the same address1-to-ID mapping as the single-result branch of findAddressIfNeeded.
   */
  fun onAddressSelected(zipCode: String, address: Address) {
    dispatcher.dispatch(
      NewProfileUpdateTempZipCodeAndAddressAction(
        zipCode = zipCode,
        address1Id = PrefectureList.idOf(address.address1),
        address2 = address.address2
      )
    )
  }

  fun onProfileChanged(tempProfile: Profile) {
    dispatcher.dispatch(
      NewProfileUpdateTempProfileAction(
        tempProfile = tempProfile
      )
    )
  }

  fun onBirthdaySelected(
    year: Int,
    month: Int,
    dayOfMonth: Int,
    today: YMD
  ) {
    // month arrives zero-based and YMD takes it one-based. For example, (2000, 0, 15) becomes
    // YMD(2000, 1, 15).
    val selectedYMD = YMD(year, month + 1, dayOfMonth)
    val completedYearsOf = AgeCalculator.completedYearsOf(selectedYMD, today)
    // A null age is handled in the same way as an age under 13.
    if (completedYearsOf == null) {
      dispatcher.dispatch(NewProfileInvalidBirthdayAction)
    } else if (completedYearsOf < 13) {
      dispatcher.dispatch(NewProfileInvalidBirthdayAction)
    } else if (completedYearsOf > 120) {
      dispatcher.dispatch(NewProfileBirthdayOutOfRangeAction)
    } else {
      dispatcher
        .dispatch(
          NewProfileUpdateTempBornAtAction(
            selectedYMD.toPadZeroString("-")
          )
        )
    }
  }

  fun onBirthdayInput(dateString: String?) {
    val firstMatch =
      Regex("([0-9]{4})-([0-9]{2})-([0-9]{2})")
        .matchEntire(dateString ?: "")
        ?.destructured
    // These defaults are used when the input is null or does not fully match, giving 1990,
    // January, day 1.
    var year = 1990
    // month is zero-based
    var month = 0
    var day = 1
    firstMatch?.run {
      val (y, m, d) = this
      // Because the regex allows only digits, each conversion succeeds, and the fallbacks matter
      // only in principle. For example, "1985-07-04" gives year 1985, month 6, day 4. No calendar
      // range check is made, so "1985-13-40" gives month 12 and day 40.
      year = y.toIntOrNull() ?: year
      month = m.toIntOrNull()?.minus(1) ?: month
      day = d.toIntOrNull() ?: day
    }
    dispatcher.dispatch(
      NewProfileBirthdayChangedAction(
        year = year,
        month = month,
        day = day
      )
    )
  }

  /**
   * Success dispatches the email given by the caller, after refreshConfig returns without
   * throwing.
   */
  fun resetPassword(errorTag: String, email: String) =
    viewModelScope.launch {
      try {
        dispatcher.dispatch(NewProfileResetPasswordStartAction)
        passwordRepository.refreshConfig()
        dispatcher.dispatch(NewProfileResetPasswordSuccessAction(email))
      } catch (e: Throwable) {
        dispatcher.dispatch(mapException(fc, errorTag, e))
      } finally {
        dispatcher.dispatch(NewProfileResetPasswordEndAction)
      }
    }
}
