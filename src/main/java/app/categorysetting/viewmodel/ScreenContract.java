/*
 * Store contract tying CategorySettingState to CategoryIntent for the category-setting screen.
 */
package app.categorysetting.viewmodel;

import app.mvi.Store;

public interface ScreenContract extends Store<CategorySettingState, CategoryIntent> {

}
