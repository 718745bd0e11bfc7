// Stand-in for AnyChat's business-centre CallNotifier: tells the user about a call.
package com.bairuitech.bussinesscenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class CallNotifier {
    public static void show(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void sendBroadcast(Context context, String action, Bundle data) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtras(data));
    }
}
