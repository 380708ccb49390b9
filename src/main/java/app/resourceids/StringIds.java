/*
 * Maps string resource ids to public static int fields that are not final, so any code may
 * overwrite one and every later read sees the new value. The lettered fields hold fixed literals.
 * The later groups copy their values from the R class's string entries, and the resource names
 * they point at, not the field names, show which screen or dialog each belongs to.
 */
package app.resourceids;

public final class StringIds {
  /**
   * The literals are not evenly spaced: A through N go up by one, O and P each skip one value, S
   * jumps ahead, and T through Z resume by one, so never compute an id from a neighbor.
   */
  public static int stringUpperA = 2131951789;

  public static int stringUpperB = 2131951790;

  public static int stringUpperC = 2131951791;

  public static int stringUpperD = 2131951792;

  public static int stringUpperE = 2131951793;

  public static int stringUpperF = 2131951794;

  public static int stringUpperG = 2131951795;

  public static int stringUpperH = 2131951796;

  public static int stringUpperI = 2131951797;

  public static int stringUpperJ = 2131951798;

  public static int stringUpperK = 2131951799;

  public static int stringUpperL = 2131951800;

  public static int stringUpperM = 2131951801;

  public static int stringUpperN = 2131951802;

  public static int stringUpperO = 2131951804;

  public static int stringUpperP = 2131951806;

  public static int stringUpperQ = 2131951807;

  public static int stringUpperR = 2131951808;

  public static int stringUpperS = 2131951937;

  public static int stringUpperT = 2131952193;

  public static int stringUpperU = 2131952194;

  public static int stringUpperV = 2131952195;

  public static int stringUpperW = 2131952196;

  public static int stringUpperX = 2131952197;

  public static int stringUpperY = 2131952198;

  public static int stringUpperZ = 2131952199;

  public static int stringLowerA = 2131951645;

  /**
   * Each field ending in 0 lies in a separate range from its unsuffixed partner, for example
   * stringLowerA is 2131951645 while stringLowerA0 is 2131952200, so match pairs by name only.
   */
  public static int stringLowerA0 = 2131952200;

  public static int stringLowerB = 2131951762;

  public static int stringLowerB0 = 2131952221;

  public static int stringLowerC = 2131951763;

  public static int stringLowerC0 = 2131952222;

  public static int stringLowerD = 2131951764;

  public static int stringLowerD0 = 2131952223;

  public static int stringLowerE = 2131951765;

  public static int stringLowerE0 = 2131952286;

  public static int stringLowerF = 2131951766;

  public static int stringLowerF0 = 2131952302;

  public static int stringLowerG = 2131951767;

  public static int stringLowerG0 = 2131953246;

  public static int stringLowerH = 2131951768;

  public static int stringLowerH0 = 2131953717;

  public static int stringLowerI = 2131951769;

  public static int stringLowerJ = 2131951771;

  public static int stringLowerK = 2131951773;

  public static int stringLowerL = 2131951774;

  public static int stringLowerM = 2131951775;

  public static int stringLowerN = 2131951776;

  public static int stringLowerO = 2131951777;

  public static int stringLowerP = 2131951778;

  public static int stringLowerQ = 2131951779;

  public static int stringLowerR = 2131951780;

  public static int stringLowerS = 2131951781;

  public static int stringLowerT = 2131951782;

  public static int stringLowerU = 2131951783;

  public static int stringLowerV = 2131951784;

  public static int stringLowerW = 2131951785;

  public static int stringLowerX = 2131951786;

  /**
   * Read by AssetHistoryEmptyList.EmptyListText each time its main branch runs, so reassigning
   * this field changes the id that function passes on.
   */
  public static int stringLowerY = 2131951787;

  public static int stringLowerZ = 2131951788;

  // Texts of the coin history screen
  public static int coin_history_title = jp.cyrinix.code.R.string.coin_history_title;

  public static int about_coin_title = jp.cyrinix.code.R.string.about_coin_title;

