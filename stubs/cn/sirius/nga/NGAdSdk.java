/*
 * Stand-in for the NGA ad SDK, an ad service that is not rebuilt here. Its answers are posted to
 * the main looper, as a service's come later: init fails for an empty app id, start before init fails.
 */
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.config.NGAdConfig;

public final class NGAdSdk {
    private static boolean initialised;
    private static boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static final class AdManager {
        public NGAdBase createAdNative(Activity activity) {
            return new NGAdBase();
        }
    }

    public static void init(Activity activity, NGAdConfig config, Callback callback) {
        post(() -> {
            initialised = activity != null && !config.getAppId().isEmpty();
            if (initialised) callback.success();
            else callback.fail(1, "no activity or empty app id");
        });
    }

    public static void start(Callback callback) {
        post(() -> {
            ready = initialised;
            if (ready) callback.success();
            else callback.fail(2, "not initialised");
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static AdManager getAdManager() {
        return new AdManager();
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
