/*
 * Groups static int resource ids: fourteen menu literals and a debug layout are set in the static
 * block, and layout ids read from R follow as field initializers. Java runs these in source order
 * when the class first initializes, and no field reads another, so the order changes no value.
 * None is final, so none is a constant expression that can serve as a switch case label.
 */
package app.dialog;

public final class MenuIds {
    public static int menuA;
    
    public static int menuB;
    
    public static int menuC;
    
    public static int menuD;
    
    public static int menuE;
    
    public static int menuF;
    
    public static int menuG;
    
    public static int menuH;
    
    public static int menuI;
    
    public static int menuJ;
    
    public static int menuK;
    
    public static int menuL;
    
    public static int menuM;
    
    public static int menuN;
    
    /**
     * Unlike menuA to menuN, this is read from R.layout, so it follows the generated resource
     * class rather than a fixed number.
     */
    public static int debugView;

    static {
        debugView = jp.cyrinix.code.R.layout.debug_view;
        // These literals must equal the ids generated for the app's resources; nothing here checks
        // them against R.
        menuA = 2131558457;
        menuB = 2131558703;
        menuC = 2131558726;
        menuD = 2131558730;
        menuE = 2131558731;
        menuF = 2131559075;
        menuG = 2131559078;
        menuH = 2131559114;
        menuI = 2131559131;
        menuJ = 2131559137;
        menuK = 2131559138;
        menuL = 2131559144;
        menuM = 2131559145;
        menuN = 2131559148;
    }

    // Layouts under the names the bindings use
    public static int commodityPurchase = jp.cyrinix.code.R.layout.commodity_purchase;
    public static int detailPanel = jp.cyrinix.code.R.layout.detail_panel;
    public static int itemText = jp.cyrinix.code.R.layout.item_text;
    public static int linearItem = jp.cyrinix.code.R.layout.linear_item;

    // The popups' layouts
    public static int autoDismissPopup = jp.cyrinix.code.R.layout.auto_dismiss_popup;
    public static int countPopup = jp.cyrinix.code.R.layout.count_popup;
}
