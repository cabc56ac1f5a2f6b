package com.telrozo.core.ui.ladder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Ladder;

import java.util.List;

/**
 * Exposes ladder data from the database as LiveData, along with a loaded flag for the screen.
 */
public class LadderViewModel extends ViewModel
{

  public final MutableLiveData<Boolean> isLoaded;
  public LiveData<List<Ladder>> ladderItems;

  public boolean isLadderLoaded;

  /**
   * Constructor.
   */
  public LadderViewModel() {
    isLoaded = new MutableLiveData<>();
    // The query is created once per ViewModel, and loadLadderItems returns this same instance.
    ladderItems = SMApplicationCore.getInstance().getDatabase().getLadderDao().loadAllLadderData();
  }

  /**
   * Load the list.
   * @return live data.
   */
  public LiveData<List<Ladder>> loadLadderItems() {
    return ladderItems;
  }

  /**
   * Set if Ladder is loaded.
   */
  public void setLadderLoaded(boolean isLadderLoaded) {
    this.isLadderLoaded = isLadderLoaded;
    notifyLoadedUpdate();
  }

  /**
   * Set if data are fully loaded.
   */
  public void setLoaded(boolean isLoaded) {
    // An unchanged value is not set again, so observers never get the same state twice in a row.
    if (this.isLoaded.getValue() != null && this.isLoaded.getValue() == isLoaded) {
      return;
    }

    this.isLoaded.setValue(isLoaded);
  }

  public LiveData<Boolean> isLoaded() {
    return isLoaded;
  }

  /**
   * Notify that loading phase finished.
   */
  public final void notifyLoadedUpdate() {
    // This can only switch the flag to true; passing false never resets it.
    if (isLadderLoaded) {
      setLoaded(true);
    }
  }

  /**
   * Get ladder items.
   * @return ladder items.
   */
  public List<Ladder> getLadderItems()
  {
    // Null until the database has delivered its first value.
    return (ladderItems == null) ? null : ladderItems.getValue();
  }
}
