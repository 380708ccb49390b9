/*
 * Holds one hundred forty fixed int literals and, after them, fields that copy entries from the
 * string table of the generated R class, each copy made when the class first initializes. Every
 * field is public, static and non-final: readers get the value at run time, an assignment anywhere
 * changes it for all later readers, and none can be a switch case label. Several fields copy the
 * same R entry, and some names here also appear in other classes of this package with values from
 * other tables.
 */
package app.res2;

public final class StyleIds {
    /**
     * Entries are grouped by letter, each letter followed by its 0 and 1 forms, so declaration
     * order says nothing about the numbers: STYLE_A is 2131952426, STYLE_A0 is 2131952526 and
     * STYLE_A1 is 2131952761.
     */
    public static int STYLE_A = 2131952426;
    public static int STYLE_A0 = 2131952526;
    public static int STYLE_A1 = 2131952761;
    /**
     * Within the plain uppercase series, values rise with the letter but skip numbers: STYLE_B at
     * 2131952427 directly follows A at 2131952426, while G at 2131952432 is followed by H at
     * 2131952434.
     */
    public static int STYLE_B = 2131952427;
    public static int STYLE_B0 = 2131952527;
    /**
     * The 1 series climbs in uneven steps, from 2131952761 at A1 to 2131953226 at B1, and on to
     * 2131954171 at J1.
     */
    public static int STYLE_B1 = 2131953226;
    public static int STYLE_C = 2131952428;
    public static int STYLE_C0 = 2131952528;
    public static int STYLE_C1 = 2131953246;
    public static int STYLE_D = 2131952429;
    public static int STYLE_D0 = 2131952529;
    public static int STYLE_D1 = 2131953714;
    public static int STYLE_E = 2131952430;
    public static int STYLE_E0 = 2131952530;
    public static int STYLE_E1 = 2131953717;
    public static int STYLE_F = 2131952431;
    public static int STYLE_F0 = 2131952531;
    public static int STYLE_F1 = 2131953928;
    public static int STYLE_G = 2131952432;
    public static int STYLE_G0 = 2131952533;
    public static int STYLE_G1 = 2131953931;
    public static int STYLE_H = 2131952434;
    public static int STYLE_H0 = 2131952534;
    public static int STYLE_H1 = 2131953941;
    public static int STYLE_I = 2131952435;
    public static int STYLE_I0 = 2131952535;
    public static int STYLE_I1 = 2131953942;
    public static int STYLE_J = 2131952437;
    public static int STYLE_J0 = 2131952536;
    public static int STYLE_J1 = 2131954171;
    /**
     * From K on there is no 1 form; the uppercase 1 series stops at J1.
     */
    public static int STYLE_K = 2131952440;
    public static int STYLE_K0 = 2131952538;
    public static int STYLE_L = 2131952442;
    public static int STYLE_L0 = 2131952539;
    public static int STYLE_M = 2131952443;
    public static int STYLE_M0 = 2131952540;
    public static int STYLE_N = 2131952445;
    public static int STYLE_N0 = 2131952541;
    public static int STYLE_O = 2131952447;
    public static int STYLE_O0 = 2131952542;
    public static int STYLE_P = 2131952449;
    public static int STYLE_P0 = 2131952543;
    public static int STYLE_Q = 2131952451;
    public static int STYLE_Q0 = 2131952545;
    public static int STYLE_R = 2131952452;
    public static int STYLE_R0 = 2131952546;
    public static int STYLE_S = 2131952453;
    public static int STYLE_S0 = 2131952550;
    public static int STYLE_T = 2131952454;
    public static int STYLE_T0 = 2131952554;
    public static int STYLE_U = 2131952455;
    public static int STYLE_U0 = 2131952562;
    public static int STYLE_V = 2131952459;
    public static int STYLE_V0 = 2131952563;
    public static int STYLE_W = 2131952461;
    public static int STYLE_W0 = 2131952564;
    public static int STYLE_X = 2131952462;
    public static int STYLE_X0 = 2131952565;
    public static int STYLE_Y = 2131952463;
    public static int STYLE_Y0 = 2131952566;
    /**
     * STYLE_Z at 2131952466 ends the plain uppercase run, and Z0 at 2131952569 ends the uppercase
     * 0 run.
     */
    public static int STYLE_Z = 2131952466;
    public static int STYLE_Z0 = 2131952569;
    /**
     * The plain lowercase series starts below every uppercase value, at 2131951645, and rises to
     * 2131952425 at z, one below STYLE_A at 2131952426.
     */
    public static int STYLE_a = 2131951645;
    /**
     * The lowercase 0 series runs from 2131952491 at a0 to 2131952525 at z0, one below STYLE_A0 at
     * 2131952526.
     */
    public static int STYLE_a0 = 2131952491;
    /**
     * The lowercase 1 series runs from 2131952570 at a1, one above STYLE_Z0 at 2131952569, to
     * 2131952684 at z1.
     */
    public static int STYLE_a1 = 2131952570;
    public static int STYLE_b = 2131951672;
    public static int STYLE_b0 = 2131952492;
    public static int STYLE_b1 = 2131952572;
    public static int STYLE_c = 2131951673;
    public static int STYLE_c0 = 2131952493;
    public static int STYLE_c1 = 2131952574;
    public static int STYLE_d = 2131951685;
    public static int STYLE_d0 = 2131952494;
    public static int STYLE_d1 = 2131952575;
    public static int STYLE_e = 2131951687;
    public static int STYLE_e0 = 2131952497;
    public static int STYLE_e1 = 2131952576;
    public static int STYLE_f = 2131951689;
    public static int STYLE_f0 = 2131952499;
    public static int STYLE_f1 = 2131952577;
    public static int STYLE_g = 2131951937;
    public static int STYLE_g0 = 2131952500;
    public static int STYLE_g1 = 2131952578;
    public static int STYLE_h = 2131952286;
    public static int STYLE_h0 = 2131952502;
    public static int STYLE_h1 = 2131952579;
    public static int STYLE_i = 2131952302;
    public static int STYLE_i0 = 2131952503;
    public static int STYLE_i1 = 2131952580;
    public static int STYLE_j = 2131952376;
    public static int STYLE_j0 = 2131952504;
    public static int STYLE_j1 = 2131952581;
    public static int STYLE_k = 2131952400;
    public static int STYLE_k0 = 2131952505;
    public static int STYLE_k1 = 2131952582;
    public static int STYLE_l = 2131952401;
    public static int STYLE_l0 = 2131952508;
    public static int STYLE_l1 = 2131952586;
    public static int STYLE_m = 2131952402;
    public static int STYLE_m0 = 2131952509;
    public static int STYLE_m1 = 2131952587;
    public static int STYLE_n = 2131952406;
    public static int STYLE_n0 = 2131952510;
    public static int STYLE_n1 = 2131952588;
    public static int STYLE_o = 2131952409;
    public static int STYLE_o0 = 2131952511;
    public static int STYLE_o1 = 2131952589;
    public static int STYLE_p = 2131952411;
    public static int STYLE_p0 = 2131952512;
    public static int STYLE_p1 = 2131952590;
    public static int STYLE_q = 2131952412;
    public static int STYLE_q0 = 2131952513;
    public static int STYLE_q1 = 2131952591;
    public static int STYLE_r = 2131952413;
    public static int STYLE_r0 = 2131952514;
    public static int STYLE_r1 = 2131952592;
    public static int STYLE_s = 2131952414;
    public static int STYLE_s0 = 2131952515;
    public static int STYLE_s1 = 2131952593;
    public static int STYLE_t = 2131952415;
    public static int STYLE_t0 = 2131952516;
    public static int STYLE_t1 = 2131952594;
    public static int STYLE_u = 2131952420;
    public static int STYLE_u0 = 2131952519;
    public static int STYLE_u1 = 2131952595;
    public static int STYLE_v = 2131952421;
    public static int STYLE_v0 = 2131952520;
    public static int STYLE_v1 = 2131952596;
    public static int STYLE_w = 2131952422;
    public static int STYLE_w0 = 2131952521;
    public static int STYLE_w1 = 2131952597;
    public static int STYLE_x = 2131952423;
    public static int STYLE_x0 = 2131952522;
    public static int STYLE_x1 = 2131952601;
    public static int STYLE_y = 2131952424;
    public static int STYLE_y0 = 2131952523;
    public static int STYLE_y1 = 2131952602;
    public static int STYLE_z = 2131952425;
    public static int STYLE_z0 = 2131952525;
    /**
     * z1 jumps from 2131952602 at y1 to 2131952684, the widest step in the lowercase 1 series.
     */
    public static int STYLE_z1 = 2131952684;

