/*
 * Flutter plugin that reports the display refresh rate to Dart. onAttachedToEngine registers this
 * object on the mifi_performance method channel and keeps the application context, which
 * onMethodCall uses to answer screen_refresh_rate with a double; every other method gets
 * notImplemented.
 */
package app.performance;

import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class RefreshRatePlugin  implements FlutterPlugin,MethodChannel.MethodCallHandler {


  private  Context context;
  public double getRefreshRate2(Context context) {
    AppMethodBeat.enter(24451);
    // 60.0 is returned whenever the lookup throws, for example when getSystemService gives no
    // WindowManager.
    double refreshRate = 60.0;
    try {
      WindowManager windowManager =
          (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      refreshRate = windowManager.getDefaultDisplay().getRefreshRate();
    }catch (Exception e){
      refreshRate = 60.0;
    }
    AppMethodBeat.exit(24451);
    return refreshRate;
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {

    AppMethodBeat.enter(24423);
    MethodChannel channel = new MethodChannel(binding.getFlutterEngine().getDartExecutor(), "mifi_performance");
     // The context is set here, so onMethodCall relies on attach having run first.
     context = binding.getApplicationContext();
    channel.setMethodCallHandler(this);
    AppMethodBeat.exit(24423);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    AppMethodBeat.enter(24444);
    if (call.method.equals("screen_refresh_rate")) {
      double refreshRate = getRefreshRate2(context);
      result.success(refreshRate);
    } else {
      result.notImplemented();
    }
    AppMethodBeat.exit(24444);
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

  }
}
