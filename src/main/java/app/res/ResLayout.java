/*
 * Adds camel-case aliases for twelve layout ids. Because ResLayout extends the generated R.layout,
 * every inherited layout id is also reachable as ResLayout.resource_name, so
 * ResLayout.placeholderItem and ResLayout.placeholder_item give the same int.
 */
package app.res;

/** The app's R.layout under the name the code uses for it. */
public class ResLayout extends jp.cyrinix.code.R.layout {
    public static final int placeholderItem = jp.cyrinix.code.R.layout.placeholder_item;
    public static final int dividerItem = jp.cyrinix.code.R.layout.purchase_divider_item;
    public static final int dateHeaderItem = jp.cyrinix.code.R.layout.date_header_item;
    public static final int adBannerItem = jp.cyrinix.code.R.layout.ad_banner_item;
    public static final int adRectangleItem = jp.cyrinix.code.R.layout.ad_rectangle_item;
    public static final int periodItem = jp.cyrinix.code.R.layout.period_item;
    public static final int chartItem = jp.cyrinix.code.R.layout.chart_item;
    public static final int amountItem = jp.cyrinix.code.R.layout.amount_item;
    /**
     * linkItem, textItem and buttonItem drop the summary_ and settings_ prefixes of their
     * resources, just as dividerItem drops purchase_.
     */
    public static final int linkItem = jp.cyrinix.code.R.layout.summary_link_item;
    public static final int textItem = jp.cyrinix.code.R.layout.summary_text_item;
    public static final int buttonItem = jp.cyrinix.code.R.layout.settings_button_item;
    public static final int categoryItem = jp.cyrinix.code.R.layout.category_item;
}