    // Strings of the campaign detail items
    public static int entryLimitFormat = jp.cyrinix.code.R.string.campaign_entry_limit_format;
    /**
     * Like entryLimitFormat above, each field in this group drops the campaign_ prefix of the R
     * string it copies, so searching R for a field name finds nothing.
     */
    public static int entryNoLimit = jp.cyrinix.code.R.string.campaign_entry_no_limit;
    public static int maxNumberFormat = jp.cyrinix.code.R.string.campaign_max_number_format;
    public static int periodFormat = jp.cyrinix.code.R.string.campaign_period_format;
    public static int pointPrizeFormat = jp.cyrinix.code.R.string.campaign_point_prize_format;
    public static int dPointPrizeFormat = jp.cyrinix.code.R.string.campaign_d_point_prize_format;

    // The commodity detail's "more commodities" row
    public static int commodity_count_format = jp.cyrinix.code.R.string.commodity_count_format;

    // Quest task labels
    public static int taskPurchase = jp.cyrinix.code.R.string.task_purchase;
    public static int taskEnquete = jp.cyrinix.code.R.string.task_enquete;
    public static int taskExtLink = jp.cyrinix.code.R.string.task_ext_link;

    // Home's point bar
    public static int tamaruPointFormat = jp.cyrinix.code.R.string.point_bar_tamaru_point_format;
    public static int codeCoinFormat = jp.cyrinix.code.R.string.point_bar_code_coin_format;
    /**
     * The unapproved format keeps its full R name, unlike the two point_bar_ fields above, whose
     * prefix the field names drop.
     */
    public static int unapprovedTamaruPointFormat = jp.cyrinix.code.R.string.unapproved_tamaru_point_format;
    // The purchase tutorial popup
    public static int tutorialTitle = jp.cyrinix.code.R.string.tutorial_title;
    /**
     * The numbered button fields map to named R entries: 1 copies tutorial_button_register and 2
     * copies tutorial_button_later.
     */
    public static int tutorialButton1 = jp.cyrinix.code.R.string.tutorial_button_register;
    public static int tutorialButton2 = jp.cyrinix.code.R.string.tutorial_button_later;

