/*
 * Starts the app the way a device would. onCreate first copies the files of
 * stubs/data/shared_prefs into the app's shared_prefs folder. It then creates every content
 * provider the manifest declares. Only then does it call the parent onCreate, so both are in place
 * when the app initialises.
 */
package nba.live;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.telrozo.core.SMApplicationCoreImpl;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The manifest's application with the platform's part that Robolectric leaves out: as Android
 * does, the content providers of the manifest are created before {@code Application.onCreate}
 * (FirebaseInitProvider initialises Firebase there). The app's data holds the files of
 * {@code stubs/data/shared_prefs} first, as a device's app folder would (the video-ad SDK's settings).
 */
public class HostApplication extends SMApplicationCoreImpl {

    @Override
    public void onCreate() {
        try {
            File prefs = new File(getDataDir(), "shared_prefs");
            prefs.mkdirs();
            // listFiles returns null when the relative folder is missing from the working
            // directory. An empty array then copies nothing.
            File[] files = new File("stubs/data/shared_prefs").listFiles();
            for (File file : files == null ? new File[0] : files) {
                // REPLACE_EXISTING keeps the copy from failing on a file that is already there.
                Files.copy(file.toPath(), new File(prefs, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                // Each provider is built from its manifest entry, so it gets its declared
                // authority.
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class))
                        .create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException | IOException e) {
            // Any lookup or copy failure stops the app's creation outright.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
