/*
 * Assigns view types on demand, one per pair of object class and layout id, numbered from 1 in
 * first-seen order. The first object of each kind is kept as the prototype that inflates the
 * layout and builds the holder for that type. Binding always goes to the object at the bound
 * position, not to the prototype.
 */
package com.xiaomi.mirec.view.common_recycler_layout;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives each kind of view object (its class and layout) a view type, inflates its layout and
 * builds its view holder, and binds it.
 */
public class AdapterDelegatesManager {

    /**
     * The two maps are filled together: each key maps to a type, and each type maps to its
     * prototype. Entries are never removed.
     */
    private final Map<String, Integer> viewTypes = new HashMap<>();
    private final SparseArray<ViewObject> prototypes = new SparseArray<>();

    private static String keyOf(ViewObject vo) {
        // Including the layout id means one class used with two layouts gets two view types.
        return vo.getClass().getName() + "#" + vo.getLayoutId();
    }

    /**
     * Registers the object's kind; false when the object has no layout.
     */
    public boolean registerDelegate(ViewObject vo) {
        if (vo == null || vo.getLayoutId() == 0) {
            return false;
        }
        String key = keyOf(vo);
        if (!viewTypes.containsKey(key)) {
            // Because entries are never removed, size()+1 gives distinct types 1, 2, 3 and so on,
            // and never 0.
            int viewType = viewTypes.size() + 1;
            viewTypes.put(key, viewType);
            // Holders of this kind are always created through this first instance, so holder
            // creation must not depend on a later object's data.
            prototypes.put(viewType, vo);
        }
        return true;
    }

    public int getItemViewType(List<ViewObject> list, int position) {
        ViewObject vo = list.get(position);
        // Every object in the list needs a non-zero layout id; otherwise it is not registered, the
        // lookup below gets null, and unboxing that null throws NullPointerException.
        registerDelegate(vo);
        return viewTypes.get(keyOf(vo));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType must be one handed out by getItemViewType; an unknown type gives a null
        // prototype.
        ViewObject prototype = prototypes.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(prototype.getLayoutId(), parent, false);
        return prototype.createViewHolder(view);
    }

    public void onBindViewHolder(List<ViewObject> list, int position, RecyclerView.ViewHolder holder) {
        list.get(position).bindViewHolder(holder);
    }
}
