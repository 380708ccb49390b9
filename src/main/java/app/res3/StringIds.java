/*
 * Gathers string resource ids under readable names. The first block holds fixed integer literals
 * in lettered slots, and the later blocks read jp.cyrinix.code.R.string constants when the class
 * initializes. Every field is public static and non-final, so any assignment changes the id seen
 * by every later reader. The fields hold ids only, never text, so the text for a field changes
 * through the resource it points at, not here.
 */
package app.res3;

public final class StringIds {
    /**
     * stringSlotA to stringSlotZ climb by one from 2131952922 to 2131952948, with a single gap. C
     * is 2131952924 and D is 2131952926, so 2131952925 belongs to no field here.
     */
    public static int stringSlotA = 2131952922;
    public static int stringSlotB = 2131952923;
    public static int stringSlotC = 2131952924;
    public static int stringSlotD = 2131952926;
    public static int stringSlotE = 2131952927;
    public static int stringSlotF = 2131952928;
    public static int stringSlotG = 2131952929;
    public static int stringSlotH = 2131952930;
    public static int stringSlotI = 2131952931;
    public static int stringSlotJ = 2131952932;
    public static int stringSlotK = 2131952933;
    public static int stringSlotL = 2131952934;
    public static int stringSlotM = 2131952935;
    public static int stringSlotN = 2131952936;
    public static int stringSlotO = 2131952937;
    public static int stringSlotP = 2131952938;
    public static int stringSlotQ = 2131952939;
    public static int stringSlotR = 2131952940;
    public static int stringSlotS = 2131952941;
    public static int stringSlotT = 2131952942;
    public static int stringSlotU = 2131952943;
    public static int stringSlotV = 2131952944;
    public static int stringSlotW = 2131952945;
    public static int stringSlotX = 2131952946;
    public static int stringSlotY = 2131952947;
    public static int stringSlotZ = 2131952948;

    /**
     * From La to Lo the L slots come in pairs. The plain member sits in scattered ranges, from
     * 2131951645 at La up to 2131952302 at Li. The 2-suffixed member climbs by one from 2131952949
     * at La2 to 2131952961 at Lm2, carrying on straight from stringSlotZ at 2131952948.
     */
    public static int stringSlotLa = 2131951645;
    public static int stringSlotLa2 = 2131952949;
    public static int stringSlotLb = 2131951666;
    public static int stringSlotLb2 = 2131952950;
    public static int stringSlotLc = 2131951667;
    public static int stringSlotLc2 = 2131952951;
    public static int stringSlotLd = 2131951937;
    public static int stringSlotLd2 = 2131952952;
    public static int stringSlotLe = 2131952221;
    public static int stringSlotLe2 = 2131952953;
    public static int stringSlotLf = 2131952222;
    public static int stringSlotLf2 = 2131952954;
    public static int stringSlotLg = 2131952223;
    public static int stringSlotLg2 = 2131952955;
    public static int stringSlotLh = 2131952286;
    public static int stringSlotLh2 = 2131952956;
    public static int stringSlotLi = 2131952302;
    public static int stringSlotLi2 = 2131952957;
    /**
     * From Lj the plain members climb almost by one, from 2131952903 to 2131952921 at Lz, ending
     * just below stringSlotA. They skip 2131952907, between Lm and Ln, and 2131952917, between Lv
     * and Lw.
     */
    public static int stringSlotLj = 2131952903;
    public static int stringSlotLj2 = 2131952958;
    public static int stringSlotLk = 2131952904;
    public static int stringSlotLk2 = 2131952959;
    public static int stringSlotLl = 2131952905;
    public static int stringSlotLl2 = 2131952960;
    public static int stringSlotLm = 2131952906;
    public static int stringSlotLm2 = 2131952961;
    public static int stringSlotLn = 2131952908;
    /**
     * Ln2 at 2131953246 and Lo2 at 2131953717 fall outside the run the earlier 2-suffixed fields
     * follow.
     */
    public static int stringSlotLn2 = 2131953246;
    public static int stringSlotLo = 2131952909;
    public static int stringSlotLo2 = 2131953717;
    /**
     * Lp to Lz are single fields with no 2-suffixed partner.
     */
    public static int stringSlotLp = 2131952910;
    public static int stringSlotLq = 2131952911;
    public static int stringSlotLr = 2131952912;
    public static int stringSlotLs = 2131952913;
    public static int stringSlotLt = 2131952914;
    public static int stringSlotLu = 2131952915;
    public static int stringSlotLv = 2131952916;
    public static int stringSlotLw = 2131952918;
    public static int stringSlotLx = 2131952919;
    public static int stringSlotLy = 2131952920;
    public static int stringSlotLz = 2131952921;

