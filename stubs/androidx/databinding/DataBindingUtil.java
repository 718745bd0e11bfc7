/*
 * Stand-in for the data-binding runtime's DataBindingUtil (not served): sets a data-bound layout
 * as an activity's content and hands back its binding, which the mapper generated for the app
 * (DataBinderMapperImpl) makes from the layout's root view.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) DataBinderMapperImpl.getDataBinder(content.getChildAt(0), layoutId);
    }
}
