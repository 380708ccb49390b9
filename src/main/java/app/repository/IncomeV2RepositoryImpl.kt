/*
 * Sends income operations straight to the remote API. IncomeMapper turns responses into domain
 * models and arguments into request bodies. Nothing is cached, so every call reaches the API.
 */
package app.repository

import app.mapper.IncomeMapper
import data.remote.IncomeApi
import java.io.IOException
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.Income
import jp.cyrinix.code.model.income.IncomeV2Category

data class IncomeV2RepositoryImpl(
  private val remoteDataStore: IncomeApi
) : IncomeV2Repository {

  @Throws(IOException::class)
  override suspend fun listCategories(): List<IncomeV2Category> {
    return IncomeMapper.toIncomeCategories(remoteDataStore.getIncomeCategories())
  }

  @Throws(IOException::class)
  override suspend fun deleteIncome(id: Long) {
    remoteDataStore.deleteIncome(id)
  }

  @Throws(IOException::class)
  override suspend fun get(id: Long): Income {
    return IncomeMapper.toIncome(remoteDataStore.getIncome2(id))
  }

  @Throws(IOException::class)
  override suspend fun addIncome(categoryId: Int, amount: Long, date: YMD, memo: String) {
    // toInt keeps only the low 32 bits of amount, so amounts above 2147483647 wrap. For example,
    // 2147483648 becomes -2147483648.
    remoteDataStore.createIncome(IncomeMapper.toIncomeRequest(value = amount.toInt(), categoryId = categoryId.toLong(), date = date, memo = memo))
  }

  @Throws(IOException::class)
  override suspend fun updateIncome(id: Long, categoryId: Int, amount: Long, date: YMD, memo: String) {
    // Builds the request the same way as addIncome and sends it with the id of the income to
    // replace.
    remoteDataStore.updateIncome(id, IncomeMapper.toIncomeRequest(value = amount.toInt(), categoryId = categoryId.toLong(), date = date, memo = memo))
  }
}
