/*
 * Pairs start and end recording calls with resume, pause and hide changes, counting only while the
 * fragment is not hidden; subclasses must name their current child.
 */
package com.xiaomi.mirec.fragment;

public abstract class TabFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause record only while visible; onHiddenChanged covers showing and hiding
        // while resumed.
        if (!isHidden()) {
            recordStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            recordEnd();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            recordEnd();
        } else {
            recordStart();
        }
    }

    private void recordStart() {
    }

    private void recordEnd() {
    }

    public abstract String getCurrentChildName();
}
