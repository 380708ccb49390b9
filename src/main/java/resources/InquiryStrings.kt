/*
 * Maps each piece of the inquiry notice to its R string id. The pieces are the notice title and
 * lead, an articles heading with numbered article titles and bodies, four sub items and a sub-item
 * mark, a privacy-policy line in three parts (prefix, link text, suffix), and the agree check box
 * and OK button labels.
 */
package resources

import jp.cyrinix.code.R

/**
 * Texts of the notice shown before the inquiry form.
 */
object InquiryStrings {
    /**
     * Entries are sorted by field name, so a new id goes in by its name.
     */
    val agreeCheckBoxLabel = R.string.inquiry_notice_agree_check_box_label
    val articleBody1 = R.string.inquiry_notice_article_body_1
    /**
     * Bodies exist only for articles 1 and 3 to 6, so article 2 is given by its title alone.
     */
    val articleBody3 = R.string.inquiry_notice_article_body_3
    val articleBody4 = R.string.inquiry_notice_article_body_4
    val articleBody5 = R.string.inquiry_notice_article_body_5
    val articleBody6 = R.string.inquiry_notice_article_body_6
    val articleSubItem1 = R.string.inquiry_notice_article_sub_item_1
    val articleSubItem2 = R.string.inquiry_notice_article_sub_item_2
    val articleSubItem3 = R.string.inquiry_notice_article_sub_item_3
    val articleSubItem4 = R.string.inquiry_notice_article_sub_item_4
    val articleSubItemMark = R.string.inquiry_notice_article_sub_item_mark
    val articleTitle1 = R.string.inquiry_notice_article_title_1
    val articleTitle2 = R.string.inquiry_notice_article_title_2
    val articleTitle3 = R.string.inquiry_notice_article_title_3
    val articleTitle4 = R.string.inquiry_notice_article_title_4
    val articleTitle5 = R.string.inquiry_notice_article_title_5
    val articleTitle6 = R.string.inquiry_notice_article_title_6
    val articlesHeading = R.string.inquiry_notice_articles_heading
    val noticeLead = R.string.inquiry_notice_notice_lead
    val noticeTitle = R.string.inquiry_notice_notice_title
    val okButtonLabel = R.string.inquiry_notice_ok_button_label
    val privacyPolicyLinkText = R.string.inquiry_notice_privacy_policy_link_text
    val privacyPolicyPrefix = R.string.inquiry_notice_privacy_policy_prefix
    val privacyPolicySuffix = R.string.inquiry_notice_privacy_policy_suffix
}
