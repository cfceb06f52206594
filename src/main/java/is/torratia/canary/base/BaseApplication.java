/*
 * Sets up process-wide services when the app starts. attachBaseContext swaps in a locale-adjusted
 * context and keeps it in the static context field. onCreate hands that context to analytics, then
 * configures the image loader, the notification channel, activity lifecycle tracking, startup
 * hooks and the user session. The stored user, if any, is identified to analytics last, so
 * UserSession.init has already run by then.
 */
package is.torratia.canary.base;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import app.analytics.Analytics;

import api.model.UserProfile;
import api.model.UserSession;

import io.presage.R;

import is.torratia.canary.util.AppUtils;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;

import app.dialogs.AppForegroundState;
import app.dialogs.LocaleUtils;
import app.dialogs.LocationPromptPrefs;
import app.dialogs.OfferUtil;

import zf.Startup;

public class BaseApplication extends Application {
    public static Context context;

    @Deprecated
    public static Context getContext() {
        return context;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The static field ends up holding the localized context, not the raw base. It is assigned
        // before super.attachBaseContext, so anything calling getContext during attach already
        // sees a value.
        context = base;
        Context localeChangedContext = LocaleUtils.getLocalizedContext(base);
        context = localeChangedContext;
        super.attachBaseContext(localeChangedContext);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleUtils.getLocalizedContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Analytics.init(context);
        LocationPromptPrefs.init(getApplicationContext());
        if (AppUtils.isDebug()) {
            // Debug builds only: the saved "url" preference, or the built-in default host when
            // none is saved, is written back so the value persists after first launch. It is then
            // passed to OfferUtil.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            String offlineURL = preferences.getString("url", "api.canaryis.com");
            preferences.edit().putString("url", offlineURL).apply();
            OfferUtil.setUrl(offlineURL);
        }
        WebView.setWebContentsDebuggingEnabled(AppUtils.isDebuggable());
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        try {
            // The disk cache lives in the app cache directory, capped at 104857600 bytes (100 ×
            // 1024 × 1024). If the cache cannot be created, the IOException is only printed and
            // ImageLoader.init is never called.
            LruDiskCache diskCache = new LruDiskCache(getCacheDir(), DefaultConfigurationFactory.createFileNameGenerator(), 104857600L);
            // Before an image is written to the disk cache, it is scaled down to fit within 480 by
            // 320 pixels.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(defaultOptions).diskCacheExtraOptions(480, 320, null).diskCache(diskCache).build();
            ImageLoader.getInstance().init(config);
        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // Notification channels exist only from API 26. Once a channel exists, Android keeps its
        // original sound and importance, so later changes to those settings here do not reach
        // installed devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            Uri playSound = Uri.parse("android.resource://" + getBaseContext().getPackageName() + "/2131886089");
            String name = getString(R.string.app_name);
            String packageName = getString(R.string.app_name);
            NotificationChannel mChannel = new NotificationChannel("canary_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(packageName);
            AudioAttributes att = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setSound(playSound, att);
            notificationManager.createNotificationChannel(mChannel);
        }
        registerActivityLifecycleCallbacks(new AppForegroundState());
        Startup.init();
        UserSession.init();
        UserProfile user = UserSession.getUser();
        if (user != null) {
            Analytics.identify(getApplicationContext(), user.userId);
        }
    }
}
