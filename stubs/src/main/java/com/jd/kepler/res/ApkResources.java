// Stand-in for JD Kepler's ApkResources: looks a string up by name in the app's resources (the name itself if absent).
package com.jd.kepler.res;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public final class ApkResources {
    private static final ApkResources SINGLETON = new ApkResources();

    public static ApkResources getSingleton() {
        return SINGLETON;
    }

    public String getString(String name) {
        Application app = Utils.getApp();
        int id = app.getResources().getIdentifier(name, "string", app.getPackageName());
        return id == 0 ? name : app.getString(id);
    }
}
