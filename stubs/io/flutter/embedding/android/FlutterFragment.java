// Stand-in for Flutter's io.flutter.embedding.android.FlutterFragment (Flutter is not served; the
// engine is not rebuilt and no Dart frames are drawn). On attach it takes a new engine from its
// engine group, started at its initial route, lets the subclass configure it (channels, plugins)
// and attaches the host activity; its view is one FlutterSurfaceView (surface mode), described by
// the route. Back presses go to Dart as "popRoute" on "flutter/navigation", as the engine does.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.embedding.engine.FlutterEngineGroupCache;
import io.flutter.plugin.common.MethodCall;

/**
 * Each fragment runs a new engine from the cached group its arguments name; texture mode leaves
 * the layout empty here, unlike Flutter, which adds a FlutterTextureView.
 */
public class FlutterFragment extends Fragment {
    private static final String ARG_ENGINE_GROUP = "cached_engine_group_id";
    private static final String ARG_ROUTE = "initial_route";
    private static final String ARG_RENDER_MODE = "flutterview_render_mode";

    private FlutterEngine flutterEngine;

    public static class NewEngineInGroupFragmentBuilder {
        private final Class<? extends FlutterFragment> fragmentClass;
        private final String engineGroupId;
        private String initialRoute = "/";
        private RenderMode renderMode = RenderMode.surface;

        public NewEngineInGroupFragmentBuilder(Class<? extends FlutterFragment> fragmentClass, String engineGroupId) {
            this.fragmentClass = fragmentClass;
            this.engineGroupId = engineGroupId;
        }

        /**
         * Ignores the mode and stores nothing, unlike Flutter's builder, which passes it on to the
         * view it makes.
         */
        public NewEngineInGroupFragmentBuilder transparencyMode(TransparencyMode mode) {
            return this;
        }

        public NewEngineInGroupFragmentBuilder renderMode(RenderMode mode) {
            renderMode = mode;
            return this;
        }

        public NewEngineInGroupFragmentBuilder initialRoute(String route) {
            initialRoute = route;
            return this;
        }

        public <T extends FlutterFragment> T build() {
            try {
                @SuppressWarnings("unchecked")
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putString(ARG_ENGINE_GROUP, engineGroupId);
                args.putString(ARG_ROUTE, initialRoute);
                args.putString(ARG_RENDER_MODE, renderMode.name());
                fragment.setArguments(args);
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not instantiate FlutterFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        String route = args == null ? null : args.getString(ARG_ROUTE);
        FlutterEngineGroup group = args == null ? null
                : FlutterEngineGroupCache.getInstance().get(args.getString(ARG_ENGINE_GROUP));
        if (group == null) {
            throw new IllegalStateException("The requested cached FlutterEngineGroup did not exist in the FlutterEngineGroupCache");
        }
        flutterEngine = group.createAndRunEngine(context, route);
        configureFlutterEngine(flutterEngine);
        flutterEngine.attachToActivity(getActivity());
    }

    /**
     * Empty here; Flutter's hands the engine to a host activity that is a
     * FlutterEngineConfigurator.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        Bundle args = getArguments();
        if (args == null || !RenderMode.texture.name().equals(args.getString(ARG_RENDER_MODE))) {
            FlutterSurfaceView surfaceView = new FlutterSurfaceView(inflater.getContext());
            surfaceView.setContentDescription("Flutter " + (args == null ? null : args.getString(ARG_ROUTE)));
            root.addView(surfaceView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            onFlutterSurfaceViewCreated(surfaceView);
        }
        return root;
    }

    public void onFlutterSurfaceViewCreated(FlutterSurfaceView flutterSurfaceView) {
    }

    public void onBackPressed() {
        if (flutterEngine != null) {
            flutterEngine.getDartExecutor().invokeMethod("flutter/navigation", new MethodCall("popRoute", null), null);
        }
    }

    /**
     * Does nothing here; Flutter forwards this, like onUserLeaveHint, to the engine.
     */
    public void onTrimMemory(int level) {
    }

    public void onUserLeaveHint() {
    }

    /** The engine lets go of the host activity. */
    public void detachFromFlutterEngine() {
        if (flutterEngine != null) {
            flutterEngine.attachToActivity(null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (flutterEngine != null) {
            flutterEngine.destroy();
            flutterEngine = null;
        }
    }
}
