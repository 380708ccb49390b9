package actioncreator.profile

import Jh.f0_2

import app.action.ErrorAction
import app.action.ProfileUpdateCompleteAction
import app.action.ProfileUpdateEndAction
import app.action.ProfileUpdateStartAction

import app.dispatch.DispatcherHolder

import app.errors.ExceptionMapper

import app.repository.ProfileDataRepository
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

    override fun mapException(
        fc: CrashReporter,
        errorTag: String,
        throwable: Throwable
    ): ErrorAction = super.mapException(fc, errorTag, throwable)

    fun update(errorTag: String, profile: ProfileInputData) =
        GlobalScope.launch(f0_2.c()) {
            try {
                // Sent inside the try, so the end action in finally follows it even if dispatching
                // fails.
                dispatcher.dispatch(ProfileUpdateStartAction)
                repository.updateProfile(profile)

                // Reached only after updateProfile succeeds; if the update throws, neither the
                // cache nor the copy below is touched.
                profileRepository.clearProfile()

                // Copy the submitted values into the cached profile.
                CODE.profile.postData.profile.sex_id = profile.sexId
                CODE.profile.postData.profile.born_at = profile.bornAt
                CODE.profile.postData.profile.address1_id = profile.address1Id
                CODE.profile.postData.profile.address2 = profile.address2
                CODE.profile.postData.profile.zipcode = profile.zipCode

                workManager.schedule(true)

                // Sent only if every step above succeeds; a failure while clearing, copying or
                // scheduling dispatches an error even though the server update went through.
                dispatcher.dispatch(ProfileUpdateCompleteAction)
            } catch (e: Throwable) {
                dispatcher.dispatch(mapException(fc, errorTag, e))
            } finally {
                // Always sent last, after either the complete action or the error action.
                dispatcher.dispatch(ProfileUpdateEndAction)
            }
        }
}
