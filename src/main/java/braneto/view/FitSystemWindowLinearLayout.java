/*
 * Lays out children linearly and, when the window hands out system insets, records all four of
 * them. It lets the parent class pad only for the top inset, leaving the left, right and bottom
 * values for callers to read back.
 */
package braneto.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class FitSystemWindowLinearLayout extends LinearLayout {
    /**
     * Holds the last insets in the order left, top, right, bottom, and all four stay zero until
     * fitSystemWindows first runs.
     */
    private int[] insets;

    public FitSystemWindowLinearLayout(Context context) {
        super(context);
        AppMethodBeat.x(43581); this.insets = new int[4];
        AppMethodBeat.B(43581);
    }

    public FitSystemWindowLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(43585); this.insets = new int[4];
        AppMethodBeat.B(43585);
    }

    public FitSystemWindowLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(43593); this.insets = new int[4];
        AppMethodBeat.B(43593);
    }

    /**
     * Returns the live array, not a copy, so its values change on the next insets pass.
     */
    public final int[] getInsets() {
        return this.insets;
    }

    // Remembers the original insets and applies only the top one
    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        AppMethodBeat.x(43614);
        int[] iArr = this.insets;
        iArr[0] = insets.left;
        iArr[1] = insets.top;
        iArr[2] = insets.right;
        iArr[3] = insets.bottom;
        // The caller's Rect itself is modified, so whoever passed it in sees zeros on these three
        // sides afterwards.
        insets.left = 0;
        insets.right = 0;
        insets.bottom = 0;
        boolean b = super.fitSystemWindows(insets);
        AppMethodBeat.B(43614);
        return b;
    }
}
