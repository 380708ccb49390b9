/*
 * Holds public static int fields: 108 letter-named textLower and textUpper fields get literal
 * values in the static block, while the rest copy R.string values in their initializers. Java runs
 * field initializers and the static block in source order during class initialization, so the
 * three top-bar fields are set before the letter fields and every field below the block is set
 * after it. None is final, so reassigning one changes what every later reader sees.
 */
package res;

public final class StringIds {
    /**
     * These fields have no initializer, so they hold 0 until the static block assigns them; an
     * initializer placed above that block that reads one of them would get 0, not its literal.
     */
    public static int textLowerA;
    public static int textLowerA0;
    public static int textLowerA1;
    public static int textLowerB;
    public static int textLowerB0;
    public static int textLowerB1;
    public static int textLowerC;
    public static int textLowerC0;
    public static int textLowerC1;
    public static int textLowerD;
    public static int textLowerD0;
    public static int textLowerD1;
    /**
     * From E on, lower letters have only the plain and 0 variants; only A to D also have a 1
     * variant, giving 56 textLower fields in all.
     */
    public static int textLowerE;
    public static int textLowerE0;
    public static int textLowerF;
    public static int textLowerF0;
    public static int textLowerG;
    public static int textLowerG0;
    public static int textLowerH;
    public static int textLowerH0;
    public static int textLowerI;
    public static int textLowerI0;
    public static int textLowerJ;
    public static int textLowerJ0;
    public static int textLowerK;
    public static int textLowerK0;
    public static int textLowerL;
    public static int textLowerL0;
    public static int textLowerM;
    public static int textLowerM0;
    public static int textLowerN;
    public static int textLowerN0;
    public static int textLowerO;
    public static int textLowerO0;
    public static int textLowerP;
    public static int textLowerP0;
    public static int textLowerQ;
    public static int textLowerQ0;
    public static int textLowerR;
    public static int textLowerR0;
    public static int textLowerS;
    public static int textLowerS0;
    public static int textLowerT;
    public static int textLowerT0;
    public static int textLowerU;
    public static int textLowerU0;
    public static int textLowerV;
    public static int textLowerV0;
    public static int textLowerW;
    public static int textLowerW0;
    public static int textLowerX;
    public static int textLowerX0;
    public static int textLowerY;
    public static int textLowerY0;
    public static int textLowerZ;
    public static int textLowerZ0;
    /**
     * Every upper letter has exactly a plain and a 0 variant, 52 textUpper fields in all.
     */
    public static int textUpperA;
    public static int textUpperA0;
    public static int textUpperB;
    public static int textUpperB0;
    public static int textUpperC;
    public static int textUpperC0;
    public static int textUpperD;
    public static int textUpperD0;
    public static int textUpperE;
    public static int textUpperE0;
    public static int textUpperF;
    public static int textUpperF0;
    public static int textUpperG;
    public static int textUpperG0;
    public static int textUpperH;
    public static int textUpperH0;
    public static int textUpperI;
    public static int textUpperI0;
    public static int textUpperJ;
    public static int textUpperJ0;
    public static int textUpperK;
    public static int textUpperK0;
    public static int textUpperL;
    public static int textUpperL0;
    public static int textUpperM;
    public static int textUpperM0;
    public static int textUpperN;
    public static int textUpperN0;
    public static int textUpperO;
    public static int textUpperO0;
    public static int textUpperP;
    public static int textUpperP0;
    public static int textUpperQ;
    public static int textUpperQ0;
    public static int textUpperR;
    public static int textUpperR0;
    public static int textUpperS;
    public static int textUpperS0;
    public static int textUpperT;
    public static int textUpperT0;
    public static int textUpperU;
    public static int textUpperU0;
    public static int textUpperV;
    public static int textUpperV0;
    public static int textUpperW;
    public static int textUpperW0;
    public static int textUpperX;
    public static int textUpperX0;
    public static int textUpperY;
    public static int textUpperY0;
    public static int textUpperZ;
    public static int textUpperZ0;

    /** The subscription edit's top bar (new, edit, and its close action). */
    public static int titleNew = jp.cyrinix.code.R.string.subscription_new;
    public static int titleEdit = jp.cyrinix.code.R.string.subscription_edit;
    /**
     * topBarAction copies category_select_close rather than a subscription_ value.
     */
    public static int topBarAction = jp.cyrinix.code.R.string.category_select_close;

