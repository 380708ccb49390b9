/*
 * Checks the matching rules for purchase search. A purchase matches on its shop name, or on its
 * channel name when the shop is null. An item matches on its text fields, ignoring hiragana and
 * katakana differences. An empty keyword never matches.
 */
package app.solvolin

import java.util.Date
import jp.cyrinix.code.model.pridemex.PrideMex
import jp.cyrinix.code.model.pridemex.PrideMexItem
import jp.cyrinix.code.model.purchase.ShopChannel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The past purchase search: kana-insensitive substrings, the channel when no shop, never an empty keyword. */
class PrideMexMatchHelperTest {
    private val helper = PrideMexMatchHelper()
    /**
     * "フワフワ" has to match this item's hiragana "ふわふわ" text, and "かため" appears in none of its
     * fields.
     */
    private val item = PrideMexItem(1, 2, "やわらか食パン", "さくら製パン", null, 4.0, "ふわふわ", null, 4.0, 1, 1, false)
    private fun purchase(shopName: String?) =
        PrideMex(1, 2, shopName, ShopChannel(3, "ネットスーパー"), Date(), Date(), listOf(), null, listOf(item))

    @Test
    fun matches() {
        assertEquals(true, helper.matchesPurchase(purchase("スーパーさくら"), "さくら"))
        // With no shop name, the channel ネットスーパー is searched, and hiragana ねっと matches katakana
        // ネット.
        assertEquals(true, helper.matchesPurchase(purchase(null), "ねっと"))
        assertEquals(false, helper.matchesPurchase(purchase("スーパーさくら"), "ねっと"))
        // An empty keyword is refused even though the empty string is a substring of every name.
        assertEquals(false, helper.matchesPurchase(purchase("スーパーさくら"), ""))
        assertEquals(true, helper.matchesItem(item, "フワフワ"))
        assertEquals(false, helper.matchesItem(item, "かため"))
    }
}
