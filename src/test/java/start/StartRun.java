package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cta.CtaStore;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycle;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import backend.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the backend stand-in, creates the Application that the
 * manifest names, opens the launcher activity (or -Dstart.url, a deeplink routed by the app, else
 * a VIEW intent; or -Dstart.intent, an intent: URI), lets it run, prints what the screen shows and
 * saves a screenshot to target/start/screen.png. Run: mvn -B test -Dtest=StartRun [-Dstart.url=...]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(application = StartRun.App.class)
public class StartRun extends AppTestBase {

    /** ProductApp; with start.user it starts with the configuration that the user's earlier run saved. */
    public static class App extends com.xiaomi.jr.app.ProductApp {
        @Override
        protected void attachBaseContext(android.content.Context base) {
            if (!TextUtils.isEmpty(System.getProperty("start.user"))) {
                savedConfiguration(base);
            }
            super.attachBaseContext(base);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        String user = System.getProperty("start.user");
        if (!TextUtils.isEmpty(user)) {
            // -Dstart.user=ID: a returning user, who agreed to the terms on an earlier run, signed in as the app's sign-in does.
            signIn(user);
            CtaStore.markPassed(app);
            MiFiAppLifecycle.get().onPostCTA();
            System.out.println("[start] signed in: " + user);
        }
        Intent intent = startIntent(app);
        if (intent == null || intent.getComponent() == null) {
            System.out.println("[start] nothing to open for " + intent);
            return;
        }
        System.out.println("[start] opening " + intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // As on a device, the shown window gets the focus.
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        Activity top = controller.get();
        Intent next;
        // Follow what the screen opened (a trampoline, a splash), as far as a few steps.
        for (int i = 0; i < 5 && (next = opened(app)) != null; i++) {
            System.out.println("[start] handed on to " + next);
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, next).setup();
            controller.windowFocusChanged(true);
            top = controller.get();
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        }
        System.out.println("[start] screen: " + top.getClass().getName() + " \"" + top.getTitle() + "\"");
        View root = top.getWindow().getDecorView();
        print(root, "  ");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[start] dialog on top:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        System.out.println("[start] not seen or reached: " + tools.ScreenCheck.hidden(top));
        save(root, new File("target/start/screen.png"));
    }

    private static Intent startIntent(Application app) throws Exception {
        String url = System.getProperty("start.url");
        String uri = System.getProperty("start.intent");
        if (!TextUtils.isEmpty(uri)) {
            return Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        }
        if (TextUtils.isEmpty(url)) {
            return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        if (DeeplinkUtils.openDeeplink(app, null, url)) {
            Intent routed = shadowOf(app).getNextStartedActivity();
            if (routed != null) {
                return routed;
            }
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(app.getPackageName());
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
        return info == null ? view : view.setClassName(app, info.activityInfo.name);
    }

    /**
     * Of the screens started since the last look, the one on top: the last started that is this
     * app's (an implicit intent as the manifest routes it); null when there is none.
     */
    private static Intent opened(Application app) {
        Intent found = null;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (found == null) {
                found = routed(app, started);
            }
        }
        return found;
    }

    private static Intent routed(Application app, Intent intent) {
        if (intent.getComponent() != null) {
            return app.getPackageName().equals(intent.getComponent().getPackageName()) ? intent : null;
        }
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(new Intent(intent).setPackage(app.getPackageName()), 0);
        return info == null ? null : new Intent(intent).setClassName(app, info.activityInfo.name);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof android.webkit.WebView ? " page " + ((android.webkit.WebView) view).getUrl() : "";
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? " #" + idName(view) : "";
        System.out.println("[start]" + indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    private static void save(View root, File file) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot: " + file.getAbsolutePath() + " (" + width + "x" + height + ")");
    }
}