    static {
        // textUpperA to textUpperZ take consecutive values in alphabetical order, 2131953357 up to
        // 2131953382.
        textUpperA = 2131953357;
        // Each textUpper 0 variant sits 52 above its plain twin, e.g. textUpperA0 = 2131953357 +
        // 52 = 2131953409, up to textUpperZ0 = 2131953434.
        textUpperA0 = 2131953409;
        textUpperB = 2131953358;
        textUpperB0 = 2131953410;
        textUpperC = 2131953359;
        textUpperC0 = 2131953411;
        textUpperD = 2131953360;
        textUpperD0 = 2131953412;
        textUpperE = 2131953361;
        textUpperE0 = 2131953413;
        textUpperF = 2131953362;
        textUpperF0 = 2131953414;
        textUpperG = 2131953363;
        textUpperG0 = 2131953415;
        textUpperH = 2131953364;
        textUpperH0 = 2131953416;
        textUpperI = 2131953365;
        textUpperI0 = 2131953417;
        textUpperJ = 2131953366;
        textUpperJ0 = 2131953418;
        textUpperK = 2131953367;
        textUpperK0 = 2131953419;
        textUpperL = 2131953368;
        textUpperL0 = 2131953420;
        textUpperM = 2131953369;
        textUpperM0 = 2131953421;
        textUpperN = 2131953370;
        textUpperN0 = 2131953422;
        textUpperO = 2131953371;
        textUpperO0 = 2131953423;
        textUpperP = 2131953372;
        textUpperP0 = 2131953424;
        textUpperQ = 2131953373;
        textUpperQ0 = 2131953425;
        textUpperR = 2131953374;
        textUpperR0 = 2131953426;
        textUpperS = 2131953375;
        textUpperS0 = 2131953427;
        textUpperT = 2131953376;
        textUpperT0 = 2131953428;
        textUpperU = 2131953377;
        textUpperU0 = 2131953429;
        textUpperV = 2131953378;
        textUpperV0 = 2131953430;
        textUpperW = 2131953379;
        textUpperW0 = 2131953431;
        textUpperX = 2131953380;
        textUpperX0 = 2131953432;
        textUpperY = 2131953381;
        textUpperY0 = 2131953433;
        textUpperZ = 2131953382;
        textUpperZ0 = 2131953434;
        // The plain lower values for A to F are spread out, 2131951937 to 2131953246, while G to Z
        // run consecutively from 2131953337 to 2131953356, just below textUpperA.
        textLowerA = 2131951937;
        // textLowerA0 to textLowerZ0 run consecutively from 2131953383 to 2131953408, directly
        // after textUpperZ and directly before textUpperA0.
        textLowerA0 = 2131953383;
        // textLowerA1 and textLowerB1 follow textUpperZ0 as 2131953435 and 2131953436, but
        // textLowerC1 and textLowerD1 break that run, so no single formula gives the 1 variants.
        textLowerA1 = 2131953435;
        textLowerB = 2131952195;
        textLowerB0 = 2131953384;
        textLowerB1 = 2131953436;
        textLowerC = 2131952196;
        textLowerC0 = 2131953385;
        textLowerC1 = 2131953703;
        textLowerD = 2131952286;
        textLowerD0 = 2131953386;
        textLowerD1 = 2131953928;
        textLowerE = 2131952302;
        textLowerE0 = 2131953387;
        textLowerF = 2131953246;
        textLowerF0 = 2131953388;
        textLowerG = 2131953337;
        textLowerG0 = 2131953389;
        textLowerH = 2131953338;
        textLowerH0 = 2131953390;
        textLowerI = 2131953339;
        textLowerI0 = 2131953391;
        textLowerJ = 2131953340;
        textLowerJ0 = 2131953392;
        textLowerK = 2131953341;
        textLowerK0 = 2131953393;
        textLowerL = 2131953342;
        textLowerL0 = 2131953394;
        textLowerM = 2131953343;
        textLowerM0 = 2131953395;
        textLowerN = 2131953344;
        textLowerN0 = 2131953396;
        textLowerO = 2131953345;
        textLowerO0 = 2131953397;
        textLowerP = 2131953346;
        textLowerP0 = 2131953398;
        textLowerQ = 2131953347;
        textLowerQ0 = 2131953399;
        textLowerR = 2131953348;
        textLowerR0 = 2131953400;
        textLowerS = 2131953349;
        textLowerS0 = 2131953401;
        textLowerT = 2131953350;
        textLowerT0 = 2131953402;
        textLowerU = 2131953351;
        textLowerU0 = 2131953403;
        textLowerV = 2131953352;
        textLowerV0 = 2131953404;
        textLowerW = 2131953353;
        textLowerW0 = 2131953405;
        textLowerX = 2131953354;
        textLowerX0 = 2131953406;
        textLowerY = 2131953355;
        textLowerY0 = 2131953407;
        textLowerZ = 2131953356;
        textLowerZ0 = 2131953408;
    }

