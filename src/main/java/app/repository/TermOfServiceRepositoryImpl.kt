/*
 * Keeps the terms-of-service agreement state in local preferences and exposes it as a Flow.
 * loadAgreementStatusIfNeeded copies the latest privacy policy body, term body and agreed flag
 * from the remote check into preferences. agreeToTerms posts agreement remotely, then stores true.
 * get combines the three stored values.
 */
package app.repository

import app.data.local.PreferenceStore as PreferenceLocalDataStore
import data.remote.TermsAgreementApi
import jp.cyrinix.code.model.term.TermOfServiceAgreement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class TermOfServiceRepositoryImpl(
    private val preferenceLocalDataStore: PreferenceLocalDataStore,
    private val termOfServiceRemoteDataStore: TermsAgreementApi
) : TermsRepository {

    override suspend fun loadAgreementStatusIfNeeded() {
        val response = termOfServiceRemoteDataStore.checkAgreement()

        val privacyPolicyBody = response.latest.privacyPolicy.body

        val termBody = response.latest.term.body

        val termResult = response.agreed

        preferenceLocalDataStore.putString(KEY_BODY, privacyPolicyBody)
        preferenceLocalDataStore.putString(KEY_TERM, termBody)
        preferenceLocalDataStore.putBoolean(KEY_RESULT, termResult)
    }

    override suspend fun agreeToTerms() {
        termOfServiceRemoteDataStore.agreeToTerms()
        // Written only after the remote call returns, so if that call throws, the stored result is
        // left unchanged.
        preferenceLocalDataStore.putBoolean(KEY_RESULT, true)
    }

    /**
     * Emits a new TermOfServiceAgreement each time any of the three observed values emits. Before
     * anything is stored, both bodies are empty and the agreed value defaults to true.
     */
    override fun get(): Flow<TermOfServiceAgreement> =
        combine(
            preferenceLocalDataStore.observeString(KEY_BODY, ""),
            preferenceLocalDataStore.observeString(KEY_TERM, ""),
            preferenceLocalDataStore.observeBoolean(KEY_RESULT, true),
            ::TermOfServiceAgreement
        )



    companion object {
        private const val KEY_BODY = "privacyPolicyBody"
        private const val KEY_TERM = "termBody"
        private const val KEY_RESULT = "termResult"
    }
}
