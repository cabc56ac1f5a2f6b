/*
 * Declares a bulk insert, a full delete and a LiveData read of competition ladders; LadderDao_Impl
 * supplies them against the ladder table.
 */
package com.telrozo.core.db.dao;

import androidx.lifecycle.LiveData;

import com.telrozo.core.data.Ladder;

import java.util.List;

/**
 * Read and write access to the ladder table, one row per competition.
 */
public interface LadderDao {

    /**
     * Stores the ladders in one transaction; a ladder whose competition is already stored
     * replaces it.
     */
    void insertLadderItems(List<Ladder> ladders);

    /**
     * LadderDao_Impl runs this delete inside its own transaction.
     */
    void deleteAll();

    /**
     * Emits every ladder in the order it was stored.
     */
    LiveData<List<Ladder>> loadAllLadderData();
}
