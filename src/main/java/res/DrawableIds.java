/*
 * Holds public static int fields: eleven fixed literals, drawableA to drawableK, and nine values
 * copied from the generated R.drawable class during class initialization. None is final, so any
 * caller can reassign one and every later read sees the new value.
 */
package res;

public final class DrawableIds {

    /**
     * The literal fields are set in this source rather than read from R, so they keep these values
     * whatever R holds.
     */
    public static int drawableA = 2131231269;

    public static int drawableB = 2131231528;

    public static int drawableC = 2131231629;

    public static int drawableD = 2131231630;

    public static int drawableE = 2131231693;

    public static int drawableF = 2131231695;

    public static int drawableG = 2131231697;

    public static int drawableH = 2131231698;

    public static int drawableI = 2131232057;

    public static int drawableJ = 2131232314;

    public static int drawableK = 2131232316;

    // The e-money card number screen's guide images
    public static int numberNoteImage = jp.cyrinix.code.R.drawable.card_back;

    public static int numberGuideImage = jp.cyrinix.code.R.drawable.card_back;
    // The point-exchange service screen
    public static int pexLogo = jp.cyrinix.code.R.drawable.pex_logo;
    public static int arrowRight = jp.cyrinix.code.R.drawable.arrow_right;
    // The e-money exchange's preview cells
    public static int firstIcon = jp.cyrinix.code.R.drawable.ic_waon_point_card;
    public static int secondIcon = jp.cyrinix.code.R.drawable.logo_waon_point;
    public static int firstImage = jp.cyrinix.code.R.drawable.img_waon_point_card;
    public static int secondImage = jp.cyrinix.code.R.drawable.img_waon;
    // The aggregator exchange's terms-of-use art
    public static int termsOfUseImage = jp.cyrinix.code.R.drawable.terms_of_use;
}
