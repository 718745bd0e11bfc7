package com.example.zxjt108.util;

import android.widget.Toast;

/**
 * The one toast a page reuses, so repeated messages replace each other instead of queueing.
 */
public class ToastHelper {
    public static Toast toast;
}
