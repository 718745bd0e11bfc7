package com.xiaomi.jr.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.xiaomi.jr.common.utils.Callback;
import com.xiaomi.jr.scaffold.app.MiFiAppDelegate;

import java.io.File;

/**
 * Account helpers for the app's screens.
 */
public class MiFiAccountUtils {
    /** The account's user data naming the avatar file kept in the app's files. */
    private static final String AVATAR_FILE_NAME_KEY = "acc_avatar_file_name";

    /**
     * Hands the signed-in account's saved avatar, scaled to sizePx, to the callback; null when
     * there is no account or no saved avatar.
     */
    public static void loadAvatar(int sizePx, Callback<Drawable> callback) {
        Context context = MiFiAppDelegate.get().getApplication();
        Drawable avatar = null;
        Account account = XiaomiAccountManager.getXiaomiAccount(context);
        if (account != null) {
            String fileName = AccountManager.get(context).getUserData(account, AVATAR_FILE_NAME_KEY);
            File file = TextUtils.isEmpty(fileName) ? null : context.getFileStreamPath(fileName);
            Bitmap bitmap = file != null && file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (bitmap != null) {
                avatar = new BitmapDrawable(context.getResources(),
                        Bitmap.createScaledBitmap(bitmap, sizePx, sizePx, true));
            }
        }
        callback.onResult(avatar);
    }
}
