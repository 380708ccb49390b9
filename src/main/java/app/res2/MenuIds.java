/*
 * Holds sixty-eight fixed int literals followed by fields that copy entries from the layout table
 * of the generated R class, each copy made when the class first initializes. All fields are
 * public, static and non-final, so they are read at run time rather than inlined, and an
 * assignment anywhere is seen by every later reader. Nothing here computes or checks a value.
 */
package app.res2;

public final class MenuIds {
    /**
     * Uppercase values run from 2131558766 at A to 2131558829 at Z, mostly in steps of one, but
     * with jumps such as 2131558778 at K to 2131558799 at L.
     */
    public static int MENU_A = 2131558766;
    public static int MENU_B = 2131558767;
    public static int MENU_C = 2131558768;
    public static int MENU_D = 2131558769;
    public static int MENU_E = 2131558770;
    public static int MENU_F = 2131558771;
    public static int MENU_G = 2131558772;
    public static int MENU_H = 2131558773;
    public static int MENU_I = 2131558776;
    public static int MENU_J = 2131558777;
    public static int MENU_K = 2131558778;
    public static int MENU_L = 2131558799;
    public static int MENU_M = 2131558807;
    public static int MENU_N = 2131558808;
    public static int MENU_O = 2131558809;
    public static int MENU_P = 2131558810;
    public static int MENU_Q = 2131558811;
    public static int MENU_R = 2131558812;
    public static int MENU_S = 2131558813;
    public static int MENU_T = 2131558814;
    public static int MENU_U = 2131558823;
    public static int MENU_V = 2131558825;
    public static int MENU_W = 2131558826;
    public static int MENU_X = 2131558827;
    public static int MENU_Y = 2131558828;
    public static int MENU_Z = 2131558829;
    /**
     * Lowercase letters and their 0-suffixed partners are interleaved by name, so a sits beside a0
     * even though a is 2131558460 and a0 is 2131558830; the two series cover separate ranges.
     */
    public static int MENU_a = 2131558460;
    public static int MENU_a0 = 2131558830;
    public static int MENU_b = 2131558466;
    public static int MENU_b0 = 2131558833;
    public static int MENU_c = 2131558723;
    public static int MENU_c0 = 2131558867;
    public static int MENU_d = 2131558733;
    public static int MENU_d0 = 2131558893;
    public static int MENU_e = 2131558735;
    public static int MENU_e0 = 2131558894;
    public static int MENU_f = 2131558737;
    public static int MENU_f0 = 2131558895;
    public static int MENU_g = 2131558738;
    public static int MENU_g0 = 2131558896;
    public static int MENU_h = 2131558739;
    public static int MENU_h0 = 2131558897;
    public static int MENU_i = 2131558740;
    public static int MENU_i0 = 2131558898;
    public static int MENU_j = 2131558741;
    public static int MENU_j0 = 2131558899;
    public static int MENU_k = 2131558750;
    public static int MENU_k0 = 2131558900;
    public static int MENU_l = 2131558751;
    public static int MENU_l0 = 2131558901;
    public static int MENU_m = 2131558752;
    public static int MENU_m0 = 2131558902;
    public static int MENU_n = 2131558753;
    public static int MENU_n0 = 2131558905;
    public static int MENU_o = 2131558754;
    public static int MENU_o0 = 2131558913;
    public static int MENU_p = 2131558755;
    /**
     * At 2131559139, MENU_p0 is far above the rest of its series, which otherwise ends at
     * 2131558913 with o0; the 0 series has no entries after p.
     */
    public static int MENU_p0 = 2131559139;
    public static int MENU_q = 2131558756;
    /**
     * From q to z only the plain lowercase names remain, running from 2131558756 to 2131558765 in
     * steps of one.
     */
    public static int MENU_r = 2131558757;
    public static int MENU_s = 2131558758;
    public static int MENU_t = 2131558759;
    public static int MENU_u = 2131558760;
    public static int MENU_v = 2131558761;
    public static int MENU_w = 2131558762;
    public static int MENU_x = 2131558763;
    public static int MENU_y = 2131558764;
    public static int MENU_z = 2131558765;

