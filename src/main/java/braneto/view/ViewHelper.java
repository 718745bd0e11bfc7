package braneto.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for image buttons that have no pressed-state art: the view is dimmed while a
 * finger is on it.
 */
public class ViewHelper {
    private static final float PRESSED_ALPHA = 0.5f;

    public static void setup(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(PRESSED_ALPHA);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            // Not consumed, so clicks still reach the view's click listener.
            return false;
        });
    }

    private ViewHelper() {
    }
}
