/*
 * News view model for tab type 5, created not loaded.
 */
package com.telrozo.core.ui.news;

public class NewsTweetsViewModel extends BaseNewsViewModel {

    public NewsTweetsViewModel() {
        super();
        tabType = 5;
        isLoaded.setValue(false);
    }

}
