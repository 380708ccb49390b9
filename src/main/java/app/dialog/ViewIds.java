/*
 * Exposes view ids as public static ints. Eighty-five fields hold literals assigned in the static
 * block, debugLogText is read from the app's R.id in that block, and sixty-four more read R.id in
 * field initializers after it. Java runs the block and the field initializers in source order on
 * first use of the class, and none reads another, so the order changes no value. None is final, so
 * none is a constant expression usable as a switch case label; compare them with if and else
 * instead.
 */
package app.dialog;

public final class ViewIds {
    /**
     * Declared without initializers and set only in the static block below; until that block runs
     * they hold 0, which only code reading them during class initialization could observe.
     */
    public static int viewA;
    
    public static int viewA0;
    
    public static int viewAUpper;
    
    public static int viewAUpper0;
    
    public static int viewB;
    
    public static int viewB0;
    
    public static int viewBUpper;
    
    public static int viewBUpper0;
    
    public static int viewC;
    
    public static int viewC0;
    
    public static int viewCUpper;
    
    public static int viewCUpper0;
    
    public static int viewD;
    
    public static int viewD0;
    
    public static int viewDUpper;
    
    public static int viewDUpper0;
    
    public static int viewE;
    
    public static int viewE0;
    
    public static int viewEUpper;
    
    public static int viewEUpper0;
    
    public static int viewF;
    
    public static int viewF0;
    
    public static int viewFUpper;
    
    public static int viewFUpper0;
    
    public static int viewG;
    
    public static int viewG0;
    
    public static int viewGUpper;
    
    public static int viewGUpper0;
    
    public static int viewH;
    
    public static int viewH0;
    
    public static int viewHUpper;
    
    /**
     * From viewH on, each letter has three fields (plain, 0 and Upper); only viewA to viewG also
     * have an Upper0 field.
     */
    public static int viewI;
    
    public static int viewI0;
    
    public static int viewIUpper;
    
    public static int viewJ;
    
    public static int viewJ0;
    
    public static int viewJUpper;
    
    public static int viewK;
    
    public static int viewK0;
    
    public static int viewKUpper;
    
    public static int viewL;
    
    public static int viewL0;
    
    public static int viewLUpper;
    
    public static int viewM;
    
    public static int viewM0;
    
    public static int viewMUpper;
    
    public static int viewN;
    
    public static int viewN0;
    
    public static int viewNUpper;
    
    public static int viewO;
    
    public static int viewO0;
    
    public static int viewOUpper;
    
    public static int viewP;
    
    public static int viewP0;
    
    public static int viewPUpper;
    
    public static int viewQ;
    
    public static int viewQ0;
    
    public static int viewQUpper;
    
    public static int viewR;
    
    public static int viewR0;
    
    public static int viewRUpper;
    
    public static int viewS;
    
    public static int viewS0;
    
    public static int viewSUpper;
    
    public static int viewT;
    
    public static int viewT0;
    
    public static int viewTUpper;
    
    public static int viewU;
    
    public static int viewU0;
    
    public static int viewUUpper;
    
    public static int viewV;
    
    public static int viewV0;
    
    public static int viewVUpper;
    
    public static int viewW;
    
    public static int viewW0;
    
    public static int viewWUpper;
    
    public static int viewX;
    
    public static int viewX0;
    
    public static int viewXUpper;
    
    public static int viewY;
    
    public static int viewY0;
    
    public static int viewYUpper;
    
    public static int viewZ;
    
    public static int viewZ0;
    
    public static int viewZUpper;
    
    /**
     * Unlike the other block-assigned fields, this comes from R.id, so it follows the generated
     * resource class instead of a fixed number.
     */
    public static int debugLogText;

