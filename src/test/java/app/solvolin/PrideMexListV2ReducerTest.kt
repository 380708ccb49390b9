/*
 * Runs the past purchase reducer from OnCreate through searches and a keyword edit. Each reduce
 * returns a state and an effect, and each later step is fed the state from the one before. It uses
 * the real match and scroll helpers, so search results depend on their kana-insensitive matching.
 */
package app.solvolin

import java.util.Date
import jp.cyrinix.code.model.pridemex.PrideMex
import jp.cyrinix.code.model.pridemex.PrideMexItem
import jp.cyrinix.code.model.pridemex.PrideMexList
import jp.cyrinix.code.model.purchase.ShopChannel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The past purchase list: purchases become header and item rows, and a search scrolls to the first match. */
class PrideMexListV2ReducerTest {
    /**
     * The reducer's own currentState is the starting point for OnCreate.
     */
    private val reducer = PrideMexListV2Reducer(PrideMexMatchHelper(), MatchScrollHelper())

    private fun item(id: Long, name: String) =
        PrideMexItem(id, id, name, "さくら製パン", null, null, null, null, null, 0, 0, false)

    private fun purchase(id: Long, shop: String, vararg items: PrideMexItem) =
        PrideMex(id, id, shop, ShopChannel(1, "店舗"), Date(), Date(), listOf(), null, items.toList())

    @Test
    fun searchMarksMatchesAndScrollsToTheFirst() {
        // Rows are 0 header スーパーA, 1 食パン, 2 牛乳, 3 header ドラッグB, 4 ぎゅうにゅう. The offset of 2 comes
        // from the list's second argument. The empty unreviewed list given -1 ends as empty and
        // finished.
        val list = PrideMexList(listOf(purchase(1, "スーパーA", item(11, "食パン"), item(12, "牛乳")), purchase(2, "ドラッグB", item(21, "ぎゅうにゅう"))), 2)
        val created = reducer.reduce(
            reducer.currentState,
            PrideMexEvent.OnCreate(hasLike = false, showReviewEnd = false, allTabPurchaseList = list, unreviewedTabPurchaseList = PrideMexList(listOf(), -1), isSearchEnabled = true),
        ).state
        // Each purchase is a header row followed by its items; nothing matches before a search.
        assertEquals(5, created.allTabState.items.size)
        assertEquals(2, created.allTabState.offset)
        assertEquals(true, created.unreviewedTabState.emptyAndFinished)
        assertEquals(listOf(false), created.allTabState.items.map { (it as? PrideMexMatch.PurchaseItem)?.isMatch ?: false }.distinct())

        // An empty keyword and a keyword with no match both give only HideKeyboard, with no
        // scroll.
        assertEquals(ReviewEditAction.HideKeyboard, reducer.reduce(created, PrideMexEvent.RequestSearch("")).effect)
        assertEquals(ReviewEditAction.HideKeyboard, reducer.reduce(created, PrideMexEvent.RequestSearch("コーヒー")).effect)

        val found = reducer.reduce(created, PrideMexEvent.RequestSearch("ギュウニュウ"))
        // Kana-insensitive: 牛乳 does not match, ぎゅうにゅう (row 4) does.
        assertEquals(ReviewEditAction.ScrollAndHideKeyboard(4), found.effect)
        // The requested keyword keeps the katakana as typed, even though it matched hiragana.
        assertEquals("ギュウニュウ", found.state.requestedKeyword)

        // Editing the keyword clears the requested keyword and resets the match flag on row 4.
        val cleared = reducer.reduce(found.state, PrideMexEvent.UpdateKeyword("ギ")).state
        assertEquals("", cleared.requestedKeyword)
        assertEquals(false, (cleared.allTabState.items[4] as PrideMexMatch.PurchaseItem).isMatch)
    }
}
