/*
 * Groups thirty-seven fixed int literals with fields that copy entries from the drawable table of
 * the generated R class. The R copies are taken once, when the class first initializes. Every
 * field is public, static and non-final, so readers get the value at run time, an assignment
 * anywhere changes it for all later readers, and none can be a switch case label.
 */
package app.res2;

public final class LayoutIds {
    /**
     * The uppercase entries come first by name, but their values, from 2131232004 up, are all
     * larger than the lowercase ones, which start at 2131231296; declaration order follows the
     * names, not the numbers.
     */
    public static int LAYOUT_A = 2131232004;
    public static int LAYOUT_B = 2131232152;
    public static int LAYOUT_C = 2131232153;
    public static int LAYOUT_D = 2131232156;
    public static int LAYOUT_E = 2131232157;
    public static int LAYOUT_F = 2131232158;
    public static int LAYOUT_G = 2131232165;
    public static int LAYOUT_H = 2131232166;
    public static int LAYOUT_I = 2131232167;
    public static int LAYOUT_J = 2131232168;
    public static int LAYOUT_K = 2131232169;
    /**
     * Lowercase values rise with the letter, from 2131231296 at a to 2131232003 at z, with gaps
     * such as 2131231298 at c to 2131231403 at d, so no entry can be worked out from its
     * neighbour.
     */
    public static int LAYOUT_a = 2131231296;
    public static int LAYOUT_b = 2131231297;
    public static int LAYOUT_c = 2131231298;
    public static int LAYOUT_d = 2131231403;
    public static int LAYOUT_e = 2131231405;
    public static int LAYOUT_f = 2131231410;
    public static int LAYOUT_g = 2131231417;
    public static int LAYOUT_h = 2131231459;
    public static int LAYOUT_i = 2131231516;
    public static int LAYOUT_j = 2131231524;
    public static int LAYOUT_k = 2131231550;
    public static int LAYOUT_l = 2131231569;
    public static int LAYOUT_m = 2131231571;
    public static int LAYOUT_n = 2131231573;
    public static int LAYOUT_o = 2131231574;
    public static int LAYOUT_p = 2131231604;
    public static int LAYOUT_q = 2131231606;
    public static int LAYOUT_r = 2131231607;
    public static int LAYOUT_s = 2131231609;
    public static int LAYOUT_t = 2131231611;
    public static int LAYOUT_u = 2131231612;
    public static int LAYOUT_v = 2131231614;
    public static int LAYOUT_w = 2131231620;
    public static int LAYOUT_x = 2131231631;
    public static int LAYOUT_y = 2131232002;
    public static int LAYOUT_z = 2131232003;

    // Images of the commodity detail rows
    public static int no_image = jp.cyrinix.code.R.drawable.no_image;
    /**
     * A separate entry from no_image; the two read different drawables from R.
     */
    public static int image_placeholder = jp.cyrinix.code.R.drawable.image_placeholder;

    // Images of the quest detail rows
    public static int indicatorDone = jp.cyrinix.code.R.drawable.indicator_done;
    public static int indicatorPending = jp.cyrinix.code.R.drawable.indicator_pending;
    public static int iconPurchase = jp.cyrinix.code.R.drawable.icon_purchase;
    public static int buttonLink = jp.cyrinix.code.R.drawable.button_link;
    public static int buttonDone = jp.cyrinix.code.R.drawable.button_done;
    public static int buttonDisabled = jp.cyrinix.code.R.drawable.button_disabled;
    public static int buttonPurchase = jp.cyrinix.code.R.drawable.button_purchase;
    public static int buttonOpen = jp.cyrinix.code.R.drawable.button_open;
    // The purchase tutorial popup's image
    public static int tutorialMessage = jp.cyrinix.code.R.drawable.tutorial_image;
    /**
     * Copies a drawable whose R name carries a prefix that the field name drops. StyleIds declares
     * a field of the same name that reads a string, so the class named in an access decides which
     * table the value comes from.
     */
    public static int label_for_you = jp.cyrinix.code.R.drawable.evsabex_label_for_you;
    public static int label_new = jp.cyrinix.code.R.drawable.label_new;
    public static int label_progress = jp.cyrinix.code.R.drawable.label_progress;
    public static int prize_default = jp.cyrinix.code.R.drawable.prize_default;
    public static int prize_gift = jp.cyrinix.code.R.drawable.prize_gift;
    /**
     * The field name adds a size suffix that its R entry prize_tamaru lacks, so searching R for
     * the field name finds nothing.
     */
    public static int prize_tamaru_large = jp.cyrinix.code.R.drawable.prize_tamaru;
    public static int thumbnail_none = jp.cyrinix.code.R.drawable.thumbnail_none;
    public static int thumbnail_placeholder = jp.cyrinix.code.R.drawable.evsabex_thumbnail_placeholder;
    // The tab help's previews show the quest and lucky-egg help's own art
    public static int tabHelpStep1Image = jp.cyrinix.code.R.drawable.medal_explanation_quest_gainer;
    public static int tabHelpStep2Image = jp.cyrinix.code.R.drawable.medal_explanation_quest_collector;
    public static int tabHelpStep3Image = jp.cyrinix.code.R.drawable.medal_explanation_quest_master;
    public static int tabHelpSection1Image = jp.cyrinix.code.R.drawable.lucky_egg_explanation_get_quest_medal;
    public static int tabHelpSection2Image = jp.cyrinix.code.R.drawable.lucky_egg_explanation_get_evolution_material;
}
