package com.zalletix.projects.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the pieces that are not handed one (toasts, presenters).
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
