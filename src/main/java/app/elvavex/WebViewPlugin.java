/*
 * A Flutter plugin that ties a Flutter engine to a web fragment hosted in the current activity.
 * Attaching to an engine creates a MethodCallHandlerImpl from the application context and the
 * binary messenger. Attaching to an activity, first or after a configuration change, creates the
 * fragment once, attaches it through ElvaVexManager and hands it to the handler. Detaching clears
 * the handler's fragment and detaches it from the activity. The fragment field survives detaches,
 * so the same fragment is reattached after a configuration change. The activity paths dereference
 * channel, so they depend on onAttachedToEngine having run first.
 */
package app.elvavex;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.web.WebFragment;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

public class WebViewPlugin implements FlutterPlugin, ActivityAware {
    private MethodCallHandlerImpl channel;

    private void setupChannel(Context context, BinaryMessenger messenger) {
        AppMethodBeat.x(84171);
        channel = new MethodCallHandlerImpl(context, messenger);
        AppMethodBeat.B(84171);
    }

    private void teardownChannel() {
        channel = null;
    }

    private Fragment fragment;
    private FragmentActivity activity;

    private void attachActivity(@NonNull ActivityPluginBinding activityPluginBinding) {
        AppMethodBeat.x(84198);
        // The cast requires the host activity to be a FragmentActivity; any other activity type
        // throws ClassCastException here.
        activity = (FragmentActivity) activityPluginBinding.getActivity();
        // The fragment is created only on the first attach; later attaches, including those after
        // a configuration change, reuse the instance kept in the field.
        if (fragment == null) {
            fragment = ElvaVexManager.createWebFragment();
        }
        ElvaVexManager.attachWebFragment(activity, fragment);
        // This cast relies on createWebFragment returning a WebFragment.
        channel.setWebFragment((WebFragment) fragment);
        AppMethodBeat.B(84198);
    }

    private void detachActivity() {
        AppMethodBeat.x(84203);
        // The handler's reference is cleared before the fragment is detached, so the handler stops
        // pointing at a fragment leaving the activity.
        channel.setWebFragment(null);
        ElvaVexManager.detachWebFragment(activity);
        // Only the activity is dropped; fragment is kept for the next attachActivity.
        activity = null;
        AppMethodBeat.B(84203);
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        AppMethodBeat.x(84161);
        setupChannel(flutterPluginBinding.getApplicationContext(), flutterPluginBinding.getBinaryMessenger());
        AppMethodBeat.B(84161);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        AppMethodBeat.x(84165);
        teardownChannel();
        AppMethodBeat.B(84165);
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding activityPluginBinding) {
        AppMethodBeat.x(84179);
        attachActivity(activityPluginBinding);
        AppMethodBeat.B(84179);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        AppMethodBeat.x(84187);
        detachActivity();
        AppMethodBeat.B(84187);
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding activityPluginBinding) {
        AppMethodBeat.x(84190);
        attachActivity(activityPluginBinding);
        AppMethodBeat.B(84190);
    }

    @Override
    public void onDetachedFromActivity() {
        AppMethodBeat.x(84183);
        detachActivity();
        AppMethodBeat.B(84183);
    }
}