  public static int about_coin_description = jp.cyrinix.code.R.string.about_coin_description;

  public static int currentCoinLabel = jp.cyrinix.code.R.string.current_coin_label;

  // Texts of the gift card detail
  public static int giftCodeLabel = jp.cyrinix.code.R.string.gift_card_code_label;

  public static int copiedToastMessage = jp.cyrinix.code.R.string.gift_card_copied;

  public static int copyLabel = jp.cyrinix.code.R.string.gift_card_copy;

  public static int amountLabel = jp.cyrinix.code.R.string.gift_card_amount_label;

  /**
   * Label and format entries pair up: amountLabel with amountFormat, and expirationDateLabel with
   * expirationDateFormat.
   */
  public static int amountFormat = jp.cyrinix.code.R.string.gift_card_amount_format;

  public static int expirationDateLabel = jp.cyrinix.code.R.string.gift_card_expiration_label;

  public static int expirationDateFormat = jp.cyrinix.code.R.string.gift_card_expiration_format;
  // The rejected-point detail's rows and button
  public static int itemTitle = jp.cyrinix.code.R.string.rejected_point_status_title;
  /**
   * These fields have generic names; the resource names show that secondaryItemValue and
   * alternateItemValue are two different rejudge values, pending and unapproved, alongside the
   * rejudge title in secondaryItemTitle.
   */
  public static int itemValue = jp.cyrinix.code.R.string.rejected_point_status_value;
  public static int secondaryItemTitle = jp.cyrinix.code.R.string.rejected_point_rejudge_title;
  public static int secondaryItemValue = jp.cyrinix.code.R.string.rejected_point_rejudge_pending;
  public static int alternateItemValue = jp.cyrinix.code.R.string.rejected_point_rejudge_unapproved;
  public static int buttonLabel = jp.cyrinix.code.R.string.rejected_point_rejudge_button;
  // The gift-card detail
  public static int ixvoTraTitle = jp.cyrinix.code.R.string.gift_card_detail_title;
  public static int giftCodeListTitle = jp.cyrinix.code.R.string.gift_card_code_list_title;
  /**
   * Despite its generic name, this holds the register-button string of the gift-card detail.
   */
  public static int actionButtonLabel = jp.cyrinix.code.R.string.gift_card_register_button;
  public static int termsSectionTitle = jp.cyrinix.code.R.string.gift_card_terms_title;
  public static int termsText1 = jp.cyrinix.code.R.string.gift_card_terms_text1;
  public static int termsLink1 = jp.cyrinix.code.R.string.gift_card_terms_link1;
  public static int termsText2 = jp.cyrinix.code.R.string.gift_card_terms_text2;
  public static int termsLink2 = jp.cyrinix.code.R.string.gift_card_terms_link2;
  public static int termsText3 = jp.cyrinix.code.R.string.gift_card_terms_text3;
  public static int termsLink3 = jp.cyrinix.code.R.string.gift_card_terms_link3;
  public static int termsText4 = jp.cyrinix.code.R.string.gift_card_terms_text4;
  // The point logs of a message
  public static int syneLorTitle = jp.cyrinix.code.R.string.synelor_title;
  /**
   * The notice dialog uses only a title and a message; the confirm dialog adds positive and
   * negative labels, four entries in all.
   */
  public static int noticeDialogTitle = jp.cyrinix.code.R.string.synelor_notice_title;
  public static int noticeDialogMessage = jp.cyrinix.code.R.string.synelor_notice_message;
  public static int confirmDialogTitle = jp.cyrinix.code.R.string.synelor_confirm_title;
  public static int confirmDialogMessage = jp.cyrinix.code.R.string.synelor_confirm_message;
  public static int confirmDialogPositive = jp.cyrinix.code.R.string.synelor_confirm_positive;
  public static int confirmDialogNegative = jp.cyrinix.code.R.string.synelor_confirm_negative;
}
