/*
 * Turns incoming actions, each handled by an onEvent overload, into LiveData state and one-shot
 * events for a profile edit screen. It holds two profiles: the baseline in ProfileData.profile,
 * and the working copy in the profile field, which most edit handlers also mirror into
 * ProfileData.tempProfile. Every handler that changes either profile then recomputes
 * profileChangedLiveData through hasProfileChanged, so that flag follows the latest pair. The
 * remaining handlers only set the shared boolean behind dataLoadedLiveData or publish a value on
 * one of the event sources.
 */
package app.profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.cyrinix.code.model.profile.Profile
import profile.action.NewProfileApplyProfileStartAction as ActivitySeldaToBinding
import profile.action.NewProfileInvalidBirthdayAction as ActivityLanleDorBinding
import profile.action.NewProfileFindAddressInvalidZipCodeAction as BarcodeRemoteDataStore
import profile.action.NewProfileBirthdayOutOfRangeAction as BorderlessButtonColors
import profile.action.NewProfileResetPasswordEndAction as CommoditySelectionDao
import profile.action.NewProfileClearErrorAction as ComposableSingletons
import profile.action.NewProfileDismissProgressAction as ConnectionRemoteDataStore
import profile.action.NewProfileApplyProfileEndAction as ExchangeEffect
import profile.action.NewProfileLogoutCompleteAction as ExchangeState
import profile.action.NewProfileApplyProfileAction
import profile.action.NewProfileFetchProfileMasterEndAction as NewProfileHideLoadingAction
import profile.action.NewProfileSaveEndAction as NewProfileHideProgressAction
import profile.action.NewProfileIdentifyAddressAction
import profile.action.NewProfileLoadProfileAndMasterAction
import profile.action.NewProfileMultipleAddressAction
import profile.action.NewProfileResetPasswordSuccessAction
import profile.action.NewProfileSaveSuccessAction
import profile.action.NewProfileShowAskResetPasswordDialogAction
import profile.action.NewProfileFetchProfileMasterSuccessAction as NewProfileShowEmploymentDialogAction
import profile.action.NewProfileFindAddressStartAction as NewProfileShowLoadingAction
import profile.action.NewProfileFetchProfileMasterStartAction as NewProfileShowProgressAction
import profile.action.NewProfileUpdateTempBornAtAction
import profile.action.NewProfileUpdateTempProfileAction
import profile.action.NewProfileUpdateTempZipCodeAndAddressAction
import profile.action.NewProfileFindAddressNoResultAction as PointExchangeRow
import profile.action.NewProfileFindAddressEndAction as PointExchangeState
import profile.action.NewProfileBirthdayChangedAction as ZalsaNorEvent
import profile.action.NewProfileResetPasswordStartAction as ReceiptRegisterUseCase
import profile.action.NewProfileSaveStartAction as ReceiptRetryOptionsUseCase
import ui.viewmodel2.ActionReceiver
import ui.viewmodel2.ActionViewModel
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class ProfileViewModel constructor(
    actionReceiver: ActionReceiver
): ActionViewModel(actionReceiver) {

    /**
     * The working copy being edited. It stays a default Profile() until a load action with
     * isInitialize arrives, and the edit handlers replace it with copies rather than changing it
     * in place.
     */
    var profile: Profile = Profile()

    /**
     * Each private OneShotLiveData below is what the handlers publish on, and its public getter
     * returns the same object typed as EventSource.
     */
    private val _sexDialogEvent = OneShotLiveData<Boolean>()
    val sexDialogEvents: EventSource<Boolean>
        get() = _sexDialogEvent

    private val _marriageDialogEvent = OneShotLiveData<Boolean>()
    val marriageDialogEvents: EventSource<Boolean>
        get() = _marriageDialogEvent

    /**
     * A single shared flag. Several handlers below write a fixed true or false with no counting,
     * so when two operations overlap, the first one to write false clears it for both.
     */
    private val _dataLoaded = MutableLiveData<Boolean>()
    val dataLoadedLiveData: LiveData<Boolean> = _dataLoaded

    private val _zipCodeDialogEvent = OneShotLiveData<String>()
    val zipCodeEvents: EventSource<String>
        get() = _zipCodeDialogEvent

    private val _address2DialogEvent = OneShotLiveData<String>()
    val address2Events: EventSource<String>
        get() = _address2DialogEvent

    private val _employmentDialogEvent = OneShotLiveData<Boolean>()
    val employmentDialogEvents: EventSource<Boolean>
        get() = _employmentDialogEvent

    /**
     * Stays null until the first load action. The edit handlers mirror the working copy into it
     * only when it exists, and hasProfileChanged reports false while it is null.
     */
    private val _profileDataLive = MutableLiveData<ProfileData?>()
    val profileDataLiveData: LiveData<ProfileData?> = _profileDataLive

    private val _profileChangedLive = MutableLiveData<Boolean>()
    val profileChangedLiveData : LiveData<Boolean> = _profileChangedLive

    private val _addressListDialogEvent = OneShotLiveData<ColorPalette>()
    val addressListEvents: EventSource<ColorPalette>
        get() = _addressListDialogEvent

    private val _jobKindDialogEvent = OneShotLiveData<Boolean>()
    val jobKindDialogEvents: EventSource<Boolean>
        get() = _jobKindDialogEvent

    private val _familySizeDialogEvent = OneShotLiveData<Boolean>()
    val familySizeEvents: EventSource<Boolean>
        get() = _familySizeDialogEvent

    private val _childrenSizeDialogEvent = OneShotLiveData<Boolean>()
    val childrenSizeEvents: EventSource<Boolean>
        get() = _childrenSizeDialogEvent

    private val _zipAddressesDialogEvent = OneShotLiveData<ZipCodeAndAddresses>()
    val zipAddressesEvents: EventSource<ZipCodeAndAddresses>
        get() = _zipAddressesDialogEvent

    private val _birthDialogEvent = OneShotLiveData<Boolean>()
    val birthDialogEvents: EventSource<Boolean>
        get() = _birthDialogEvent

    private val _resetEvent = OneShotLiveData<Boolean>()
    val resetEvents: EventSource<Boolean>
        get() = _resetEvent

    private val _saveEvent = OneShotLiveData<Boolean>()
    val saveEvents: EventSource<Boolean>
        get() = _saveEvent

    fun onEvent(e: ExchangeState) {
        _sexDialogEvent.publish(true)
    }

    fun onEvent(e: NewProfileShowAskResetPasswordDialogAction) {
        _zipCodeDialogEvent.publish(e.email)
    }

    fun onEvent(e: ReceiptRegisterUseCase) {
        _dataLoaded.value = true
    }

    fun onEvent(e: CommoditySelectionDao) {
        _dataLoaded.value = false
    }

    fun onEvent(e: NewProfileResetPasswordSuccessAction) {
        _address2DialogEvent.publish(e.email)
    }

    fun onEvent(e: ComposableSingletons) {
        _marriageDialogEvent.publish(true)
    }

    fun onEvent(e: NewProfileShowProgressAction) {
        _dataLoaded.value = true
    }

    fun onEvent(e: NewProfileHideLoadingAction) {
        _dataLoaded.value = false
    }

    fun onEvent(e: NewProfileShowEmploymentDialogAction) {
        _employmentDialogEvent.publish(true)
    }

    /**
     * On an initializing load the working copy is reset to the loaded profile, so tempProfile
     * equals profile and the flag comes out false. On any other load the working copy is kept, so
     * edits survive a reload: if the user changed zipCode from A to B and a later load brings A,
     * tempProfile keeps B and the flag is true.
     */
    fun onEvent(e: NewProfileLoadProfileAndMasterAction) {

        // 初期化時のみ、読み込んだプロフィールを仮プロフィールとして保持する
        if (e.isInitialize) {
            profile = e.profile
        }

        // Replaces any earlier ProfileData as a whole with fresh master lists, including a
        // baseline set earlier by the apply handler.
        _profileDataLive.value = ProfileData(
            profile = e.profile,
            tempProfile = profile,
            sexMaster = e.sexMaster,
            marriageStatusMaster = e.marriageStatusMaster,
            employmentTypeMaster = e.employmentTypeMaster,
            jobKindMaster = e.jobKindMaster,
            sizeOfFamilyMaster = e.sizeOfFamilyMaster,
            sizeOfChildrenMaster = e.sizeOfChildrenMaster
        )

        // This must run after the assignment above, because hasProfileChanged reads the baseline
        // from _profileDataLive.value.
        _profileChangedLive.value = hasProfileChanged()
    }

    /**
     * Replaces the whole working copy and recomputes the flag; ProfileData itself is not
     * reassigned here.
     */
    fun onEvent(e: NewProfileUpdateTempProfileAction) {
        profile = e.tempProfile
        _profileChangedLive.value = hasProfileChanged()
    }

    fun onEvent(e: ZalsaNorEvent) {
        _addressListDialogEvent.publish(ColorPalette(e.year, e.month, e.day))
    }

    /**
     * Changes only bornAt on the working copy. The let block republishes ProfileData with the new
     * tempProfile only if data is already loaded. Before that, the change lives only in the field
     * and is picked up by the next load that is not initializing.
     */
    fun onEvent(e: NewProfileUpdateTempBornAtAction) {
        profile = profile.copy(bornAt = e.tempBornAt)
        _profileDataLive.value?.let {
            _profileDataLive.value = it.copy(
              tempProfile = profile
            )
        }
        _profileChangedLive.value = hasProfileChanged()
    }

    fun onEvent(e: ActivityLanleDorBinding) {
        _jobKindDialogEvent.publish(true)
    }

    fun onEvent(e: BorderlessButtonColors) {
        _familySizeDialogEvent.publish(true)
    }

    fun onEvent(e: ConnectionRemoteDataStore) {
        _childrenSizeDialogEvent.publish(true)
    }

    fun onEvent(e: NewProfileShowLoadingAction) {
        _dataLoaded.value = true
    }

    fun onEvent(e: PointExchangeState) {
        _dataLoaded.value = false
    }

    fun onEvent(e: PointExchangeRow) {
        _birthDialogEvent.publish(true)
    }

    /**
     * The zip code and its candidate addresses are published as one value, so observers receive
     * both together.
     */
    fun onEvent(e: NewProfileMultipleAddressAction) {
        _zipAddressesDialogEvent.publish(ZipCodeAndAddresses(e.zipCode, e.addresses))
    }

    fun onEvent(e: NewProfileIdentifyAddressAction) {
        // Writes the three address fields in a single copy, then mirrors the result and recomputes
        // the flag in the same order as the bornAt handler.
        profile = profile.copy(address1Id = e.address1Id, zipCode = e.zipCode, address2 = e.address2)
        _profileDataLive.value?.let {
            _profileDataLive.value = it.copy(
                tempProfile = profile
            )
        }
        _profileChangedLive.value = hasProfileChanged()
    }

    fun onEvent(e: BarcodeRemoteDataStore) {
        _resetEvent.publish(true)
    }

    fun onEvent(e: NewProfileUpdateTempZipCodeAndAddressAction) {
        // Performs the same update as the identify handler above, triggered by a different action.
        profile = profile.copy(address1Id = e.address1Id, zipCode = e.zipCode, address2 = e.address2)
        _profileDataLive.value?.let {
            _profileDataLive.value = it.copy(
                tempProfile = profile
            )
        }
        _profileChangedLive.value = hasProfileChanged()
    }

    fun onEvent(e: ReceiptRetryOptionsUseCase) {
        _dataLoaded.value = true
    }

    fun onEvent(e: NewProfileHideProgressAction) {
        _dataLoaded.value = false
    }

    fun onEvent(e: NewProfileSaveSuccessAction) {
        // The baseline and the working copy both become the saved profile, so the recomputed flag
        // is false even when no ProfileData is loaded. The save event fires only when the action
        // asks to go back.
        profile = e.profile
        _profileDataLive.value?.let {data ->
            _profileDataLive.value = data.copy(
                profile = e.profile,
                tempProfile = e.profile
            )
        }
        _profileChangedLive.value = hasProfileChanged()
        if (e.backToPreviousPage) {
            _saveEvent.publish(true)
        }
    }

    fun onEvent(e: ActivitySeldaToBinding) {
        _dataLoaded.value = true
    }

    fun onEvent(e: ExchangeEffect) {
        _dataLoaded.value = false
    }

    /**
     * Replaces only the baseline and keeps the working copy, so the user's edits are measured
     * against the applied profile. Before the first load nothing is stored, and the flag stays
     * false.
     */
    fun onEvent(e: NewProfileApplyProfileAction) {
        _profileDataLive.value?.let {
            _profileDataLive.value = it.copy(
                profile = e.profile
            )
        }
        _profileChangedLive.value = hasProfileChanged()
    }

    /**
     * Compares ten fields of the baseline with the working copy and returns true if any of them
     * differ; all other Profile fields are ignored. For example, a baseline with sizeOfFamily 3
     * and a working copy with 4 gives true, while two profiles that differ only in an unlisted
     * field give false. Returns false whenever no ProfileData is loaded.
     */
    fun hasProfileChanged(): Boolean {
        _profileDataLive.value?.let {
            val currentProfile = it.profile
            if (currentProfile == null) {
                return false
            }
            return currentProfile.sexId != profile.sexId ||
                    currentProfile.bornAt != profile.bornAt ||
                    currentProfile.marriageStatusId != profile.marriageStatusId ||
                    currentProfile.employmentTypeId != profile.employmentTypeId ||
                    currentProfile.jobKindId != profile.jobKindId ||
                    currentProfile.sizeOfFamily != profile.sizeOfFamily ||
                    currentProfile.sizeOfChildren != profile.sizeOfChildren ||
                    currentProfile.zipCode != profile.zipCode ||
                    currentProfile.address1Id != profile.address1Id ||
                    currentProfile.address2 != profile.address2
        }
        return false
    }
}
