/*
 * Builds PurchaseItemDeleterImpl from five dynamic-proxy fakes that record every call's method
 * name and arguments in one shared list. That list is then compared with the exact sequence of
 * calls one delete should make, so a missing, extra or reordered call fails.
 */
package app.purchase2

import app.repository.BarcodeRepository
import app.repository.PurchaseItemRepository
import app.repository.PurchaseRepository
import app.repository.ReceiptRepository
import app.repository.SpendingCategoryRepository
import java.lang.reflect.Proxy
import jp.cyrinix.code.model.purchase.PurchaseItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PurchaseItemDeleterImplTest {

    /**
     * All the fakes share this list, so calls to different repositories interleave in the order
     * they happened.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Turns any interface into a fake that answers Unit unless answer returns something else for
     * that method name.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { Unit }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            calls += m.name to args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
            // Returning a value straight from invoke makes a suspend call complete without
            // suspending.
            answer(m.name)
        } as T

    @Test
    fun deletingAPriceMatchedScannedItemFreesItsBarcodeAndReceiptLineWithoutTouchingTheAdjustment() = runBlocking {
        // priceMatchDetailId 12 links the item to a receipt line, whose status is then set to
        // false; barcode 4901234567894 is deleted too.
        val item = PurchaseItem(3, 0, "4901234567894", null, 1, null, 250, false, priceMatchDetailId = 12)
        val deleter = PurchaseItemDeleterImpl(
            fake<PurchaseRepository>(),
            fake<PurchaseItemRepository> { if (it == "getItemById") item else Unit },
            fake<BarcodeRepository>(),
            fake<SpendingCategoryRepository>(),
            fake<ReceiptRepository>(),
        )

        deleter.delete(3, reDecidingPartialReceiptPayment = false)

        assertEquals(
            listOf(
                "getItemById" to listOf<Any?>(3L),
                "deleteItem" to listOf<Any?>(item),
                "deleteBarcode" to listOf<Any?>("4901234567894"),
                "updateReceiptStatus" to listOf<Any?>(12L, false),
            ),
            calls,
        )
    }
}
