package com.norlatix.push;

import android.content.Context;

/**
 * Base type for push message handlers. handle is package-private, so only classes in
 * com.norlatix.push can call it.
 */
abstract public class PushHandler {
    abstract void handle(Context context, String message);

}
