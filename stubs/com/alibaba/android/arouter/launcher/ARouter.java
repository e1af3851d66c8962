// Stand-in for ARouter (served, but needs android.support and a dex scan): routes a path to the manifest's
// activity whose @Route names it.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    static final String TAG = "ARouter";
    private static final ARouter instance = new ARouter();
    private static Application application;
    private Map<String, Class<?>> routes;

    private ARouter() {
    }

    public static void init(Application app) {
        application = app;
        synchronized (instance) {
            instance.routes = null;
        }
    }

    public static ARouter getInstance() {
        // ARouter itself throws its InitException here; this stub throws IllegalStateException
        // with the same message.
        if (application == null) throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Context getContext() {
        return application;
    }

    /** The activity declared in the manifest whose @Route has this path, or null. */
    public synchronized Class<?> findRoute(String path) {
        // ARouter has no findRoute; here a path resolves only to a manifest activity carrying
        // @Route, loaded once after each init, so providers and fragments are never found.
        if (routes == null) routes = loadRoutes(application);
        return routes.get(path);
    }

    private static Map<String, Class<?>> loadRoutes(Context context) {
        Map<String, Class<?>> found = new HashMap<>();
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "can't read the activities of " + context.getPackageName(), e);
            return found;
        }
        if (info.activities == null) return found;
        for (ActivityInfo activity : info.activities) {
            try {
                Class<?> cls = Class.forName(activity.name, false, context.getClassLoader());
                Route route = cls.getAnnotation(Route.class);
                if (route != null && Activity.class.isAssignableFrom(cls)) found.put(route.path(), cls);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "activity " + activity.name + " of the manifest not found");
            }
        }
        return found;
    }
}
