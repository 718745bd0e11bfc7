/*
 * Stand-in for the layout-to-binding mapper that the data-binding compiler generates for the app
 * (the compiler is not part of this build): the app's data-bound layouts and their bindings.
 */
package androidx.databinding;

import android.view.View;

import com.xiaomi.jr.app.R;
import com.xiaomi.jr.app.databinding.MoreSettingsBinding;

class DataBinderMapperImpl {
    static ViewDataBinding getDataBinder(View root, int layoutId) {
        if (layoutId == R.layout.more_settings_activity) {
            return new MoreSettingsBinding(root);
        }
        return null;
    }
}