    // The movement bottle's ad reward button
    public static int adFreeReward = jp.cyrinix.code.R.string.ad_free_reward;
    /**
     * The reward strings are five separate ids: count, label, empty, first count and second count.
     * A change to one leaves the others untouched.
     */
    public static int rewardCount = jp.cyrinix.code.R.string.reward_count;
    public static int rewardLabel = jp.cyrinix.code.R.string.reward_label;
    public static int rewardEmpty = jp.cyrinix.code.R.string.reward_empty;
    public static int firstRewardCount = jp.cyrinix.code.R.string.first_reward_count;
    public static int secondRewardCount = jp.cyrinix.code.R.string.second_reward_count;

    // The movement bottle screen
    public static int zenviRioTitle = jp.cyrinix.code.R.string.zenvirio_title;
    /**
     * dialogTitle reads bottle_dialog_title and tutorialTitle reads bottle_tutorial_title, so
     * several field names leave out a prefix their resource names carry.
     */
    public static int dialogTitle = jp.cyrinix.code.R.string.bottle_dialog_title;
    public static int failedToLoad = jp.cyrinix.code.R.string.failed_to_load;
    public static int failedToDisplay = jp.cyrinix.code.R.string.failed_to_display;
    public static int failedToExchange = jp.cyrinix.code.R.string.failed_to_exchange;
    public static int emptyDialogMessage = jp.cyrinix.code.R.string.empty_dialog_message;
    /**
     * The two empty-dialog button fields read empty_dialog_primary and empty_dialog_secondary,
     * whose resource names drop the word button.
     */
    public static int emptyDialogPrimaryButton = jp.cyrinix.code.R.string.empty_dialog_primary;
    public static int emptyDialogSecondaryButton = jp.cyrinix.code.R.string.empty_dialog_secondary;
    /**
     * finishedDialogTitle and finishedDialogMessage are different resources from finishDialogTitle
     * and finishDialogMessage further down. Swapping the similar names picks up other text.
     */
    public static int finishedDialogTitle = jp.cyrinix.code.R.string.finished_dialog_title;
    public static int finishedDialogMessage = jp.cyrinix.code.R.string.finished_dialog_message;
    public static int missingPermissionsTitle = jp.cyrinix.code.R.string.missing_permissions_title;
    /**
     * Location permission wording has three variants, just allow, always allow, and always allow
     * with fine. Each has its own id, so each case can show its own text.
     */
    public static int locationPermissionJustAllow = jp.cyrinix.code.R.string.location_just_allow;
    public static int locationPermissionAlwaysAllow = jp.cyrinix.code.R.string.location_always_allow;
    public static int locationPermissionAlwaysAllowFine = jp.cyrinix.code.R.string.location_always_allow_fine;
    public static int notificationPermission = jp.cyrinix.code.R.string.notification_permission;
    public static int bluetoothPermission = jp.cyrinix.code.R.string.bluetooth_permission;
    public static int permissionSettingsButton = jp.cyrinix.code.R.string.permission_settings_button;
    public static int norroVikTitle = jp.cyrinix.code.R.string.norrovik_title;
    public static int norroVikDescription = jp.cyrinix.code.R.string.norrovik_description;
    public static int codeCoinTitle = jp.cyrinix.code.R.string.code_coin_title;
    public static int codeCoinDescription = jp.cyrinix.code.R.string.code_coin_description;
    public static int limitReached = jp.cyrinix.code.R.string.limit_reached;
    public static int buttonLabel = jp.cyrinix.code.R.string.button_label;
    // The movement gauge's shard count and reward row
    public static int shardCountLabel = jp.cyrinix.code.R.string.shard_count_label;
    public static int shardCountDivider = jp.cyrinix.code.R.string.shard_count_divider;
    public static int shardCountTotal = jp.cyrinix.code.R.string.shard_count_total;
    public static int shardCountUnit = jp.cyrinix.code.R.string.shard_count_unit;
    public static int rewardPrefix = jp.cyrinix.code.R.string.reward_prefix;
    public static int rewardAmount = jp.cyrinix.code.R.string.reward_amount;
    public static int rewardSuffix = jp.cyrinix.code.R.string.reward_suffix;

