/*
 * Holds twenty-four fixed int literals and fields that copy entries from the color table of the
 * generated R class. All are public, static and non-final and are read at run time.
 */
package app.res2;

public final class StringIds {
    /**
     * Values rise with the letter, from 2131099778 at a to 2131100960 at x, with a jump from
     * 2131099969 at t to 2131100897 at u.
     */
    public static int STRING_a = 2131099778;
    public static int STRING_b = 2131099780;
    public static int STRING_c = 2131099787;
    public static int STRING_d = 2131099788;
    public static int STRING_e = 2131099789;
    public static int STRING_f = 2131099919;
    public static int STRING_g = 2131099931;
    public static int STRING_h = 2131099932;
    public static int STRING_i = 2131099933;
    public static int STRING_j = 2131099934;
    public static int STRING_k = 2131099942;
    public static int STRING_l = 2131099943;
    public static int STRING_m = 2131099951;
    public static int STRING_n = 2131099952;
    public static int STRING_o = 2131099953;
    public static int STRING_p = 2131099955;
    public static int STRING_q = 2131099956;
    public static int STRING_r = 2131099957;
    public static int STRING_s = 2131099958;
    public static int STRING_t = 2131099969;
    public static int STRING_u = 2131100897;
    public static int STRING_v = 2131100899;
    public static int STRING_w = 2131100916;
    public static int STRING_x = 2131100960;

    // Colours of the home tabs
    public static int primary = jp.cyrinix.code.R.color.home_tab_primary;
    public static int tabBackground = jp.cyrinix.code.R.color.home_tab_background;

    // Colours of the quest detail rows
    public static int textTask = jp.cyrinix.code.R.color.text_task;
    public static int textLink = jp.cyrinix.code.R.color.text_link;
    public static int textDone = jp.cyrinix.code.R.color.text_done;
    public static int textPending = jp.cyrinix.code.R.color.text_pending;
    public static int backgroundHighlighted = jp.cyrinix.code.R.color.background_highlighted;
    public static int backgroundDefault = jp.cyrinix.code.R.color.background_default;
    /**
     * Both tab_selected and tabSelected copy home_tab_selected, and both unselected fields copy
     * home_tab_unselected, so each colour can be reached under two names; reassigning one name
     * leaves the other as it was.
     */
    public static int tab_selected = jp.cyrinix.code.R.color.home_tab_selected;
    public static int tab_unselected = jp.cyrinix.code.R.color.home_tab_unselected;
    public static int tabSelected = jp.cyrinix.code.R.color.home_tab_selected;
    public static int tabUnselected = jp.cyrinix.code.R.color.home_tab_unselected;
    public static int refreshIndicator = jp.cyrinix.code.R.color.refresh;
    /**
     * The two prize fields add large_sum to names whose R entries say only large.
     */
    public static int prize_large_sum_background = jp.cyrinix.code.R.color.prize_large_background;
    public static int prize_large_sum_text = jp.cyrinix.code.R.color.prize_large_text;
}
