// Stand-in for the AnyChat SDK's video helper: which remote user each bound surface shows.
package com.bairuitech.anychat;

import android.util.SparseArray;
import android.view.SurfaceHolder;

public class AnyChatVideoHelper {
    private final SparseArray<SurfaceHolder> mSurfaces = new SparseArray<>();
    private final SparseArray<Integer> mUsers = new SparseArray<>();

    public int bindVideo(SurfaceHolder holder) {
        int index = mSurfaces.size();
        mSurfaces.put(index, holder);
        return index;
    }

    public void SetVideoUser(int index, int userId) {
        mUsers.put(index, userId);
    }

    public void UnBindVideo(int index) {
        mSurfaces.remove(index);
        mUsers.remove(index);
    }
}
