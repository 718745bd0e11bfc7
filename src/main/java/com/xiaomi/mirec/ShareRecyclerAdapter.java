/*
 * Shows share targets, each an icon and a label taken from a ShareItem's resource ids, in one
 * inflated item layout. The constructor's list is kept by reference. setData clears that list and
 * refills it from a copy of the new entities, then refreshes all rows. A click reports the row
 * position and the item's id through this class's own listener type. getItemCount treats a null
 * list as empty.
 */
package com.xiaomi.mirec;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.model.ShareItem;

import java.util.ArrayList;

public class ShareRecyclerAdapter extends RecyclerView.Adapter<ShareRecyclerAdapter.ShareViewHolder> {
    private ArrayList<ShareItem> mEntities;
    private final static String TAG = "ShareRecyclerAdapter";
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ShareRecyclerAdapter(ArrayList<ShareItem> entities) {
        mEntities = entities;
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_layout, parent, false);
        return new ShareViewHolder(view);
    }

    public void setData(ArrayList<ShareItem> entities) {
        if (mEntities == null) {
            mEntities = new ArrayList<>();
        }
        // The copy comes first because the argument may be the held list itself, and clear() would
        // then empty it before addAll.
        ArrayList<ShareItem> newEntities = new ArrayList<>(entities);
        mEntities.clear();
        mEntities.addAll(newEntities);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        holder.mImageView.setImageResource(mEntities.get(position).getDrawableResId());
        holder.mTextView.setText(mEntities.get(position).getTextResId());
    }

    @Override
    public int getItemCount() {
        return mEntities != null ? mEntities.size() : 0;
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private TextView mTextView;

        public ShareViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_item_share_img);
            mTextView = itemView.findViewById(R.id.tv_item_share_name);
            itemView.setOnClickListener(v -> {
                int position = getLayoutPosition();
                if (mOnItemClickListener != null) {
                    // The id comes from the item, not the position, so callers can tell targets
                    // apart whatever order the list has.
                    mOnItemClickListener.onItemClick(position, mEntities.get(position).getId());

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Inside this class this nested type shadows the package-level OnItemClickListener, so the
     * listener field takes a position and an id, not a string.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int id);
    }
}
