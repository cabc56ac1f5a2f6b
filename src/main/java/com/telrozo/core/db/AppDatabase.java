/*
 * Abstract Room database whose abstract getters each return one DAO, eleven in all. A concrete
 * subclass must implement them; a DAO such as CollectionDao_Impl receives a RoomDatabase and runs
 * its queries and transactions through it.
 */
package com.telrozo.core.db;

import androidx.room.RoomDatabase;

import com.telrozo.core.db.dao.CollectionDao;
import com.telrozo.core.db.dao.FeaturedDao;
import com.telrozo.core.db.dao.LadderDao;
import com.telrozo.core.db.dao.MediaDao;
import com.telrozo.core.db.dao.NewsDao;
import com.telrozo.core.db.dao.NewsSectionDao;
import com.telrozo.core.db.dao.OneStreamGroupDao;
import com.telrozo.core.db.dao.OneStreamSourceDao;
import com.telrozo.core.db.dao.OneStreamTeamDao;
import com.telrozo.core.db.dao.RankingFeedContentDao;
import com.telrozo.core.db.dao.TeamJsonDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract TeamJsonDao getTeamJsonDao();
    public abstract LadderDao getLadderDao();
    public abstract FeaturedDao getFeaturedDao();
    public abstract MediaDao getMediaDao();
    public abstract NewsDao getNewsDao();
    /**
     * Callers must use this getter name exactly as spelled here.
     */
    public abstract NewsSectionDao geNewsSectionDao();
    public abstract CollectionDao getCollectionDao();
    public abstract OneStreamTeamDao getOneStreamTeamDao();
    public abstract OneStreamGroupDao getOneStreamGroupDao();
    public abstract OneStreamSourceDao getOneStreamSourceDao();
    public abstract RankingFeedContentDao getRankingFeedContentDao();
}