    static {
        // Set first in the block; its position has no effect, since no other assignment reads it.
        debugLogText = jp.cyrinix.code.R.id.debug_log_text;
        // The literals are written in strictly ascending numeric order and all eighty-five are
        // distinct, so no two fields share an id; keeping a new literal in that order makes a
        // duplicate easy to spot. Unlike the R-based fields, these do not follow changes to the
        // generated resource ids.
        viewA = 2131361842;
        viewB = 2131361986;
        viewC = 2131362069;
        viewD = 2131362077;
        viewE = 2131362111;
        viewF = 2131362136;
        viewG = 2131362149;
        viewH = 2131362167;
        viewI = 2131362271;
        viewJ = 2131362302;
        viewK = 2131362307;
        viewL = 2131362313;
        viewM = 2131362355;
        viewN = 2131362358;
        viewO = 2131362408;
        viewP = 2131362428;
        viewQ = 2131362616;
        viewR = 2131362767;
        viewS = 2131362797;
        viewT = 2131362801;
        viewU = 2131362802;
        viewV = 2131362803;
        viewW = 2131362804;
        viewX = 2131362805;
        viewY = 2131362806;
        viewZ = 2131362809;
        // The Upper series continues the ascending run from where viewZ ends, in letter order A to
        // Z.
        viewAUpper = 2131363049;
        viewBUpper = 2131363062;
        viewCUpper = 2131363387;
        viewDUpper = 2131363434;
        viewEUpper = 2131363436;
        viewFUpper = 2131363451;
        viewGUpper = 2131363452;
        viewHUpper = 2131363474;
        viewIUpper = 2131363478;
        viewJUpper = 2131363479;
        viewKUpper = 2131363480;
        viewLUpper = 2131363481;
        viewMUpper = 2131363482;
        viewNUpper = 2131363483;
        viewOUpper = 2131363484;
        viewPUpper = 2131363485;
        viewQUpper = 2131363486;
        viewRUpper = 2131363487;
        viewSUpper = 2131363488;
        viewTUpper = 2131363489;
        viewUUpper = 2131363515;
        viewVUpper = 2131363516;
        viewWUpper = 2131363517;
        viewXUpper = 2131363518;
        viewYUpper = 2131363519;
        viewZUpper = 2131363520;
        // The 0 series follows next, again A to Z.
        viewA0 = 2131363521;
        viewB0 = 2131363522;
        viewC0 = 2131363569;
        viewD0 = 2131363602;
        viewE0 = 2131363620;
        viewF0 = 2131363621;
        viewG0 = 2131363622;
        viewH0 = 2131363676;
        viewI0 = 2131363677;
        viewJ0 = 2131363798;
        viewK0 = 2131363813;
        viewL0 = 2131363845;
        viewM0 = 2131363846;
        viewN0 = 2131363847;
        viewO0 = 2131363848;
        viewP0 = 2131363938;
        viewQ0 = 2131363939;
        viewR0 = 2131363984;
        viewS0 = 2131363987;
        viewT0 = 2131363994;
        viewU0 = 2131364111;
        viewV0 = 2131364117;
        viewW0 = 2131364118;
        viewX0 = 2131364119;
        viewY0 = 2131364120;
        viewZ0 = 2131364132;
        // Only seven Upper0 entries exist, A to G, and they close the ascending run.
        viewAUpper0 = 2131364136;
        viewBUpper0 = 2131364137;
        viewCUpper0 = 2131364139;
        viewDUpper0 = 2131364167;
        viewEUpper0 = 2131364169;
        viewFUpper0 = 2131364176;
        viewGUpper0 = 2131364185;
    }