    // The exchange screens' empty-list text
    public static int noData = jp.cyrinix.code.R.string.exchange_no_data;

    // The exchange screens' labels
    public static int totalPoint = jp.cyrinix.code.R.string.exchange_total_point;

    /**
     * The label fields from here through maximumWaitingTimeLabel all copy exchange_ prefixed
     * strings, separate from the rate strings that the point-exchange and aggregator fields copy.
     */
    public static int pointExchangeNumberLabel = jp.cyrinix.code.R.string.exchange_number_label;

    /**
     * exchangeRateLabel is not one of the exchangeRate fields further down, which copy rate
     * strings with other prefixes; a field's prefix does not tell which group its value comes
     * from.
     */
    public static int exchangeRateLabel = jp.cyrinix.code.R.string.exchange_rate_label;

    public static int feeLabel = jp.cyrinix.code.R.string.exchange_fee_label;

    public static int depositFeeLabel = jp.cyrinix.code.R.string.exchange_deposit_fee_label;

    public static int minimumAmountLabel = jp.cyrinix.code.R.string.exchange_minimum_amount_label;

    public static int maximumWaitingTimeLabel = jp.cyrinix.code.R.string.exchange_maximum_waiting_time_label;

    // The e-money card number screen
    public static int waonNumberEditTitle = jp.cyrinix.code.R.string.waon_edit_title;
    public static int waonNumberInputLabel = jp.cyrinix.code.R.string.waon_edit_input_label;
    public static int registerButton = jp.cyrinix.code.R.string.waon_edit_register;
    public static int numberNotice = jp.cyrinix.code.R.string.waon_edit_notice;
    public static int numberNote = jp.cyrinix.code.R.string.waon_edit_note;
    public static int numberGuideTitle = jp.cyrinix.code.R.string.waon_edit_guide_title;
    public static int numberGuideDescription = jp.cyrinix.code.R.string.waon_edit_guide_description;
    public static int errorIncorrect = jp.cyrinix.code.R.string.waon_edit_error_incorrect;
    /**
     * errorJmb copies the edit screen's reserved-error string; the field name and the value name
     * differ, so tracing it means searching by the value.
     */
    public static int errorJmb = jp.cyrinix.code.R.string.waon_edit_error_reserved;
    public static int errorUnprocessableEntity = jp.cyrinix.code.R.string.waon_edit_error_unprocessable;
    /**
     * errorNetwork, networkErrorMessage and errorNetworkMessage are three distinct fields copying
     * three distinct network-error strings, one in each screen group.
     */
    public static int errorNetwork = jp.cyrinix.code.R.string.waon_edit_error_network;
    public static int errorDialogTitle = jp.cyrinix.code.R.string.waon_edit_error_title;

