/*
 * An adapter that keeps a flat list of ViewObjects and hands view-type lookup, holder creation and
 * binding to an AdapterDelegatesManager. A ViewObjectGroup is expanded into its members when
 * added, and its members are removed as one contiguous run. Mutations optionally notify
 * RecyclerView with range events, while replace and setList let DiffUtil derive the notifications
 * from a snapshot of the old list. ViewObjects registered for lifecycle notifications receive
 * attach and detach, pause and resume, and scroll-in and scroll-out callbacks. These are driven by
 * listeners that the constructor installs on the RecyclerView.
 */
package com.xiaomi.mirec.view.common_recycler_layout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.mirec.view.common_recycler_layout.view_object.LifeCycleNotifySource;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObjectGroup;

import java.util.ArrayList;
import java.util.List;

public class CommonRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifeCycleNotifySource {

    /**
     * Shared by every adapter built with the one-argument constructor, so delegates registered
     * through one such adapter are held in the same manager as the others.
     */
    private static AdapterDelegatesManager defaultAdapterDelegatesManager = new AdapterDelegatesManager();

    private RecyclerView recyclerView;

    private AdapterDelegatesManager adapterDelegatesManager;

    /**
     * ViewObjects that asked for lifecycle callbacks through registerLifeCycleNotify; scroll
     * tracking runs only while this list is non-empty.
     */
    private List<ViewObject> lifeCycleNotifyList = new ArrayList<>();
    private List<ViewObject> viewObjectList = new ArrayList<>();
    /**
     * -1 means unknown. The prev pair holds the visible range as it stood after the previous
     * scroll callback.
     */
    private int prevFirstVisibleItem = -1, prevLastVisibleItem = -1;
    private int firstVisibleItem = -1, lastVisibleItem = -1;

    public CommonRecyclerViewAdapter(RecyclerView recyclerView) {
        this(recyclerView, defaultAdapterDelegatesManager);
    }

