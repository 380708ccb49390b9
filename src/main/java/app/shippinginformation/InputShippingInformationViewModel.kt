package app.shippinginformation

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.CrashReporter
import analytics.PrefectureList
import app.R
import app.error.ErrorStateHolder
import app.repository.MasterDataRepository
import app.repository.ProfileRepository2
import app.repository.ShippingRepository
import jp.cyrinix.code.model.shippinginformation.ShippingInformation
import jp.cyrinix.code.model.shippinginformation.ShippingMatter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

/**
 * View model for inputting shipping information.
 */
class InputShippingInformationViewModel(
    private val profileRepository: ProfileRepository2,
    private val masterRepository: MasterDataRepository,
    private val shippingInformationRepository: ShippingRepository,
    fc: CrashReporter
) : ViewModel() {

    /**
     * Starts with an empty, non-null value that fails validation, so isValid starts false. The
     * setters only ever assign copies of it, so their ?. never turns it into null.
     */
    private val _shippingInformation =
        MutableLiveData(ShippingInformation(firstName = "", surname = "", address1Id = 0, address2 = "", address3 = "", zipCode = ""))

    /**
     * Current [ShippingInformation] entity backing the UI.
     */
    val shippingInformation: ShippingInformation?
        get() = _shippingInformation.value

    /**
     * `true` if a [ShippingInformation] is valid.
     */
    val isValid: LiveData<Boolean> = _shippingInformation.map({ input ->
        isShippingInformationComplete(input)
    }).distinctUntilChanged()

    private val _isLoading = MutableLiveData(false)

    /**
     * `true` if data access process is going on.
     */
    val loading: LiveData<Boolean> = _isLoading

    private val _singleAddressEvent: OneShotLiveData<ZipCodeAndAddress> = OneShotLiveData()

    /**
     * One shot event that represents single result of address search by zip code.
     */
    val singleAddressEvents: EventSource<ZipCodeAndAddress> = _singleAddressEvent

    private val _matterEvent: OneShotLiveData<ShippingMatter> = OneShotLiveData()

    /**
     * One shot event that represents a [ShippingMatter].
     */
    val matterEvents: EventSource<ShippingMatter> = _matterEvent

    private val _messageEvent: OneShotLiveData<Int> = OneShotLiveData()

    /**
     * One shot event that represents String resource ID to be shown.
     */
    val messageEvents: EventSource<Int> = _messageEvent

    private val _addressListEvent: OneShotLiveData<ZipCodeAndAddresses> = OneShotLiveData()

    /**
     * One shot event that represents result of address search by zip code.
     */
    val addressListEvents: EventSource<ZipCodeAndAddresses> = _addressListEvent

    private val _sendEvent: OneShotLiveData<ZipCodeAndAddress> = OneShotLiveData()

    /**
     * One shot event that represents the sending of [ShippingInformation] has finished.
     */
    val sendEvents: EventSource<ZipCodeAndAddress> = _sendEvent

    /**
     * Handles errors thrown while accessing data.
     */
    val errorHandler: ErrorStateHolder = ErrorStateHolder(fc)

    /**
     * Initializer.
     *
     * @param matterId Matter ID.
     */
    fun init(matterId: Long) = viewModelScope.launch {
        try {
            _isLoading.value = true

            val matter = shippingInformationRepository.fetchShippingMatter(matterId)
            // Published before the profile loads, so a profile failure still leaves the matter
            // shown.
            _matterEvent.publish(matter)

            // take(1) makes collect finish after the first profile, so the finally block can clear
            // loading.
            profileRepository.load().take(1).filterNotNull().collect { userProfile ->
                val zipCode = userProfile.zipCode
                // Prefills only a usable address. An address1Id of 0 means no prefecture, as in
                // isShippingInformationComplete.
                if (zipCode != null
                        && userProfile.address1Id != 0
                        && userProfile.address2.isNotEmpty()
                ) {
                    _singleAddressEvent.publish(ZipCodeAndAddress(
                            zipCode = zipCode,
                            address1Id = userProfile.address1Id,
                            address2 = userProfile.address2
                    ))
                }
            }

        } catch (e: Throwable) {
            errorHandler.handleError(e)
        } finally {
            // Cleared on success and on error alike, so loading never stays stuck at true.
            _isLoading.value = false
        }
    }

    /**
     * Publishes [shippingMatter] as the selected matter.
     *
     * @param shippingMatter Selected shipping matter.
     */
    fun selectMatter(shippingMatter: ShippingMatter) {
        _matterEvent.publish(shippingMatter)
    }

    /**
     * Do send [shippingInformation].
     *
     * @param shippingInformationId Shipping information's ID.
     */
    fun send(shippingInformationId: Long?,
             matterId: Long,
             shippingInformation: ShippingInformation
    ) = viewModelScope.launch {
        try {
            _isLoading.value = true

            // save shipping information.
            shippingInformationRepository.saveShippingInformation(
                    shippingInformationId,
                    matterId,
                    shippingInformation
            )

            // Runs only if the save returned without throwing; the entered zip code is passed back
            // unchanged.
            _sendEvent.publish(ZipCodeAndAddress(
                    zipCode = shippingInformation.zipCode,
                    address1Id = shippingInformation.address1Id,
                    address2 = shippingInformation.address2
            ))

        } catch (e: Throwable) {
            errorHandler.handleError(e)
        } finally {
            _isLoading.value = false
        }
    }

    /**
     * Find address by zip code.
     *
     * @param zipCode Zip code.
     */
    fun findAddressIfNeeded(zipCode: String) = viewModelScope.launch {
        // Unanchored search: a match anywhere in the input passes, with or without the hyphen. For
        // example, "123-0045" gives prefix "123" and suffix "0045".
        val result = """([0-9]{3})-?([0-9]{4})""".toRegex().find(zipCode)
        // Returns before the loading flag is set, so a malformed zip code shows a message without
        // toggling loading.
        if (result == null) {
            showMessage(R.string.error_invalid_zip_code)
            return@launch
        }

        val prefix = result.groupValues[1]
        val suffix = result.groupValues[2]

        try {
            _isLoading.value = true

            // The search key is always the seven digits without a hyphen, e.g. "1230045".
            val allZipCode = String.format("%s%s", prefix, suffix)
            val result = masterRepository.searchAddresses(allZipCode)
            // No match, exactly one match and several matches each lead to a different event, so
            // the view never receives an empty address list.
            if (result.isEmpty()) {
                showMessage(R.string.error_zip_code_result_empty)

            } else if (result.size == 1) {
                val firstAddress = result[0]
                // A single hit fills the form directly; its address1 text is turned into the ID
                // that the form and the validation use.
                _singleAddressEvent.publish(ZipCodeAndAddress(
                        zipCode = allZipCode,
                        address1Id = PrefectureList.idOf(firstAddress.address1),
                        address2 = firstAddress.address2
                ))

            } else {
                _addressListEvent.publish(ZipCodeAndAddresses(allZipCode, result))
            }

        } catch (e: Throwable) {
            errorHandler.handleError(e)
        } finally {
            _isLoading.value = false
        }
    }

    /**
     * Publishes a String resource ID to be shown.
     *
     * @param messageId String resource ID.
     */
    fun showMessage(@StringRes messageId: Int) {
        _messageEvent.publish(messageId)
    }

    /**
     * Set zipCode to [shippingInformation].
     *
     * @param zipCode Zip code.
     */
    fun setZipCode(zipCode: String) {
        _shippingInformation.value = _shippingInformation.value?.copy(zipCode = zipCode)
    }

    /**
     * Set address1Id to [shippingInformation].
     *
     * @param address1 Address 1 text.
     */
    fun setAddress1(address1: String) {
        // The UI supplies the prefecture text, but only its ID is stored.
        _shippingInformation.value =
                _shippingInformation.value?.copy(address1Id = PrefectureList.idOf(address1))
    }

    /**
     * Set address2 to [shippingInformation].
     *
     * @param address2 Address 2.
     */
    fun setAddress2(address2: String) {
        _shippingInformation.value = _shippingInformation.value?.copy(address2 = address2)
    }

    /**
     * Set address3 to [shippingInformation].
     *
     * @param address3 Address 3.
     */
    fun setAddress3(address3: String) {
        _shippingInformation.value = _shippingInformation.value?.copy(address3 = address3)
    }

    /**
     * Set firstName to [shippingInformation].
     *
     * @param firstName First name.
     */
    fun setFirstName(firstName: String) {
        _shippingInformation.value = _shippingInformation.value?.copy(firstName = firstName)
    }

    /**
     * Set surname to [shippingInformation].
     *
     * @param surname Surname.
     */
    fun setSurname(surname: String) {
        _shippingInformation.value = _shippingInformation.value?.copy(surname = surname)
    }

    /**
     * Validate a [ShippingInformation].
     *
     * @param shippingInformation Shipping information to be tested.
     * @return Returns `true` if valid.
     */
    private fun isShippingInformationComplete(shippingInformation: ShippingInformation): Boolean {
        // The zip code is only checked for being non-empty here; its format is checked in
        // findAddressIfNeeded.
        return shippingInformation.surname.isNotEmpty()
                && shippingInformation.firstName.isNotEmpty()
                && shippingInformation.zipCode.isNotEmpty()
                && shippingInformation.address1Id != 0
                && shippingInformation.address2.isNotEmpty()
                && shippingInformation.address3.isNotEmpty()
    }
}
