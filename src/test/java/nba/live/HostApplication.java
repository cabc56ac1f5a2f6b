package nba.live;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.telrozo.core.SMApplicationCoreImpl;

import org.robolectric.Robolectric;

/**
 * The manifest's application with the platform's part that Robolectric leaves out: as Android
 * does, the content providers of the manifest are created before {@code Application.onCreate}
 * (FirebaseInitProvider initialises Firebase there).
 */
public class HostApplication extends SMApplicationCoreImpl {

    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class))
                        .create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
