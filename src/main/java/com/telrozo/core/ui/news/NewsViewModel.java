/*
 * News view model for tab type 0, created not loaded.
 */
package com.telrozo.core.ui.news;

public class NewsViewModel extends BaseNewsViewModel {

    public NewsViewModel() {
        super();
        tabType = 0;
        isLoaded.setValue(false);
    }

}
