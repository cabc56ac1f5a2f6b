/*
 * News view model for tab type 7, created not loaded.
 */
package com.telrozo.core.ui.news;

public final class NewsSportsTodayViewModel extends BaseNewsViewModel {

    public NewsSportsTodayViewModel() {
        super();
        tabType = 7;
        isLoaded.setValue(false);
    }

}