    // The movement bottle tutorial
    public static int tutorial_advertising_start = jp.cyrinix.code.R.string.tutorial_advertising_start;
    public static int tutorial_advertising_name = jp.cyrinix.code.R.string.tutorial_advertising_name;
    public static int tutorial_advertising_end = jp.cyrinix.code.R.string.tutorial_advertising_end;
    public static int tutorial_bonus = jp.cyrinix.code.R.string.tutorial_bonus;
    public static int tutorial_hello = jp.cyrinix.code.R.string.tutorial_hello;
    public static int tutorial_how_to_collect_start = jp.cyrinix.code.R.string.tutorial_how_to_collect_start;
    public static int tutorial_how_to_collect_count = jp.cyrinix.code.R.string.tutorial_how_to_collect_count;
    public static int tutorial_how_to_collect_end = jp.cyrinix.code.R.string.tutorial_how_to_collect_end;
    public static int tutorial_intermission = jp.cyrinix.code.R.string.tutorial_intermission;
    public static int tutorial_permission = jp.cyrinix.code.R.string.tutorial_permission;
    /**
     * The starter prompt has separate ids for title, description, reward format, watch button and
     * not-now button.
     */
    public static int starterTitle = jp.cyrinix.code.R.string.starter_title;
    public static int starterDescription = jp.cyrinix.code.R.string.starter_description;
    public static int starterRewardFormat = jp.cyrinix.code.R.string.starter_reward_format;
    public static int starterWatchButton = jp.cyrinix.code.R.string.starter_watch_button;
    public static int starterNotNowButton = jp.cyrinix.code.R.string.starter_not_now_button;
    public static int normalHeaderTitleDescription = jp.cyrinix.code.R.string.normal_header_title_description;
    public static int shortHeaderIconDescription = jp.cyrinix.code.R.string.short_header_icon_description;
    public static int shortHeaderTitleDescription = jp.cyrinix.code.R.string.short_header_title_description;
    public static int rewardButtonGuide = jp.cyrinix.code.R.string.reward_button_guide;
    /**
     * These finish-dialog ids are distinct from the finished-dialog ids earlier in the class.
     */
    public static int finishDialogTitle = jp.cyrinix.code.R.string.finish_dialog_title;
    public static int finishDialogMessage = jp.cyrinix.code.R.string.finish_dialog_message;
    public static int finishDialogButton = jp.cyrinix.code.R.string.finish_dialog_button;
    public static int tutorialTitle = jp.cyrinix.code.R.string.bottle_tutorial_title;
    public static int nextButton = jp.cyrinix.code.R.string.next_button;
    public static int backgroundPermissionTitle = jp.cyrinix.code.R.string.background_permission_title;
    public static int backgroundPermissionMessage = jp.cyrinix.code.R.string.background_permission_message;
    /**
     * backgroundPermissionMessage and backgroundPermissionMessageAlwaysAndFine are two separate
     * messages, matching the split between the always-allow and always-allow-fine location strings
     * above.
     */
    public static int backgroundPermissionMessageAlwaysAndFine = jp.cyrinix.code.R.string.background_permission_message_always_and_fine;
    public static int backgroundPermissionPositiveButton = jp.cyrinix.code.R.string.background_permission_positive_button;
    public static int backgroundPermissionNegativeButton = jp.cyrinix.code.R.string.background_permission_negative_button;
    public static int outlinedButtonLabel = jp.cyrinix.code.R.string.outlined_button_label;
    public static int locationPermissionDialogTitle = jp.cyrinix.code.R.string.location_permission_dialog_title;
    /**
     * locationPermissionDialogRetry closes the class and, like the fields before it, reads
     * R.string when the class initializes.
     */
    public static int locationPermissionDialogRetry = jp.cyrinix.code.R.string.location_permission_dialog_retry;
}
