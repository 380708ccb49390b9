/*
 * Submits profile edits in a coroutine on the main dispatcher. It dispatches a start action, sends
 * the data to ProfileRepository and clears ProfileDataRepository's profile. It then copies the
 * submitted fields into the profile reached through CODE and schedules a quest update before
 * dispatching completion. Those steps run strictly in order inside one try, so a throw at any step
 * skips all later ones. Any throwable becomes an ErrorAction, and the end action follows on every
 * path.
 */
package actioncreator.profile

import kotlinx.coroutines.Dispatchers

import app.action.ErrorAction
import app.action.ProfileUpdateCompleteAction
import app.action.ProfileUpdateEndAction
import app.action.ProfileUpdateStartAction

import app.dispatch.DispatcherHolder

import app.errors.ExceptionMapper

import app.repository.ProfileRepository2 as ProfileDataRepository
import app.repository.ProfileRepository

import analytics.ActionDispatcher
import analytics.CrashReporter

import jp.cyrinix.code.model.CODE
import jp.cyrinix.code.model.profile.ProfileInputData

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import work.WorkScheduler

class ProfileInputActionCreator(
    dispatcher: ActionDispatcher,
    private val repository: ProfileRepository,
    private val profileRepository: ProfileDataRepository,
    private val workManager: WorkScheduler,
    private val fc: CrashReporter
) : DispatcherHolder(dispatcher),
    ExceptionMapper {

    /**
     * Delegates unchanged to the ExceptionMapper implementation.
     */
    override fun mapException(
        fc: CrashReporter,
        errorTag: String,
        throwable: Throwable
    ): ErrorAction = super.mapException(fc, errorTag, throwable)

    fun update(errorTag: String, profile: ProfileInputData) =
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Dispatched inside the try, so the end action in finally follows it even if this
                // dispatch throws.
                dispatcher.dispatch(ProfileUpdateStartAction)
                repository.updateProfile(profile)

                // Reached only after updateProfile returns, so a failed update leaves the stored
                // profile and the CODE fields untouched.
                profileRepository.clearProfile()

                // Copy the submitted values into the cached profile.
                CODE.getProfile().postData.profile.sex_id = profile.sexId
                CODE.getProfile().postData.profile.born_at = profile.bornAt
                CODE.getProfile().postData.profile.address1_id = profile.address1Id
                CODE.getProfile().postData.profile.address2 = profile.address2
                CODE.getProfile().postData.profile.zipcode = profile.zipCode

                // Scheduled only after the update and cache writes succeed. A failure earlier
                // schedules no work.
                workManager.scheduleQuestUpdate(true)

                // Completion is always dispatched before the end action from finally.
                dispatcher.dispatch(ProfileUpdateCompleteAction)
            } catch (e: Throwable) {
                dispatcher.dispatch(mapException(fc, errorTag, e))
            } finally {
                dispatcher.dispatch(ProfileUpdateEndAction)
            }
        }
}
