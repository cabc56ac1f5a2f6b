package com.telrozo.core.ui.video;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brightcove.player.event.EventType;
import com.telrozo.core.data.NewsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nba.live.HostApplication;
import nba.live.R;
import nba.live.StartHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The video player pages to the chosen video and moves on when a video completes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class VideoPlayerTest {

    @Test
    public void thePlayerOpensTheChosenVideoAndMovesOnWhenItCompletes() throws Exception {
        List<NewsItem> items = new ArrayList<>();
        for (String id : new String[]{"v1", "v2", "v3"}) {
            NewsItem item = new NewsItem("brightcove-video", id);
            item.setHeadline("Video " + id);
            items.add(item);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BrightcoveVideoActivity.startVideoActivity(caller, "v2", items);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        BrightcoveVideoActivity player = Robolectric.buildActivity(BrightcoveVideoActivity.class, intent).setup().get();
        StartHost.frames(player, Duration.ofSeconds(1));
        assertEquals(1, player.viewpager.getCurrentItem());
        assertEquals(player.getString(R.string.video_player_title, "2", "3"), player.getSupportActionBar().getTitle());

        page(player, 1).getBaseVideoView().getEventEmitter().emit(EventType.COMPLETED);
        StartHost.frames(player, Duration.ofSeconds(1));
        assertEquals(2, player.viewpager.getCurrentItem());
        assertEquals(player.getString(R.string.video_player_title, "3", "3"), player.getSupportActionBar().getTitle());
    }

    private static BrightcoveVideoFragment page(BrightcoveVideoActivity player, int position) {
        Fragment page = player.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return (BrightcoveVideoFragment) page;
    }
}