    public CommonRecyclerViewAdapter(RecyclerView recyclerView, AdapterDelegatesManager adapterDelegatesManager) {
        this.recyclerView = recyclerView;
        this.adapterDelegatesManager = adapterDelegatesManager;

        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                dispatchLifeCycleNotify(ViewObject.LifeCycleNotifyType.onRecyclerViewAttached);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                dispatchLifeCycleNotify(ViewObject.LifeCycleNotifyType.onRecyclerViewDetached);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Tracking is skipped when nobody listens or when the manager is not a
                // LinearLayoutManager; GridLayoutManager is a subclass of it, so grids are still
                // tracked.
                if(lifeCycleNotifyList.size() == 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager))
                    return;

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                raiseViewObjectScrollNotify();
            }
        });
    }

    /**
     * Notifies the items that crossed each edge of the visible window. Example: the first position
     * moves from 3 to 5, so positions 3 and 4 get onScrollOut; the last moves from 10 to 12, so 12
     * and 11 get onScrollIn. On the first call both prev values are -1. With first 0 and last 4,
     * the first loop only visits -1, which yields null, and the second loop sends onScrollIn to 4
     * down to 0.
     */
    private void raiseViewObjectScrollNotify() {
        // Both -1 means the layout manager reported no visible items; the previous range is then
        // kept unchanged.
        if(firstVisibleItem == -1 && lastVisibleItem == -1)
            return;
        for(int i = Math.min(firstVisibleItem, prevFirstVisibleItem); i < Math.max(firstVisibleItem, prevFirstVisibleItem); i++) {
            ViewObject vo = getViewObject(i);
            if(vo != null)
                vo.dispatchLifeCycleNotify(firstVisibleItem < prevFirstVisibleItem ? ViewObject.LifeCycleNotifyType.onScrollIn : ViewObject.LifeCycleNotifyType.onScrollOut);
        }
        for(int i = Math.max(lastVisibleItem, prevLastVisibleItem); i > Math.min(lastVisibleItem, prevLastVisibleItem); i--) {
            ViewObject vo = getViewObject(i);
            if(vo != null)
                vo.dispatchLifeCycleNotify(lastVisibleItem > prevLastVisibleItem ? ViewObject.LifeCycleNotifyType.onScrollIn : ViewObject.LifeCycleNotifyType.onScrollOut);
        }
        prevFirstVisibleItem = firstVisibleItem;
        prevLastVisibleItem = lastVisibleItem;
    }

    private void dispatchLifeCycleNotify(ViewObject.LifeCycleNotifyType type) {
        // Iterates from last to first and catches each failure, so one faulty listener does not
        // stop the rest from being notified.
        for(int i = lifeCycleNotifyList.size() - 1; i >= 0; i--) {
            try {
                lifeCycleNotifyList.get(i).dispatchLifeCycleNotify(type);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The delegate manager decides from the list and position, so the view type depends on
        // which delegate the ViewObject registered.
        return adapterDelegatesManager.getItemViewType(viewObjectList, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapterDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapterDelegatesManager.onBindViewHolder(viewObjectList, position, holder);
    }

    @Override
    public int getItemCount() {
        return viewObjectList == null ? 0 : viewObjectList.size();
    }

    /**
     * Prefers the value cached by scroll tracking when tracking is active and has run; otherwise
     * it asks a linear manager directly, and it returns -1 for any other manager.
     */
    public int getFirstVisibleItemIndex() {
        if(lifeCycleNotifyList.size() > 0 && firstVisibleItem != -1)
            return firstVisibleItem;
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
            return ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        return -1;
    }

    public int getLastVisibleItemIndex() {
        if(lifeCycleNotifyList.size() > 0 && lastVisibleItem != -1)
            return lastVisibleItem;
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
            return ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        return -1;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if(holder != null) {
            // For a holder whose item was already removed, getAdapterPosition can return -1;
            // validPosition then fails, and no ViewObject gets the recycle callback.
            ViewObject vo = getViewObject(holder.getAdapterPosition());
            if(vo != null)
                vo.onViewRecycled();
        }
        super.onViewRecycled(holder);
    }

    // ========================================================================================
    // Section Data Change API
    // ========================================================================================

    // ============================ Add ============================
    public int add(ViewObject vo) {
        return add(viewObjectList.size(), vo);
    }

    public int add(int position, ViewObject vo) {
        return add(position, vo, true);
    }

    public int add(int position, ViewObject vo, boolean notify) {
        return add(position, vo, notify, true);
    }

    /**
     * Adds a plain ViewObject once, or expands a group into its members at consecutive positions.
     * Example: a group with members A and B added at 2 puts A at 2 and B at 3, and the method
     * returns 2. A member that is the group itself is added non-recursively, so the group can sit
     * in its own run without recursing forever. A ViewObject already in the list, or one whose
     * delegate registration fails, inserts nothing and counts 0.
     */
    private int add(int insertPosition, ViewObject vo, boolean notify, boolean recursive) {
        int insertCount = 0;
        if(vo instanceof ViewObjectGroup && recursive) {
            ViewObjectGroup group = (ViewObjectGroup) vo;
            int curPos = insertPosition;
            for(int i = 0; i < group.getViewObjectCount(); i++) {
                // Members are added without notifying, and a single range notification covers the
                // whole group afterwards.
                insertCount += add(curPos, group.getViewObject(i), false, group.getViewObject(i) != group);
                // Advances by the running total so that skipped members leave no gaps.
                curPos = insertPosition + insertCount;
            }
        } else {
            vo.setAdapter(this);
            if(adapterDelegatesManager.registerDelegate(vo)) {
                if(!viewObjectList.contains(vo)) {
                    viewObjectList.add(insertPosition, vo);
                    insertCount = 1;
                }
            }
        }

        // Notifies with the count actually inserted, which can be 0.
        if (notify)
            onInserted(insertPosition, insertCount);
        return insertCount;
    }

    public int addAll(List<ViewObject> voList) {
        return addAll(viewObjectList.size(), voList);
    }

    public int addAll(int insertPosition, List<ViewObject> voList) {
        return addAll(insertPosition, voList, true);
    }

    public int addAll(int insertPosition, List<ViewObject> voList, boolean notify) {
        if(voList == null || voList.size() == 0)
            return 0;
        int insertCount = 0;
        int index = insertPosition;
        for (ViewObject vo : voList) {
            // Offsetting by insertCount keeps the list order, because a group item may insert
            // several entries.
            int count = add(index + insertCount, vo, false, true);
            insertCount += count;
        }
        if (notify)
            onInserted(insertPosition, insertCount);
        return insertCount;
    }

    // ============================ Remove ============================
    public int remove(int position) {
        return remove(position, true);
    }

    public int remove(int position, boolean notify) {
        if(!validPosition(position))
            return 0;
        return remove(viewObjectList.get(position), notify);
    }

    public int remove(ViewObject vo) {
        return remove(vo, true);
    }

    public int remove(ViewObject vo, boolean notify) {
        return remove(vo, notify, true);
    }

    /**
     * Removes a plain ViewObject, or the whole contiguous run belonging to a group. Example: the
     * list [X, A(g), g, B(g), Y] with remove(g) finds g at 2 and walks back to A at 1. It then
     * removes A, g and B in turn, re-reading index 1 each time as the list shifts left, and stops
     * at Y. It returns 3 and notifies onRemoved(1, 3).
     */
    private int remove(ViewObject vo, boolean notify, boolean recursive) {
        int removeCount = 0;
        int position = viewObjectList.indexOf(vo);
        if(vo instanceof ViewObjectGroup && recursive) {
            ViewObjectGroup group = (ViewObjectGroup) vo;
            // Runs only while the group itself was not found, and then locates a member by its
            // parent link.
            for (int i = 0; position < 0 && i < viewObjectList.size(); i++) {
                if (viewObjectList.get(i).getParent() == group) {
                    position = i;
                    vo = viewObjectList.get(i);
                }
            }
            // walk back to the first member of the group
            while (position > 0) {
                ViewObject headVo = viewObjectList.get(position - 1);
                if (headVo.getParent() == group) {
                    position--;
                    vo = headVo;
                } else
                    break;
            }
            while (vo != null && (vo.getParent() == group || vo == group)) {
                // The group itself is removed with recursive false, so this branch is not entered
                // again for it.
                removeCount += remove(vo, false, vo != group);
                if (position >= 0 && position < viewObjectList.size())
                    vo = viewObjectList.get(position);
                else
                    vo = null;
            }
        } else if (viewObjectList.contains(vo)) {
            vo.setAdapter(null);
            viewObjectList.remove(vo);
            removeCount++;
        }
        // position is the first removed index, so the notification covers the run that was
        // actually removed.
        if (notify && removeCount > 0)
            onRemoved(position, removeCount);
        return removeCount;
    }

    public int remove(int fromPosition, int toPosition) {
        return remove(fromPosition, toPosition, true);
    }

    /**
     * Removes from the end backwards so that lower indices stay valid. Each index goes through
     * remove(int, boolean), so a group can remove more items than the range spans.
     */
    public int remove(int fromPosition, int toPosition, boolean notify) {
        int removeCount = 0;
        for (int i = toPosition; i >= fromPosition; i--) {
            removeCount += remove(i, false);
        }
        if (notify)
            onRemoved(Math.max(fromPosition, 0), removeCount);
        return removeCount;
    }

    public int removeFrom(int position) {
        return removeFrom(position, true);
    }

    public int removeFrom(int position, boolean notify) {
        // Position 0 clears the whole list via removeAll.
        if (position == 0)
            return removeAll(notify);
        else
            return remove(position, viewObjectList.size() - 1, notify);
    }

    public int removeAll() {
        return removeAll(true);
    }

    /**
     * Clears adapter links before clearing the list. It is reported as onItemRangeRemoved(0,
     * oldSize).
     */
    public int removeAll(boolean notify) {
        int removeCount = viewObjectList.size();
        for(ViewObject vo : viewObjectList)
            vo.setAdapter(null);
        viewObjectList.clear();

        if (notify)
            onRemoved(0, removeCount);
        return removeCount;
    }

    public void replace(ViewObject oldVo, ViewObject newVo) {
        replace(oldVo, newVo, true);
    }

    public void replace(ViewObject oldVo, ViewObject newVo, boolean notify) {
        if(oldVo == null || newVo == null || viewObjectList == null)
            return;

        // oldVo is expected to be in the list; replace(int, ...) reads the entry at this position.
        int position = viewObjectList.indexOf(oldVo);
        replace(position, newVo, notify);
    }

    public void replace(int position, ViewObject newVo) {
        replace(position, newVo, true);
    }

    /**
     * Finds where the replacement belongs, removes the old entry, then inserts the new one. For a
     * group, the insert point moves back to its first member, because removing the group also
     * removes members that sit before it. Equal counts, such as one item for one item, send a
     * plain change for that range. Otherwise, for example a three-item group replaced by one item,
     * DiffUtil compares against the snapshot.
     */
    public void replace(int position, ViewObject newVo, boolean notify) {
        // DiffUtils Backup
        final List<ViewObject> oldList = new ArrayList<>(viewObjectList);

        int insertPosition = position;
        ViewObject oldVo = viewObjectList.get(position);
        if(oldVo instanceof ViewObjectGroup) {
            ViewObjectGroup group = (ViewObjectGroup) oldVo;
            while (insertPosition > 0 && viewObjectList.get(insertPosition - 1).getParent() == group)
                insertPosition--;
        }
        int removeCount = remove(viewObjectList.get(position), false, true);
        int insertCount = add(insertPosition, newVo, false, true);
        if (notify) {
            if(removeCount != insertCount) {
                DiffUtil.Callback callback = new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return oldList.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return viewObjectList.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        // Items match by equals, and contents use the same test, so matched items
                        // are never reported as changed.
                        return oldList.get(oldItemPosition).equals(viewObjectList.get(newItemPosition));
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        return oldList.get(oldItemPosition).equals(viewObjectList.get(newItemPosition));
                    }
                };
                // Move detection is off, so reordered items show up as removals plus insertions.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback, false);
                diffResult.dispatchUpdatesTo(this);
            } else {
                onChanged(insertPosition, insertCount, null);
            }
        }
    }

    public void setList(List<ViewObject> voList) {
        setList(voList, true);
    }

    /**
     * Rebuilds the list from scratch, then lets DiffUtil derive inserts and removals against the
     * snapshot, so items equal to old ones are not reported as changed.
     */
    public void setList(List<ViewObject> voList, boolean notify) {
        // DiffUtils Backup
        final List<ViewObject> oldList = new ArrayList<>(viewObjectList);

        removeAll(false);
        addAll(0, voList, false);

        if(notify) {
            DiffUtil.Callback callback = new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldList.size();
                }

                @Override
                public int getNewListSize() {
                    return viewObjectList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return oldList.get(oldItemPosition).equals(viewObjectList.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return oldList.get(oldItemPosition).equals(viewObjectList.get(newItemPosition));
                }
            };
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback, false);
            diffResult.dispatchUpdatesTo(this);
        }
    }

    // ========================================================================================
    // Data Accessor
    // ========================================================================================
    public List<ViewObject> getList() {
        // Returns a ListWrapper around the internal list, not the list object itself.
        return new ListWrapper<>(viewObjectList);
    }

    /**
     * Builds a new list on each call, with data in adapter order.
     */
    public List<Object> getDataList() {
        List<Object> dataList = new ArrayList<>();
        for(ViewObject vo : viewObjectList)
            dataList.add(vo.getData());
        return dataList;
    }

    public ViewObject getViewObject(int position) {
        if(!validPosition(position))
            return null;
        return viewObjectList.get(position);
    }

    public ViewObject getViewObject(ViewObjectComparator comparator) {
        if(comparator == null)
            return null;
        for(ViewObject vo : viewObjectList) {
            if(comparator.isEquals(vo))
                return vo;
        }
        return null;
    }

    public int getViewObjectPosition(ViewObject vo) {
        if(vo == null)
            return -1;
        for(int i = 0; i < viewObjectList.size(); i++) {
            if(vo.equals(viewObjectList.get(i)))
                return i;
        }
        return -1;
    }

    public <T> T getData(Class<T> clazz, int position) {
        Object data = getData(position);
        // Requires an exact class match, so data of a subclass of clazz yields null.
        if(data != null && data.getClass().equals(clazz))
            return (T) data;
        return null;
    }

    public Object getData(int position) {
        if(!validPosition(position))
            return null;
        return viewObjectList.get(position).getData();
    }

    // ========================================================================================
    // Adapter data change callback
    // ========================================================================================
    public void onInserted(int position, int count) {
        notifyItemRangeInserted(position, count);
    }

    public void onRemoved(int position, int count) {
        notifyItemRangeRemoved(position, count);
    }

    public void onMoved(int oldPosition, int newPosition) {
        notifyItemMoved(oldPosition, newPosition);
    }

    public void onChanged(int position, int count, Object payload) {
        notifyItemRangeChanged(position, count, payload);
    }

    // ========================================================================================
    // RecyclerView LayoutManager Handler
    // ========================================================================================
    public int getLayoutSpanCount() {
        if(recyclerView == null)
            return 1;
        // Any manager other than a grid counts as a single span.
        if(!(recyclerView.getLayoutManager() instanceof GridLayoutManager))
            return 1;
        return ((GridLayoutManager)recyclerView.getLayoutManager()).getSpanCount();
    }

    public void onContextPause() {
        dispatchLifeCycleNotify(ViewObject.LifeCycleNotifyType.onContextPause);
    }

    public void onContextResume() {
        dispatchLifeCycleNotify(ViewObject.LifeCycleNotifyType.onContextResume);
    }

    @Override
    public void registerLifeCycleNotify(ViewObject viewObject) {
        // Duplicates are ignored, so each ViewObject gets every lifecycle event at most once.
        if(lifeCycleNotifyList.contains(viewObject))
            return;
        lifeCycleNotifyList.add(viewObject);
    }

    @Override
    public void unregisterLifeCycleNotify(ViewObject viewObject) {
        if(!lifeCycleNotifyList.contains(viewObject))
            return;
        lifeCycleNotifyList.remove(viewObject);
    }

    // ========================================================================================
    // Utility Function
    // ========================================================================================
    private boolean validPosition(int position) {
        return position >= 0 && position < viewObjectList.size();
    }

}
