/*
 * News view model for tab type 2, created not loaded.
 */
package com.telrozo.core.ui.news;

public class NewsPlayersViewModel extends BaseNewsViewModel {

    public NewsPlayersViewModel() {
        super();
        tabType = 2;
        isLoaded.setValue(false);
    }

}