    // Layouts under the names the bindings use
    public static int gaugeCard = jp.cyrinix.code.R.layout.gauge_card;
    /**
     * Renaming a field here breaks every reader of it, even if the R entry keeps its name.
     */
    public static int imageRow = jp.cyrinix.code.R.layout.image_row;
    public static int scrollPanel = jp.cyrinix.code.R.layout.scroll_panel;

    // Layouts of the campaign detail items
    public static int entryLimitItem = jp.cyrinix.code.R.layout.campaign_entry_limit_item;
    /**
     * Every campaign item field drops the campaign_ prefix of the R entry it copies, except
     * item_button and item_shard below, which copy item_button and item_shard unchanged.
     */
    public static int maxNumberItem = jp.cyrinix.code.R.layout.campaign_max_number_item;
    public static int periodItem = jp.cyrinix.code.R.layout.campaign_period_item;
    public static int plainItem = jp.cyrinix.code.R.layout.campaign_plain_item;
    public static int prizeItem = jp.cyrinix.code.R.layout.campaign_prize_item;
    public static int readEnableTimeItem = jp.cyrinix.code.R.layout.campaign_read_enable_time_item;
    public static int titleItem = jp.cyrinix.code.R.layout.campaign_title_item;
    public static int item_button = jp.cyrinix.code.R.layout.item_button;
    public static int item_shard = jp.cyrinix.code.R.layout.item_shard;

    // Layouts of the commodity detail rows (app/epoxy)
    public static int item_action_button = jp.cyrinix.code.R.layout.item_action_button;
    public static int item_ad_container = jp.cyrinix.code.R.layout.item_ad_container;
    public static int item_ad_container_secondary = jp.cyrinix.code.R.layout.item_ad_container_secondary;
    /**
     * Of the rows in this group, only item_commodity has a name that differs from its R entry: it
     * copies commodity_row.
     */
    public static int item_commodity = jp.cyrinix.code.R.layout.commodity_row;
    public static int item_description = jp.cyrinix.code.R.layout.item_description;
    public static int item_image_detail = jp.cyrinix.code.R.layout.item_image_detail;
    public static int item_more_commodities = jp.cyrinix.code.R.layout.item_more_commodities;
    public static int item_purchase_button = jp.cyrinix.code.R.layout.item_purchase_button;
    public static int item_spacer = jp.cyrinix.code.R.layout.item_spacer;

    // Quest detail rows
    public static int clientItem = jp.cyrinix.code.R.layout.client_item;
    public static int noticeItem = jp.cyrinix.code.R.layout.notice_item;
    public static int questTaskItem = jp.cyrinix.code.R.layout.quest_task_item;

    // Campaign detail's button row
    public static int composeButtonItem = jp.cyrinix.code.R.layout.compose_button_item;
    // The full-width rows of home's quest grid ("show more" and retry), which get no spacing
    public static int bannerViewType = jp.cyrinix.code.R.layout.user_badge_more_item;
    /**
     * The field name and the R name share no words here: loadingViewType reads retry_item, and
     * bannerViewType above reads user_badge_more_item.
     */
    public static int loadingViewType = jp.cyrinix.code.R.layout.retry_item;
    /**
     * These two keep the names of their R entries unchanged.
     */
    public static int item_all_matter_quest = jp.cyrinix.code.R.layout.item_all_matter_quest;
    public static int item_all_matter_reward = jp.cyrinix.code.R.layout.item_all_matter_reward;
    // The gift-card grid's full-width rows (a Groupie header row and the blank row), which get no spacing
    public static int headerViewType = jp.cyrinix.code.R.layout.commodity_header;
    /**
     * Copies the R layout named empty, under a ViewType name like headerViewType above.
     */
    public static int emptyViewType = jp.cyrinix.code.R.layout.empty;
}
