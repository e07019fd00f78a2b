/*
 * Reads the app's own version name from the package manager, falling back to an empty string when
 * the name is null, empty or the lookup throws.
 */
package com.syvira.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

public class VersionUtils {
	/**
     * 获得应用程序版本名称，获取失败时返回空串
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
			PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pkgInfo.versionName;
			// A null versionName becomes the empty string, so callers never receive null.
			if(version != null && version.length() > 0) {
				return version;
			}else {
				version = "";
			}
        }
        catch( Exception e ) {
			// Any exception is logged and swallowed; version still holds "" at this point.
			Log.e("VersionInfo", "Exception", e);
        }
        return version;
    }
}
