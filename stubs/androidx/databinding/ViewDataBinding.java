/*
 * Stand-in for the data-binding runtime's ViewDataBinding (not served): the base of a layout's
 * generated binding, holding the layout's root view.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
