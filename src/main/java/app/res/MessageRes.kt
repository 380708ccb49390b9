package app.res

import jp.cyrinix.code.R

/** Addresses of the gift-card pages the gift-card detail opens (placeholders: the code names no address). */
object MessageRes {
    val submitPageMessage = R.string.gift_card_submit_page_url
    val faqMessage = R.string.gift_card_faq_url
    val tcMessage = R.string.gift_card_terms_url
    val useGiftCardMessage = R.string.gift_card_how_to_use_url
}
