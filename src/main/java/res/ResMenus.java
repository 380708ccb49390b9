package res;

/** Menus under the names the code uses. */
public final class ResMenus {
    public static final int edit_income__edit = jp.cyrinix.code.R.menu.edit_income__edit;
}
