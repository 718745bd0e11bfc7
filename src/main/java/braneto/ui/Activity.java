/*
 * Hosts a screen inside a shared root layout chosen from the theme. onCreate reads the theme's
 * attributes and then takes one of three paths: it wraps the page in a layout with a toolbar,
 * wraps it in a fixed-size dialog layout, or leaves the default window content. Both wrappers move
 * the platform content id onto their inner container. As a result, a subclass that calls
 * setContentView after super.onCreate lands inside the wrapper. Title calls go to the toolbar's
 * own text view when one was installed, and to the platform title otherwise.
 */
package braneto.ui;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selrerio.apm.trace.core.AppMethodBeat;

import statusbar.StatusBarHelper;

import braneto.v6.R;

/**
 * 统一容器 主要实现
 * 1. 统一页面容器
 * 2. 统一导航
 */
public class Activity extends AppCompatActivity {

    /**
     * Stays null unless the toolbar wrapper was installed, and that null is what sends setTitle to
     * the platform title.
     */
    private TextView mToolbarTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(42957);
        super.onCreate(savedInstanceState);
        TypedArray attrs = obtainStyledAttributes(R.styleable.Miui_Pub_Theme);
        // Without the theme attributes no wrapper is installed, and the activity keeps the default
        // window content.
        if (attrs == null) {
            AppMethodBeat.B(42957);
            return;
        }

        TypedArray dialogAttrs = obtainStyledAttributes(R.styleable.Miui_Dialog);
        // A missing dialog array counts as not fixed, so a normal page can still get a toolbar;
        // only a theme whose fixed-dialog flag is true takes the else branch.
        if (dialogAttrs == null || !dialogAttrs.getBoolean(R.styleable.Miui_Dialog_fixedDialog, false)) {
            if (!attrs.getBoolean(R.styleable.Miui_Pub_Theme_noActionbar, false)) {
                installWrapper();

                Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);

                // Give the toolbar's return button an accessibility description
                View returnView = toolbar.getChildAt(0);
                if (returnView != null) {
                    returnView.setContentDescription(getResources().getString(R.string.norlatix_return));
                }
                // The platform title is switched off so that only the custom title text view shows
                // a title.
                setSupportActionBar(toolbar);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }

                mToolbarTitleText = (TextView) findViewById(R.id.toolbar_title);

                // Zero means no translucent status bar; any other value is passed to the helper
                // unchanged.
                int translucentStatus = attrs.getInt(R.styleable.Miui_Pub_Theme_windowTranslucentStatus, 0);
                if (translucentStatus != 0) {
                    StatusBarHelper.setTranslucentStatus(this, translucentStatus);
                }

                attrs.recycle();
            } else {
                attrs.recycle();
            }
            // The dialog array may be null on this path, unlike the fixed-dialog branch below,
            // where both arrays are known to exist.
            if (dialogAttrs != null) {
                dialogAttrs.recycle();
            }
        } else {
            installFixedDialog();

            dialogAttrs.recycle();
            attrs.recycle();
        }
        AppMethodBeat.B(42957);
    }

    private void installWrapper() {
        AppMethodBeat.x(42985);
        this.setContentView(R.layout.braneto_root_view_include_title_bar);
        // The outer frame's id is cleared before the inner container takes it, so the content id
        // ends up on a single view. Later setContentView calls then fill the area below the title
        // bar rather than replacing the whole wrapper.
        this.findViewById(android.R.id.content).setId(View.NO_ID);
        this.findViewById(R.id.content).setId(android.R.id.content);
        AppMethodBeat.B(42985);
    }

    private void installFixedDialog() {
        AppMethodBeat.x(42993);
        this.setContentView(R.layout.braneto_root_view_fixed_size);
        this.findViewById(android.R.id.content).setId(View.NO_ID);
        this.findViewById(R.id.content).setId(android.R.id.content);
        AppMethodBeat.B(42993);
    }

    @Override
    public void setTitle(CharSequence title) {
        AppMethodBeat.x(42964);
        // The toolbar text is non-null only after the toolbar wrapper was installed; otherwise the
        // platform title is set.
        if (mToolbarTitleText != null) {
            mToolbarTitleText.setText(title);
            AppMethodBeat.B(42964);
            return;
        }
        super.setTitle(title);
        AppMethodBeat.B(42964);
    }

    @Override
    public void setTitle(int titleId) {
        AppMethodBeat.x(42973);
        if (mToolbarTitleText != null) {
            mToolbarTitleText.setText(titleId);
            AppMethodBeat.B(42973);
            return;
        }
        super.setTitle(titleId);
        AppMethodBeat.B(42973);
    }

    /**
     * Returns null when the theme has no action bar or is a fixed dialog.
     */
    public TextView getToolbarTitleText() {
        return mToolbarTitleText;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
