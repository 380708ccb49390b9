package app.res;

/** The app's R.layout under the name the code uses for it. */
public class ResLayout extends jp.cyrinix.code.R.layout {
    public static final int placeholderItem = jp.cyrinix.code.R.layout.p08d_placeholder_item;
    public static final int dividerItem = jp.cyrinix.code.R.layout.p06e_divider_item;
    public static final int dateHeaderItem = jp.cyrinix.code.R.layout.p06e_date_header_item;
    public static final int adBannerItem = jp.cyrinix.code.R.layout.p06e_ad_banner_item;
    public static final int adRectangleItem = jp.cyrinix.code.R.layout.p06e_ad_rectangle_item;
    public static final int periodItem = jp.cyrinix.code.R.layout.p08h_period_item;
    public static final int chartItem = jp.cyrinix.code.R.layout.p08h_chart_item;
    public static final int amountItem = jp.cyrinix.code.R.layout.p08h_amount_item;
    public static final int linkItem = jp.cyrinix.code.R.layout.p08h_link_item;
    public static final int textItem = jp.cyrinix.code.R.layout.p08h_text_item;
    public static final int buttonItem = jp.cyrinix.code.R.layout.p08d_button_item;
    public static final int categoryItem = jp.cyrinix.code.R.layout.p08h_category_item;
}