    // The exchange-service member number screen
    public static int dorleTroTitle = jp.cyrinix.code.R.string.member_number_edit_title;
    public static int dorleTroSubtitle = jp.cyrinix.code.R.string.member_number_edit_subtitle;
    public static int dorleTroNote = jp.cyrinix.code.R.string.member_number_edit_note;
    public static int register = jp.cyrinix.code.R.string.member_number_edit_register;
    public static int networkErrorMessage = jp.cyrinix.code.R.string.member_number_edit_error_network;
    /**
     * unprocessableEntityMessage and errorUnprocessableEntity are separate fields with separate
     * values, one for each edit screen.
     */
    public static int unprocessableEntityMessage = jp.cyrinix.code.R.string.member_number_edit_error_unprocessable;
    // The point-exchange service screen
    public static int pexScreenTitle = jp.cyrinix.code.R.string.pex_screen_title;
    public static int pexExchangeConfirmMessage = jp.cyrinix.code.R.string.pex_exchange_confirm_message;
    public static int pexExchangeConfirmButton = jp.cyrinix.code.R.string.pex_exchange_confirm_button;
    public static int pexNoticeTitle = jp.cyrinix.code.R.string.pex_notice_title;
    public static int pexNoticeMessage = jp.cyrinix.code.R.string.pex_notice_message;
    /**
     * errorTitle, errorNetworkMessage and errorUnavailableMessage sit with the point-exchange
     * fields but copy exchange_ prefixed strings, like the label group above.
     */
    public static int errorTitle = jp.cyrinix.code.R.string.exchange_error_title;
    public static int errorNetworkMessage = jp.cyrinix.code.R.string.exchange_network_error_message;
    public static int errorUnavailableMessage = jp.cyrinix.code.R.string.exchange_unavailable_error_message;
    public static int pexExchangeCompletedTitle = jp.cyrinix.code.R.string.pex_exchange_completed_title;
    public static int pexExchangeCompletedMessage = jp.cyrinix.code.R.string.pex_exchange_completed_message;
    public static int pexAboutTitle = jp.cyrinix.code.R.string.pex_about_title;
    public static int pexAboutLink = jp.cyrinix.code.R.string.pex_about_link;
    public static int pexAccountTitle = jp.cyrinix.code.R.string.pex_account_title;
    /**
     * brileNorRegisterButton copies the point-exchange register button string although it does not
     * share its neighbours' prefix.
     */
    public static int brileNorRegisterButton = jp.cyrinix.code.R.string.pex_register_button;
    public static int pexApplyExchangeTitle = jp.cyrinix.code.R.string.pex_apply_exchange_title;
    public static int pexExchangeAmountGuide = jp.cyrinix.code.R.string.pex_exchange_amount_guide;
    public static int pexExchangeAmountLabel = jp.cyrinix.code.R.string.pex_exchange_amount_label;
    public static int pexExchangeNote = jp.cyrinix.code.R.string.pex_exchange_note;
    public static int pexApplyExchangeButton = jp.cyrinix.code.R.string.pex_apply_exchange_button;
    public static int pexExchangeDescription = jp.cyrinix.code.R.string.pex_exchange_description;
    /**
     * These five exchangeRate fields copy point-exchange rate strings, while exchangeRateTitle and
     * the fields after it copy aggregator strings, so one name prefix spans two groups.
     */
    public static int exchangeRatePoint = jp.cyrinix.code.R.string.pex_rate_point;
    public static int exchangeRateFrom = jp.cyrinix.code.R.string.pex_rate_from;
    public static int exchangeRateTo = jp.cyrinix.code.R.string.pex_rate_to;
    public static int exchangeRatePex = jp.cyrinix.code.R.string.pex_rate_pex;
    public static int exchangeRateNote = jp.cyrinix.code.R.string.pex_rate_note;
    public static int pexSuggestRegistration = jp.cyrinix.code.R.string.pex_suggest_registration;
    // The point aggregator exchange
    public static int exchangeRateTitle = jp.cyrinix.code.R.string.teldedor_rate_tamaru;
    public static int exchangeRateDescription = jp.cyrinix.code.R.string.teldedor_rate_destination;
    public static int exchangeRateFootnote = jp.cyrinix.code.R.string.teldedor_rate_waiting;
    public static int exchangeRateFee = jp.cyrinix.code.R.string.teldedor_rate_fee;
    public static int exchangeRateMinimum = jp.cyrinix.code.R.string.teldedor_rate_minimum;
    /**
     * The link text comes as five separate values (prefix, help, middle, flow and suffix), so each
     * part can be changed on its own.
     */
    public static int exchangeRateLinkPrefix = jp.cyrinix.code.R.string.teldedor_link_prefix;
    public static int exchangeRateHelpLink = jp.cyrinix.code.R.string.teldedor_link_help;
    public static int exchangeRateLinkMiddle = jp.cyrinix.code.R.string.teldedor_link_middle;
    public static int exchangeRateFlowLink = jp.cyrinix.code.R.string.teldedor_link_flow;
    public static int exchangeRateLinkSuffix = jp.cyrinix.code.R.string.teldedor_link_suffix;
    public static int exchangePointTitle = jp.cyrinix.code.R.string.teldedor_exchange_title;
    public static int exchangePointDescription = jp.cyrinix.code.R.string.teldedor_exchange_description;
    public static int exchangePointButton = jp.cyrinix.code.R.string.teldedor_exchange_button;
    /**
     * screenTitle, historyTitle, dialogTitle and dialogMessage have generic names, but each copies
     * a teldedor_ string.
     */
    public static int screenTitle = jp.cyrinix.code.R.string.teldedor_title;
    public static int historyTitle = jp.cyrinix.code.R.string.teldedor_history_title;
    public static int dialogTitle = jp.cyrinix.code.R.string.teldedor_about_title;
    public static int dialogMessage = jp.cyrinix.code.R.string.teldedor_about_message;
    /**
     * These two are the last fields set during this class's initialization.
     */
    public static int termsOfUseTitle = jp.cyrinix.code.R.string.teldedor_terms_title;
    public static int termsOfUseLabel = jp.cyrinix.code.R.string.teldedor_terms_label;
}
