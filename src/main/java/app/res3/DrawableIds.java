/*
 * Maps readable names to drawable resource ids. The lettered and numbered slots are fixed integer
 * literals, while the named entries read jp.cyrinix.code.R.drawable constants when the class
 * initializes. Every field is public static and non-final, so an assignment anywhere changes what
 * every later reader gets.
 */
package app.res3;

public final class DrawableIds {
    /**
     * drawableSlotA to drawableSlotK are eleven consecutive literals, rising by one from
     * 2131231933 to 2131231943.
     */
    public static int drawableSlotA = 2131231933;
    public static int drawableSlotB = 2131231934;
    public static int drawableSlotC = 2131231935;
    public static int drawableSlotD = 2131231936;
    public static int drawableSlotE = 2131231937;
    public static int drawableSlotF = 2131231938;
    public static int drawableSlotG = 2131231939;
    public static int drawableSlotH = 2131231940;
    public static int drawableSlotI = 2131231941;
    public static int drawableSlotJ = 2131231942;
    public static int drawableSlotK = 2131231943;

    /**
     * The numbered slots are not one run. slot1 stands alone, slots 2 to 4 and 5 to 7 are runs of
     * three, and slots 8 to 26 climb by one from 2131231914 to 2131231932, which sits directly
     * below drawableSlotA at 2131231933.
     */
    public static int drawableSlot1 = 2131231269;
    public static int drawableSlot2 = 2131231518;
    public static int drawableSlot3 = 2131231519;
    public static int drawableSlot4 = 2131231520;
    public static int drawableSlot5 = 2131231617;
    public static int drawableSlot6 = 2131231618;
    public static int drawableSlot7 = 2131231619;
    public static int drawableSlot8 = 2131231914;
    public static int drawableSlot9 = 2131231915;
    public static int drawableSlot10 = 2131231916;
    public static int drawableSlot11 = 2131231917;
    public static int drawableSlot12 = 2131231918;
    public static int drawableSlot13 = 2131231919;
    public static int drawableSlot14 = 2131231920;
    public static int drawableSlot15 = 2131231921;
    public static int drawableSlot16 = 2131231922;
    public static int drawableSlot17 = 2131231923;
    public static int drawableSlot18 = 2131231924;
    public static int drawableSlot19 = 2131231925;
    public static int drawableSlot20 = 2131231926;
    public static int drawableSlot21 = 2131231927;
    public static int drawableSlot22 = 2131231928;
    public static int drawableSlot23 = 2131231929;
    public static int drawableSlot24 = 2131231930;
    public static int drawableSlot25 = 2131231931;
    public static int drawableSlot26 = 2131231932;

    // The movement bottle's images (placeholder art; the digits share one)
    public static int movementBackground = jp.cyrinix.code.R.drawable.movement_background;
    public static int movementOverlay = jp.cyrinix.code.R.drawable.movement_overlay;
    public static int bottleFull = jp.cyrinix.code.R.drawable.bottle_full;
    public static int bottleBack = jp.cyrinix.code.R.drawable.bottle_back;
    public static int bottleFront = jp.cyrinix.code.R.drawable.bottle_front;
    /**
     * numberUnit and number0 to number9 are eleven fields holding the same R.drawable.number id.
     * They compare equal to one another, so a digit cannot be recovered from the id alone.
     */
    public static int numberUnit = jp.cyrinix.code.R.drawable.number;
    public static int number0 = jp.cyrinix.code.R.drawable.number;
    public static int number1 = jp.cyrinix.code.R.drawable.number;
    public static int number2 = jp.cyrinix.code.R.drawable.number;
    public static int number3 = jp.cyrinix.code.R.drawable.number;
    public static int number4 = jp.cyrinix.code.R.drawable.number;
    public static int number5 = jp.cyrinix.code.R.drawable.number;
    public static int number6 = jp.cyrinix.code.R.drawable.number;
    public static int number7 = jp.cyrinix.code.R.drawable.number;
    public static int number8 = jp.cyrinix.code.R.drawable.number;
    public static int number9 = jp.cyrinix.code.R.drawable.number;
    /**
     * reward, norroVik and codeCoin each come as a pair of fields, one normal and one disabled,
     * each pointing at its own resource.
     */
    public static int rewardEnabled = jp.cyrinix.code.R.drawable.reward_enabled;
    public static int rewardDisabled = jp.cyrinix.code.R.drawable.reward_disabled;
    public static int norroVik = jp.cyrinix.code.R.drawable.norrovik;
    public static int norroVikDisabled = jp.cyrinix.code.R.drawable.norrovik_disabled;
    public static int codeCoin = jp.cyrinix.code.R.drawable.code_coin;
    public static int codeCoinDisabled = jp.cyrinix.code.R.drawable.code_coin_disabled;
    // The movement bottle's missing-permission row
    public static int bluetooth = jp.cyrinix.code.R.drawable.bluetooth;
    // The movement gauge's shards and its trailing arrow
    public static int shardFilled = jp.cyrinix.code.R.drawable.result_shard;
    /**
     * shardFilled above reads R.drawable.result_shard, not a shard_filled resource. Field names
     * and resource names do not always match, so renaming a drawable means following the
     * right-hand names.
     */
    public static int shardEmpty = jp.cyrinix.code.R.drawable.shard_empty;
    /**
     * trailingIcon reads R.drawable.chevron, another field whose name differs from its resource.
     */
    public static int trailingIcon = jp.cyrinix.code.R.drawable.chevron;

    // The movement bottle tutorial (placeholder art)
    public static int tutorial_advertising_image = jp.cyrinix.code.R.drawable.tutorial_advertising_image;
    /**
     * Header art comes in a normal and a short variant. Each has its own background and title
     * images, and only the short one also has an icon.
     */
    public static int normalHeaderBackground = jp.cyrinix.code.R.drawable.normal_header_background;
    public static int normalHeaderTitle = jp.cyrinix.code.R.drawable.normal_header_title;
    public static int headerCornerImage = jp.cyrinix.code.R.drawable.header_corner_image;
    /**
     * The three progress images, done, current and upcoming, are separate resources, so each state
     * can be drawn differently.
     */
    public static int progressDone = jp.cyrinix.code.R.drawable.progress_done;
    public static int progressCurrent = jp.cyrinix.code.R.drawable.progress_current;
    public static int progressUpcoming = jp.cyrinix.code.R.drawable.progress_upcoming;
    public static int shortHeaderBackground = jp.cyrinix.code.R.drawable.short_header_background;
    public static int shortHeaderIcon = jp.cyrinix.code.R.drawable.short_header_icon;
    public static int shortHeaderTitle = jp.cyrinix.code.R.drawable.short_header_title;
    /**
     * guideArrow is the last field and, like the rest of this block, is read from R.drawable when
     * the class initializes.
     */
    public static int guideArrow = jp.cyrinix.code.R.drawable.guide_arrow;
}
