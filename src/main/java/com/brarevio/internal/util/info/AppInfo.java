package com.brarevio.internal.util.info;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brarevio.internal.core.SPXContext;

import java.util.UUID;

/**
 * Reads package metadata once, at construction.
 */
public class AppInfo {
    public SPXContext _context;
    public String _packageName;
    public ApplicationInfo _appInfo;
    public PackageInfo _pkgInfo;

    public AppInfo(SPXContext context) {
        _context = context;
        // Stays empty only if getPackageName itself throws.
        _packageName = "";

        try{
            PackageManager pm = context.getAppContext().getPackageManager();
            // The name is assigned before getApplicationInfo runs, so it survives a failed lookup.
            // If either lookup throws, _appInfo or _pkgInfo stays null.
            _appInfo = pm.getApplicationInfo(_packageName = _context.getAppContext().getPackageName(), 0);
            _pkgInfo =  pm.getPackageInfo(_packageName, 0);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This will assign uid to stored key in Settings if not already present
     *
     * @return Unique App id key
     */
    public String getUid(){
        // Generated once and kept under "app_info.uid". Later calls return the stored id while the
        // settings persist.
        String ukey = _context.getSettings().getString("app_info.uid", null);
        if(ukey == null){
            ukey = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = _context.getSettings().edit();
            editor.putString("app_info.uid", ukey);

            // We use apply to commit these changes asynchronously ...
            // we do not really care when they get stored, just that they do.
            editor.apply();
        }
        // apply() updates the in-memory settings at once, so an immediate second call reads this
        // same id.
        return ukey;
    }

    /**
     * @return App Package Name
     */
    public String getPkgName(){
        return _packageName;
    }

    /**
     * @return App Name
     */
    public String getAppName(){
        PackageManager pm = _context.getAppContext().getPackageManager();
        return pm.getApplicationLabel(_appInfo).toString();
    }

    /**
     * @return App Version Name
     */
    public String getAppVersionName(){
        return _pkgInfo.versionName;
    }

    //Generate string with the above information.
    @Override
    public String toString() {
        // getAppName and getAppVersionName read _appInfo and _pkgInfo, which the constructor must
        // have filled.
        return "AppInfo: \n" +
                "          appPkg: " + getPkgName() + "\n" +
                "         appName: " + getAppName() + "\n" +
                "  appVersionName: " + getAppVersionName() + "\n";
    }
}
