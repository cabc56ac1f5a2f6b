/*
 * Runs the app as a device would, one piece at a time: start launches the first activity, then
 * repeats step and launches every activity intent the app posted, and ends with report. Each
 * launch adds its controller to activities, which report reads back. step always runs the main
 * looper, then starts requested services, then drains started activities, so whatever a service
 * starts is caught in the same step. next, stepWhile, frames and texts let a caller drive the same
 * loop toward an activity or a condition instead of until idle.
 */
package nba.live;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, the host here: boots the application class of the manifest,
 * launches the launcher activity (or the activity that takes the data URI of {@code -Dstart.uri}),
 * then does the host's part only: runs the main looper, starts each service and activity the app
 * asks for, until the app is idle or {@code -Dstart.seconds} (default 20) pass. It prints the
 * resumed activity and its visible texts and writes its window to {@code start.png} in
 * {@code -Dscreenshot.dir}. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi", application = HostApplication.class)
public class StartHost {

    /**
     * In launch order; report takes the last one whose activity is neither finishing nor
     * destroyed.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // An empty or absent start.uri means the launcher intent; any other value becomes the data
        // of a VIEW intent.
        String uri = System.getProperty("start.uri", "");
        Intent launch = uri.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        launch.setPackage(app.getPackageName());
        if (!launchActivity(launch)) {
            System.out.println("no activity of the build takes " + launch);
        }
        // Long.getLong falls back to 20 also when start.seconds is not a number, giving a deadline
        // 20000 ms ahead.
        long end = System.currentTimeMillis() + 1000L * Long.getLong("start.seconds", 20);
        // Steps in a row with no activity launched; services that start do not reset it. At 100 ms
        // of sleep per step, 30 quiet steps take about 3 s.
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 30) {
            boolean acted = false;
            for (Intent next : step()) {
                acted = launchActivity(next) | acted;
            }
            quiet = acted ? 0 : quiet + 1;
        }
        report();
    }

    /** Builds and resumes the activity that the intent resolves to; false when none does. */
    /**
     * Lets the time pass frame by frame on an activity's window, as a display would: 16 ms on
     * the main looper's clock, then a draw of the window, so that scrolls and drawer slides move.
     */
    public static void frames(Activity activity, Duration time) {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window not yet laid out draws into
        // 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // 100 ms gives 7 frames (passed 0 to 96), moving the looper's clock by 112 ms.
        for (long passed = 0; passed < time.toMillis(); passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(bitmap));
        }
    }

    /**
     * Implicit intents take the first match of the package manager. Returns true whenever a
     * component is known, even if its class is not on the classpath, so such an intent still
     * counts as acting in start.
     */
    public boolean launchActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                return false;
            }
            component = new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        System.out.println("activity: " + component.getClassName() + " " + intent);
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible.
            activities.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            System.out.println("  not in the build: " + e.getMessage());
        }
        return true;
    }

    /**
     * One step of the host: 100 ms pass on the main looper's clock and the host's own, and each
     * service the app asked for starts. Returns the activities the app asked for meanwhile.
     */
    public List<Intent> step() throws Exception {
        // The main looper's clock moves with the host's own, so delayed posts come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        startRequestedServices();
        // idleFor moves only the looper's clock; this sleep gives work on other threads real time.
        Thread.sleep(100);
        List<Intent> started = new ArrayList<>();
        Intent next;
        // Each call removes the intent it returns, so every started activity is handed out once.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next);
        }
        return started;
    }

    /** Steps until the app asks for an activity of the given class, at most the given steps; its intent. */
    public Intent next(Class<?> activity, int steps) throws Exception {
        // Intents that do not match, and the rest of the step that holds the match, are used up
        // and not launched; implicit intents never match.
        for (int step = 0; step < steps; step++) {
            for (Intent started : step()) {
                if (started.getComponent() != null && activity.getName().equals(started.getComponent().getClassName())) {
                    return started;
                }
            }
        }
        throw new AssertionError(activity.getSimpleName() + " was not started");
    }

    /**
     * Steps, letting 100 ms of frames pass on the activity's window after each, while the app is
     * still waiting by the given condition, at most the given steps.
     */
    public void stepWhile(Activity activity, int steps, BooleanSupplier waiting) throws Exception {
        // Checked before each step, so nothing runs when it is already false; each turn moves the
        // looper's clock 212 ms, 100 in step and 112 in frames.
        for (int step = 0; step < steps && waiting.getAsBoolean(); step++) {
            step();
            frames(activity, Duration.ofMillis(100));
        }
    }

    /**
     * Builds a new instance per request, with create then startCommand(0, 1), so a service asked
     * for twice is created twice. Implicit intents are dropped, and a class that is missing or not
     * a Service throws out of step, unlike in launchActivity.
     */
    private void startRequestedServices() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            System.out.println("service: " + next.getComponent().getClassName() + " " + next);
            Class<? extends Service> type = Class.forName(next.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, next).create().startCommand(0, 1);
        }
    }

    private void report() throws Exception {
        Activity resumed = null;
        // Later launches win: with the launcher and a detail activity opened after it both alive,
        // the detail activity is reported.
        for (ActivityController<?> controller : activities) {
            Activity activity = controller.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                resumed = activity;
            }
        }
        if (resumed == null) {
            System.out.println("resumed activity: none");
            return;
        }
        System.out.println("resumed activity: " + resumed.getClass().getName());
        View root = resumed.getWindow().getDecorView();
        for (String text : texts(root)) {
            System.out.println("  text: " + text);
        }
        // No file for a window of zero size, which createBitmap would reject.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
            dir.mkdirs();
            File png = new File(dir, "start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window: " + png.getAbsolutePath());
        }
    }

    /** The texts a view tree shows: each visible TextView's text that is not empty, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /**
     * Depth-first in child order. INVISIBLE or GONE hides the whole subtree, but only that flag is
     * checked: texts scrolled off or clipped still count, as do buttons and edit fields, being
     * TextViews.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
