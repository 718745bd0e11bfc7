/*
 * Forwards a web delegate's calls to one WebFragment. Loading and reloading go to the fragment
 * itself, while show, hide, resize and clip act on the fragment's view, and each of those is
 * skipped while getView returns null.
 */
package webdelegate;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.jr.web.WebFragment;
import com.xiaomi.jr.web.delegate.IWebDelegate;

/**
 * The web delegate over a WebFragment: its page loads in the fragment, and its place, visibility
 * and clip are those of the fragment's view.
 */
public class WebFragmentDelegate implements IWebDelegate {
    private final WebFragment webFragment;

    public WebFragmentDelegate(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void loadUrl(String url) {
        webFragment.loadUrl(url);
    }

    @Override
    public void reload() {
        webFragment.reload();
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Shared by show and hide; a null view, as before the fragment has created one, turns the call
     * into a no-op.
     */
    private void setVisibility(int visibility) {
        View view = webFragment.getView();
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void resize(FrameLayout.LayoutParams layoutParams) {
        View view = webFragment.getView();
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void clipRect(float left, float top, float width, float height) {
        View view = webFragment.getView();
        if (view == null) {
            return;
        }
        // A zero or negative width or height clears the clip. Otherwise the bounds run from left
        // and top to their sums with width and height, each truncated, so left 10.7, top 0, width
        // 100.5 and height 50 clip to Rect(10, 0, 111, 50).
        if (width <= 0 || height <= 0) {
            view.setClipBounds(null);
        } else {
            view.setClipBounds(new Rect((int) left, (int) top, (int) (left + width), (int) (top + height)));
        }
    }
}
