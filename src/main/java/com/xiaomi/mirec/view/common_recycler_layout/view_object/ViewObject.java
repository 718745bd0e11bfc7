package com.xiaomi.mirec.view.common_recycler_layout.view_object;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerViewAdapter;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * One row of a list: its data, its layout, how it binds a view holder, and the actions it raises
 * (handed to the {@link ActionDelegateFactory} with the data). The view holder is the class given
 * as VH, built from the inflated layout through its (View) constructor.
 */
public abstract class ViewObject<VH> {

    /**
     * Events an object registered with {@link #registerLifeCycleNotify} receives.
     */
    public enum LifeCycleNotifyType {
        onRecyclerViewAttached, onRecyclerViewDetached, onContextPause, onContextResume, onScrollIn, onScrollOut
    }

    public interface LifeCycleNotify {
        void onLifeCycleNotify(ViewObject viewObject, LifeCycleNotifyType type);
    }

    private final Context context;
    protected Object data;
    private final ActionDelegateFactory actionDelegateFactory;
    private final ViewObjectFactory viewObjectFactory;
    private CommonRecyclerViewAdapter adapter;
    private ViewObjectGroup parent;
    private LifeCycleNotify lifeCycleNotify;

    public ViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        this.context = context;
        this.data = data;
        this.actionDelegateFactory = actionDelegateFactory;
        this.viewObjectFactory = viewObjectFactory;
    }

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(VH holder);

    public Context getContext() {
        return context;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public ActionDelegateFactory getActionDelegateFactory() {
        return actionDelegateFactory;
    }

    public ViewObjectFactory getViewObjectFactory() {
        return viewObjectFactory;
    }

    /**
     * Hands the action to the delegate registered for it and this object's data class; nothing
     * happens when none is registered.
     */
    public void raiseAction(int actionId) {
        if (actionDelegateFactory != null) {
            actionDelegateFactory.dispatchAction(context, actionId, data, this);
        }
    }

    /**
     * Raises the action with other data than this object's.
     */
    public void raiseAction(int actionId, Object actionData) {
        if (actionDelegateFactory != null) {
            actionDelegateFactory.dispatchAction(context, actionId, actionData, this);
        }
    }

    /**
     * Builds the view holder from the layout view, through VH's (View) constructor; a plain
     * holder when VH is no view holder.
     */
    public RecyclerView.ViewHolder createViewHolder(View view) {
        Class<?> holderClass = findViewHolderClass(getClass());
        if (holderClass == null || java.lang.reflect.Modifier.isAbstract(holderClass.getModifiers())) {
            return new SimpleViewHolder(view);
        }
        try {
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (RecyclerView.ViewHolder) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no (View) constructor in " + holderClass, e);
        }
    }

    private static Class<?> findViewHolderClass(Class<?> clazz) {
        while (clazz != null && clazz != ViewObject.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    Class<?> raw = rawClass(arg);
                    if (raw != null && RecyclerView.ViewHolder.class.isAssignableFrom(raw)) {
                        return raw;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * Binds the holder built by {@link #createViewHolder}; objects without a view holder type
     * have nothing to bind.
     */
    @SuppressWarnings("unchecked")
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        Class<?> holderClass = findViewHolderClass(getClass());
        if (holderClass != null && holderClass.isInstance(holder)) {
            onBindViewHolder((VH) holder);
        }
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof java.lang.reflect.TypeVariable) {
            Type[] bounds = ((java.lang.reflect.TypeVariable<?>) type).getBounds();
            return bounds.length > 0 ? rawClass(bounds[0]) : null;
        }
        return null;
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setAdapter(CommonRecyclerViewAdapter adapter) {
        if (this.adapter != null && lifeCycleNotify != null) {
            this.adapter.unregisterLifeCycleNotify(this);
        }
        this.adapter = adapter;
        if (adapter != null && lifeCycleNotify != null) {
            adapter.registerLifeCycleNotify(this);
        }
    }

    public CommonRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public ViewObjectGroup getParent() {
        return parent;
    }

    public void setParent(ViewObjectGroup parent) {
        this.parent = parent;
    }

    public boolean isLastObjectInGroup() {
        return parent != null && parent.getViewObject(parent.getViewObjectCount() - 1) == this;
    }

    /**
     * Lifecycle events (attach, pause, scroll in/out...) go to the given callback from now on.
     */
    public void registerLifeCycleNotify(LifeCycleNotify notify) {
        this.lifeCycleNotify = notify;
        if (adapter != null) {
            adapter.registerLifeCycleNotify(this);
        }
    }

    public void dispatchLifeCycleNotify(LifeCycleNotifyType type) {
        if (lifeCycleNotify != null) {
            lifeCycleNotify.onLifeCycleNotify(this, type);
        }
    }

    /**
     * Redraws this row, when it is in an adapter.
     */
    public void notifyChanged() {
        if (adapter != null) {
            int position = adapter.getViewObjectPosition(this);
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Puts another object in this one's place in the adapter.
     */
    public void replaceBy(ViewObject viewObject) {
        if (adapter != null) {
            adapter.replace(this, viewObject);
        }
    }

    public void onViewRecycled() {
    }

    /**
     * Leaves the adapter's lifecycle events; subclasses also release what they hold.
     */
    public void destroy() {
        if (adapter != null) {
            adapter.unregisterLifeCycleNotify(this);
        }
        lifeCycleNotify = null;
    }

    /**
     * Columns this row takes in a multi-column grid.
     */
    public int getSpanSize() {
        return 1;
    }

    /**
     * Side margin, in pixels, between rows of a multi-column grid; 0 for none.
     */
    public int getSideMarginForMultiColumn() {
        return 0;
    }
}
