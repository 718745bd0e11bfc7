/*
 * Category header row that looks up a text view and a divider by id among its children and fills
 * them in on each rebind.
 */
package com.norlatix.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

public class ListCategoryItem extends LinearLayout {

    private TextView categoryText;
    private View divider;

    public ListCategoryItem(Context context) {
        super(context);
    }

    public ListCategoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Caches the child views. Call it once the children with these ids exist, because rebind
     * dereferences these fields and fails if bind has not run first.
     */
    public void bind() {
        AppMethodBeat.x(11874);
        categoryText = findViewById(R.id.category);
        divider = findViewById(R.id.divider);
        AppMethodBeat.B(11874);
    }

    public void rebind(String category, int cancelable) {
        AppMethodBeat.x(11878);
        categoryText.setText(category);
        // Zero hides the divider with GONE so it takes no space; any other value shows it.
        if (cancelable == 0) {
            divider.setVisibility(GONE);
        } else {
            divider.setVisibility(VISIBLE);
        }
        AppMethodBeat.B(11878);
    }
}