    // Campaign detail's buttons
    public static int maxEggsObtained = jp.cyrinix.code.R.string.max_eggs_obtained;
    public static int aquosConnected = jp.cyrinix.code.R.string.aquos_connected;
    public static int aquosConnect = jp.cyrinix.code.R.string.aquos_connect;
    public static int campaignExpired = jp.cyrinix.code.R.string.campaign_expired;
    public static int consumeCodeCoinLabel = jp.cyrinix.code.R.string.consume_code_coin_label;
    public static int codeCoinUnit = jp.cyrinix.code.R.string.code_coin_unit;
    public static int exchangeDescription = jp.cyrinix.code.R.string.exchange_description;
    public static int exchangePrefix = jp.cyrinix.code.R.string.exchange_prefix;
    public static int appliedEggCountFormat = jp.cyrinix.code.R.string.applied_egg_count_format;
    public static int applyExchange = jp.cyrinix.code.R.string.apply_exchange;
    public static int dpointConnected = jp.cyrinix.code.R.string.dpoint_connected;
    public static int dpointConnect = jp.cyrinix.code.R.string.mypage_dpoint_connect;
    public static int topics_dialog_title = jp.cyrinix.code.R.string.topics_dialog_title;
    public static int topics_dialog_message = jp.cyrinix.code.R.string.topics_dialog_message;
    /**
     * Both dialog_positive and popup_confirm_positive copy home_ok, so the two names hold the same
     * value until one is reassigned.
     */
    public static int dialog_positive = jp.cyrinix.code.R.string.home_ok;
    public static int popup_confirm_title = jp.cyrinix.code.R.string.popup_confirm_title;
    public static int popup_confirm_message = jp.cyrinix.code.R.string.popup_confirm_message;
    public static int popup_confirm_positive = jp.cyrinix.code.R.string.home_ok;
    /**
     * The negative button copies home_cancel, which does not follow the popup_confirm_ naming of
     * the title and message above it.
     */
    public static int popup_confirm_negative = jp.cyrinix.code.R.string.home_cancel;
    public static int store_dialog_title = jp.cyrinix.code.R.string.store_dialog_title;
    public static int store_dialog_required_message = jp.cyrinix.code.R.string.store_dialog_required;
    public static int store_dialog_message = jp.cyrinix.code.R.string.store_dialog_message;
    public static int store_dialog_open = jp.cyrinix.code.R.string.store_open;
    /**
     * The store dialog's cancel field copies the R string later, and store_dialog_open copies
     * store_open, so these two do not follow the store_dialog_ names around them.
     */
    public static int store_dialog_cancel = jp.cyrinix.code.R.string.later;
    /**
     * LayoutIds also has fields named label_for_you, label_new, label_progress, prize_default and
     * prize_gift, but there they read drawables, so the same name gives a different value in each
     * class.
     */
    public static int label_for_you = jp.cyrinix.code.R.string.label_for_you;
    public static int label_new = jp.cyrinix.code.R.string.label_new;
    public static int label_progress = jp.cyrinix.code.R.string.label_progress;
    public static int prize_default = jp.cyrinix.code.R.string.prize_default;
    public static int prize_gift = jp.cyrinix.code.R.string.prize_gift;
    public static int headerAction = jp.cyrinix.code.R.string.lucky_egg_header;
    /**
     * The three empty-state fields map to differently named entries: ongoing reads empty_pending,
     * ended reads empty_results and new reads empty_new.
     */
    public static int emptyOngoingCampaigns = jp.cyrinix.code.R.string.empty_pending;
    public static int emptyEndedCampaigns = jp.cyrinix.code.R.string.empty_results;
    public static int emptyNewCampaigns = jp.cyrinix.code.R.string.empty_new;
    public static int homeBannerAdUnit = jp.cyrinix.code.R.string.home_banner_ad_unit;
    public static int purchasedHomeBannerAdUnit = jp.cyrinix.code.R.string.purchased_home_banner_ad_unit;
    public static int tipsBannerAdUnit = jp.cyrinix.code.R.string.tips_banner_ad_unit;
    // The tab help's previews read the quest and lucky-egg help's own texts
    public static int tabHelpStepsTitle = jp.cyrinix.code.R.string.quest_medal_from_one_day;
    public static int tabHelpStep1Text = jp.cyrinix.code.R.string.medal_explanation_quest_gainer_explanation_item;
    public static int tabHelpStep2Text = jp.cyrinix.code.R.string.medal_explanation_quest_collector_explanation_item;
    public static int tabHelpStep3Text = jp.cyrinix.code.R.string.medal_explanation_quest_master_explanation_item;
    /**
     * Each preview field copies an R entry named after its help content rather than after the tab
     * help; for example, tabHelpSection1Text reads acquisition_will_be_easier.
     */
    public static int tabHelpSectionsTitle = jp.cyrinix.code.R.string.using_lucky_egg;
    public static int tabHelpSection1Title = jp.cyrinix.code.R.string.for_quest_medal_generation;
    public static int tabHelpSection1Text = jp.cyrinix.code.R.string.acquisition_will_be_easier;
    public static int tabHelpSection2Title = jp.cyrinix.code.R.string.for_evolution_material_generation;
    public static int tabHelpSection2Text = jp.cyrinix.code.R.string.you_can_obtain_the_highest_medal_rank;
    /**
     * closeDescription copies common_close, one of the common_ entries along with common_ok below.
     */
    public static int closeDescription = jp.cyrinix.code.R.string.common_close;
    // Home's shard result (ShardResultView) and gacha start popup (LannoDexController)
    public static int shardResultTotal = jp.cyrinix.code.R.string.shard_result_total;
    /**
     * remainingNumberText copies remaining_number, while the On/Off and Enabled/Disabled pairs
     * below each copy two separate entries: completed_on and completed_off, and start_enabled and
     * start_disabled.
     */
    public static int remainingNumberText = jp.cyrinix.code.R.string.remaining_number;
    public static int completedMessageOn = jp.cyrinix.code.R.string.completed_on;
    public static int completedMessageOff = jp.cyrinix.code.R.string.completed_off;
    public static int startEnabledLabel = jp.cyrinix.code.R.string.start_enabled;
    public static int startDisabledLabel = jp.cyrinix.code.R.string.start_disabled;
    /**
     * positiveButtonLabel copies common_ok, not the home_ok that dialog_positive and
     * popup_confirm_positive copy, so editing one OK string in R leaves the other unchanged.
     */
    public static int positiveButtonLabel = jp.cyrinix.code.R.string.common_ok;
}
