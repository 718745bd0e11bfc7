package com.miui.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the share library: the state of the host activity, installed apps, the network, and
 * reading a share intent (subject, text, url and images) for the SDK sharers.
 */
public class ShareUtils {
    private static final String TAG = "MiuiShareUtils";

    /** Shares the parts read from a share intent; returns whether the share was started. */
    public interface ShareContentHandler {
        boolean share(String title, String content, String url, ArrayList<Uri> imageUris, List<Object> bitmaps);
    }

    private ShareUtils() {
    }

    public static boolean isActivityAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static boolean isApplicationInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Drawable getApplicationIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static CharSequence getApplicationName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void startSystemShare(Activity activity, Intent intent, String title) {
        Intent target = newShareIntent(intent);
        try {
            activity.startActivity(Intent.createChooser(target, title));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity for the system share", e);
        }
    }

    /** A plain ACTION_SEND copy of a share intent, with no target component. */
    public static Intent newShareIntent(Intent intent) {
        Intent shareIntent = new Intent(intent);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setComponent(null);
        shareIntent.setPackage(null);
        return shareIntent;
    }

    /** Sends the intent to one app, to its activity className when given. */
    public static boolean shareIntent(Intent intent, String packageName, String className, Activity activity) {
        if (!isActivityAvailable(activity)) {
            return false;
        }
        if (TextUtils.isEmpty(className)) {
            intent.setPackage(packageName);
        } else {
            intent.setComponent(new ComponentName(packageName, className));
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "share target not found: " + packageName, e);
            return false;
        }
    }

    public static boolean shareIntent(Activity activity, Intent intent, ShareContentHandler handler) {
        return shareIntent(activity, intent, handler, true);
    }

    /**
     * Reads subject, text, url and image uris from the intent and hands them to the handler; with
     * loadBitmaps, the images that can be read here are decoded and passed as bitmaps too.
     */
    public static boolean shareIntent(Activity activity, Intent intent, ShareContentHandler handler, boolean loadBitmaps) {
        if (intent == null || handler == null) {
            return false;
        }
        String title = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        String content = intent.getStringExtra(Intent.EXTRA_TEXT);
        String url = intent.getStringExtra(ShareIntent.EXTRA_URL);
        ArrayList<Uri> imageUris = getStreamUris(intent);
        List<Object> bitmaps = new ArrayList<>();
        if (loadBitmaps) {
            for (Uri uri : imageUris) {
                Bitmap bitmap = loadBitmap(activity, uri);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
        }
        return handler.share(title, content, url, imageUris, bitmaps);
    }

    public static ArrayList<String> getUrlsFromUris(List<Uri> uris) {
        ArrayList<String> urls = new ArrayList<>();
        if (uris != null) {
            for (Uri uri : uris) {
                if (uri != null) {
                    urls.add(uri.toString());
                }
            }
        }
        return urls;
    }

    private static ArrayList<Uri> getStreamUris(Intent intent) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            ArrayList<Parcelable> list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (list != null) {
                for (Parcelable p : list) {
                    if (p instanceof Uri) {
                        uris.add((Uri) p);
                    }
                }
            }
        } else {
            Parcelable stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (stream instanceof Uri) {
                uris.add((Uri) stream);
            }
        }
        return uris;
    }

    private static Bitmap loadBitmap(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (!"file".equals(scheme) && !"content".equals(scheme) && !"android.resource".equals(scheme)) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "cannot read image " + uri, e);
            return null;
        }
    }
}
