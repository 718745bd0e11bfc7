/*
 * Holds a group's member view objects in the order they were added and sets the group as each
 * member's parent when it joins. Members are reached by index and counted through the two getters.
 */
package com.xiaomi.mirec.view.common_recycler_layout.view_object;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Several rows added and removed together; the adapter expands the group into its members.
 */
public abstract class ViewObjectGroup<VH> extends ViewObject<VH> {

    /**
     * Duplicates are not checked, so adding the same object twice lists it twice.
     */
    private final List<ViewObject> members = new ArrayList<>();

    public ViewObjectGroup(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    public void addViewObject(ViewObject viewObject) {
        viewObject.setParent(this);
        members.add(viewObject);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getViewObjectCount() minus one.
     */
    public ViewObject getViewObject(int index) {
        return members.get(index);
    }

    public int getViewObjectCount() {
        return members.size();
    }
}