    // Ids under the names the code uses
    public static int background = jp.cyrinix.code.R.id.background;
    /**
     * Each of these copies an R.id value when the class initializes, so they stay correct when
     * resource ids are regenerated; later assignment to one of these fields does not touch R.id.
     */
    public static int badgeContentLayout = jp.cyrinix.code.R.id.badge_content_layout;
    public static int badgeImage = jp.cyrinix.code.R.id.badge_image;
    public static int badgeText1 = jp.cyrinix.code.R.id.badge_text1;
    public static int badgeText2 = jp.cyrinix.code.R.id.badge_text2;
    public static int categoryText = jp.cyrinix.code.R.id.category_text;
    public static int dayPicker = jp.cyrinix.code.R.id.day_picker;
    public static int detailActionText = jp.cyrinix.code.R.id.detail_action_text;
    public static int detailDescriptionText = jp.cyrinix.code.R.id.detail_description_text;
    public static int detailFrame = jp.cyrinix.code.R.id.detail_frame;
    public static int detailImage = jp.cyrinix.code.R.id.detail_image;
    public static int detailPriceText = jp.cyrinix.code.R.id.detail_price_text;
    public static int detailScrollView = jp.cyrinix.code.R.id.detail_scroll_view;
    public static int detailSpaceBottom = jp.cyrinix.code.R.id.detail_space_bottom;
    public static int detailSpaceTop = jp.cyrinix.code.R.id.detail_space_top;
    public static int detailTitleText = jp.cyrinix.code.R.id.detail_title_text;
    public static int fadeOutLabel = jp.cyrinix.code.R.id.fade_out_label;
    public static int image1 = jp.cyrinix.code.R.id.image1;
    public static int image2 = jp.cyrinix.code.R.id.image2;
    public static int image3 = jp.cyrinix.code.R.id.image3;
    public static int image4 = jp.cyrinix.code.R.id.image4;
    public static int itemContentLayout = jp.cyrinix.code.R.id.item_content_layout;
    public static int itemFrame = jp.cyrinix.code.R.id.item_frame;
    public static int itemTitleText = jp.cyrinix.code.R.id.item_title_text;
    public static int linearItemFrame2 = jp.cyrinix.code.R.id.linear_item_frame2;
    public static int linearItemFrame3 = jp.cyrinix.code.R.id.linear_item_frame3;
    public static int messageText = jp.cyrinix.code.R.id.message_text;
    public static int purchaseCircle1 = jp.cyrinix.code.R.id.purchase_circle1;
    public static int purchaseCircle2 = jp.cyrinix.code.R.id.purchase_circle2;
    public static int purchaseCircle3 = jp.cyrinix.code.R.id.purchase_circle3;
    public static int purchaseCircle4 = jp.cyrinix.code.R.id.purchase_circle4;
    /**
     * The purchaseFrame fields appear in text order (1, then 10 to 18, then 2 to 9), so
     * top-to-bottom reading does not give numeric order; there are eighteen in all.
     */
    public static int purchaseFrame1 = jp.cyrinix.code.R.id.purchase_frame1;
    public static int purchaseFrame10 = jp.cyrinix.code.R.id.purchase_frame10;
    public static int purchaseFrame11 = jp.cyrinix.code.R.id.purchase_frame11;
    public static int purchaseFrame12 = jp.cyrinix.code.R.id.purchase_frame12;
    public static int purchaseFrame13 = jp.cyrinix.code.R.id.purchase_frame13;
    public static int purchaseFrame14 = jp.cyrinix.code.R.id.purchase_frame14;
    public static int purchaseFrame15 = jp.cyrinix.code.R.id.purchase_frame15;
    public static int purchaseFrame16 = jp.cyrinix.code.R.id.purchase_frame16;
    public static int purchaseFrame17 = jp.cyrinix.code.R.id.purchase_frame17;
    public static int purchaseFrame18 = jp.cyrinix.code.R.id.purchase_frame18;
    public static int purchaseFrame2 = jp.cyrinix.code.R.id.purchase_frame2;
    public static int purchaseFrame3 = jp.cyrinix.code.R.id.purchase_frame3;
    public static int purchaseFrame4 = jp.cyrinix.code.R.id.purchase_frame4;
    public static int purchaseFrame5 = jp.cyrinix.code.R.id.purchase_frame5;
    public static int purchaseFrame6 = jp.cyrinix.code.R.id.purchase_frame6;
    public static int purchaseFrame7 = jp.cyrinix.code.R.id.purchase_frame7;
    public static int purchaseFrame8 = jp.cyrinix.code.R.id.purchase_frame8;
    public static int purchaseFrame9 = jp.cyrinix.code.R.id.purchase_frame9;
    public static int purchaseGuideline = jp.cyrinix.code.R.id.purchase_guideline;
    public static int purchaseIcon = jp.cyrinix.code.R.id.purchase_icon;
    /**
     * purchaseImage1 to purchaseImage8 are listed in numeric order, unlike the purchaseFrame
     * fields above.
     */
    public static int purchaseImage1 = jp.cyrinix.code.R.id.purchase_image1;
    public static int purchaseImage2 = jp.cyrinix.code.R.id.purchase_image2;
    public static int purchaseImage3 = jp.cyrinix.code.R.id.purchase_image3;
    public static int purchaseImage4 = jp.cyrinix.code.R.id.purchase_image4;
    public static int purchaseImage5 = jp.cyrinix.code.R.id.purchase_image5;
    public static int purchaseImage6 = jp.cyrinix.code.R.id.purchase_image6;
    public static int purchaseImage7 = jp.cyrinix.code.R.id.purchase_image7;
    public static int purchaseImage8 = jp.cyrinix.code.R.id.purchase_image8;
    public static int purchaseText1 = jp.cyrinix.code.R.id.purchase_text1;
    public static int purchaseText2 = jp.cyrinix.code.R.id.purchase_text2;
    public static int secondSubtitle = jp.cyrinix.code.R.id.second_subtitle;
    public static int subtitle = jp.cyrinix.code.R.id.subtitle;
    public static int summary = jp.cyrinix.code.R.id.summary;
}
