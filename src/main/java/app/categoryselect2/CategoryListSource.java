package app.categoryselect2;

import Mh.h_2;

import org.jetbrains.annotations.NotNull;

public interface CategoryListSource {
    /**
     * The argument decides whether hidden categories are included; the result is never null.
     */
    @NotNull
    h_2<CategorySelectOnCreateResult> observeItems(boolean showHiddenCategories);
}
