package app.domain

import analytics.CurrentTimeGetter
import app.repository.PurchaseRepository
import app.repository.ReceiptRepository
import java.lang.reflect.Proxy
import java.util.Date
import jp.cyrinix.code.model.purchase.Purchase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

@RunWith(RobolectricTestRunner::class)
class ShowDateConfirmDialogUseCaseTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    private val now = 1_765_800_000_000L // mid-December 2025, noon in Japan
    private val day = 24 * 60 * 60 * 1000L

    private fun useCase(purchasedAt: Long, uploaded: Boolean): ShowDateConfirmDialogIfNeededUseCase {
        val purchases = Proxy.newProxyInstance(
            PurchaseRepository::class.java.classLoader, arrayOf(PurchaseRepository::class.java),
        ) { _, _, _ -> Purchase(0L, 0L, 0, Date(purchasedAt), 20L, null, null, null, null, "") } as PurchaseRepository
        val receipts = Proxy.newProxyInstance(
            ReceiptRepository::class.java.classLoader, arrayOf(ReceiptRepository::class.java),
        ) { _, _, _ -> uploaded } as ReceiptRepository
        return ZalsaNorShowDateConfirmDialogIfNeededUseCaseImpl(purchases, object : CurrentTimeGetter {
            override fun get(): Long = now
        }, receipts)
    }

    @Test
    fun onlyAnUploadedReceiptDatedMoreThanSixDaysBackAsksToConfirmTheDate() = runBlocking {
        val weekAgo = now - 7 * day
        assertEquals(
            ConfirmDialogResult.Show(Instant.ofEpochMilli(weekAgo).atZone(ZoneId.systemDefault()).toLocalDate()),
            useCase(weekAgo, uploaded = true).checkStatus(true),
        )
        assertEquals(ConfirmDialogResult.NoDialog, useCase(now - 6 * day, uploaded = true).checkStatus(true))
        assertEquals(ConfirmDialogResult.NoDialog, useCase(weekAgo, uploaded = false).checkStatus(true))
        assertEquals(ConfirmDialogResult.NoDialog, useCase(weekAgo, uploaded = true).checkStatus(false))
    }
}
