/*
 * Caches a remote transfer-purchase status and reads remote purchase records. resendCode fetches
 * the status and stores it, together with an executable flag, in preferences. fetchToken later
 * reads that status back and returns "required" if nothing has been stored yet.
 * fetchRemainingAttempts and verifyCode call the API directly and leave preferences untouched.
 */
package app.repository

import app.data.local.PreferenceStore
import data.remote.VelsaNixApi
import java.io.IOException

class VelsaNixRepositoryImpl(
  private val preferenceLocalDataStore: PreferenceStore,
  private val remoteDataStore: VelsaNixApi
) : VerificationRepository {

  override suspend fun fetchToken(): String {
    return preferenceLocalDataStore.getString(KEY_TRANSFER_PURCHASE_STATUS, "required")
  }

  override suspend fun resendCode() {
    val body = remoteDataStore.getVelsaNixStatus()
    preferenceLocalDataStore.putString(KEY_TRANSFER_PURCHASE_STATUS, body.status)
    preferenceLocalDataStore.putBoolean(KEY_TRANSFER_PURCHASE_EXECUTABLE, body.executable)
  }

  // 0: no completed transfer, 1: completed with matching price, 2: completed with price mismatch
  @Throws(IOException::class)
  override suspend fun fetchRemainingAttempts(): Int {
    val body = remoteDataStore.getVelsaNixIndex()
    // Only the first record with status "done" counts. With no such record the result is 0;
    // otherwise priceMatch picks 1 or 2. For example, [pending, done with priceMatch false] gives
    // 2.
    return body.transferPurchases
      .find { it.status == "done" }
      ?.let { if (it.priceMatch) 1 else 2 }
      ?: 0
  }

  @Throws(IOException::class)
  override suspend fun verifyCode(purchaseId: Int) {
    // Passes purchaseId to the cancel endpoint and stores nothing locally.
    remoteDataStore.cancelVelsaNix(purchaseId)
  }

  companion object {
    private const val KEY_TRANSFER_PURCHASE_STATUS = "velsaNixStatus"
    private const val KEY_TRANSFER_PURCHASE_EXECUTABLE = "velsaNixExecutable"
  }
}
