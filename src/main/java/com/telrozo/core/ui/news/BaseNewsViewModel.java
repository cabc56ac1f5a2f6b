/*
 * Keeps one news tab's database-backed items and sections and reports them as loaded only after
 * both have been marked loaded. Call `setTabType` before `loadItems` or `loadSections`, and call
 * `setItemsLoaded` before the lookups that use `itemsHash`. Display items are joined to news items
 * by id through that map.
 */
package com.telrozo.core.ui.news;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.NewsSection;

import java.util.ArrayList;
import java.util.List;

public class BaseNewsViewModel extends ViewModel {
    public LiveData<List<NewsItem>> items;
    public LiveData<List<NewsSection>> sections;

    public final MutableLiveData<Boolean> isLoaded = new MutableLiveData<>();
    public boolean isItemsLoaded;
    public boolean isSectionsLoaded;

    public int tabType;
    public ArrayMap<String, NewsItem> itemsHash;

    public void setLoaded(boolean isLoaded) {
        // Emitting only on change stops observers from reacting twice to the same state.
        if ((this.isLoaded.getValue() != null) && this.isLoaded.getValue() == isLoaded)
            return;
        this.isLoaded.setValue(isLoaded);
    }

    public LiveData<Boolean> isLoaded() {
        return isLoaded;
    }

    /**
     * Rebuilds the id map from the current items. A duplicate id keeps the later item. Completion
     * is checked only when items have a value.
     */
    public void setItemsLoaded(boolean isLoaded) {
        isItemsLoaded = isLoaded;
        this.itemsHash = new ArrayMap<String, NewsItem>();
        if ((items != null) && (items.getValue() != null)) {
            for(NewsItem item: items.getValue()) {
                itemsHash.put(item.getId(), item);
            }
            notifyLoadedUpdate();
        }
    }

    public void clearLoaded() {
        isItemsLoaded = false;
        isSectionsLoaded = false;
        // This sets false directly, so observers get false even if it was already false.
        isLoaded.setValue(false);
    }

    public void setSectionsLoaded(boolean isLoaded) {
        isSectionsLoaded = isLoaded;
        notifyLoadedUpdate();
    }

    public final void notifyLoadedUpdate() {
        // Both flags must be true. For example, sections marked loaded before items leave
        // `isLoaded` unchanged until `setItemsLoaded(true)` runs.
        if (isItemsLoaded && isSectionsLoaded) {
            setLoaded(true);
        }
    }


    public LiveData<List<NewsItem>> loadItems() {
        this.items = SMApplicationCore.getInstance().getDatabase().getNewsDao().loadAllByTabType(tabType);
        return this.items;
    }

    public LiveData<List<NewsSection>> loadSections() {
        this.sections = SMApplicationCore.getInstance().getDatabase().geNewsSectionDao().loadAllByType(tabType);
        return sections;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Keeps the order of the given ids and skips ids with no loaded item. For example, ids [a, x,
     * b] with only a and b loaded give two items.
     */
    public List<NewsDisplayItem> getAllDisplayItems(List<String> allItemIdList) {
        ArrayList<NewsDisplayItem> displayItems = new ArrayList<NewsDisplayItem>();

        for(String newsItemId: allItemIdList) {
            NewsItem newsItem = itemsHash.get(newsItemId);
            if (newsItem == null) continue;

            NewsDisplayItem item = new NewsDisplayItem();
            item.setType(getDisplayType());
            item.setSize("small");
            item.setNewsItem(newsItem);
            displayItems.add(item);
        }
        return displayItems;
    }

    // Tab type 4 is the videos tab
    public final String getDisplayType() {
        if (tabType == 4)
            return "video";
        else
            return "news";
    }

    public ArrayMap<String, NewsItem> getItemsHash() {
        return itemsHash;
    }

    /**
     * Attaches items to the section list held by the LiveData in place. An id missing from the map
     * sets a null item. The result is null until sections are loaded.
     */
    public List<NewsSection> getSections() {
        if ((sections == null) || (sections.getValue() == null)) {
            return null;
        }

        List<NewsSection> sections = this.sections.getValue();
        for(NewsSection section: sections) {
            List<NewsDisplayItem> displayItems = section.getDisplayItems();
            if (displayItems == null) continue;

            for(NewsDisplayItem item: displayItems) {
                String id = item.getId();
                // Entries without an id keep whatever item they already have.
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                item.setNewsItem(getItemsHash().get(id));
            }
            section.setDisplayItems(displayItems);

        }

        return sections;
    }
}
