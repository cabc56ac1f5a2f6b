/*
 * News view model that keeps the base tabType, created not loaded.
 */
package com.telrozo.core.ui.news;

public class NewsTeamViewModel extends BaseNewsViewModel {

    public NewsTeamViewModel() {
        super();
        isLoaded.setValue(false);
    }

}
