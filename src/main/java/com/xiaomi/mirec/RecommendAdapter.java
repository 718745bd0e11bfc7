/*
 * Shows atlas documents as rows, each with the document's first image drawn with rounded corners
 * and its title below, from one inflated item layout. Tapping a row opens AtlasActivity for that
 * document's id. When shouldDotRelatedNews is set, the activity gets the same flag and a
 * click-and-expose event built from the item and the path is sent. The list is kept by reference,
 * so changes the caller makes appear after it notifies the adapter.
 */
package com.xiaomi.mirec;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.activity.AtlasActivity;
import com.xiaomi.mirec.model.AtlasDocumentModel;
import com.xiaomi.mirec.statistics.O2OStatProxy;
import com.xiaomi.mirec.statistics.model.O2OExposureParam;
import com.xiaomi.mirec.utils.glide_transformation.GlideRoundTransform;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.VH> {
    private List<AtlasDocumentModel> data;
    private Context mContext;
    private boolean shouldDotRelatedNews;
    private String path;

    public RecommendAdapter(Context context,
                            List<AtlasDocumentModel> data, boolean shouldDotRelatedNews, String path) {
        this.data = data;
        this.mContext = context;
        this.shouldDotRelatedNews = shouldDotRelatedNews;
        this.path = path;
    }

    @Override
    public RecommendAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_atlas_recommend_layout, parent, false);
        return new RecommendAdapter.VH(itemView);
    }

    @Override
    public void onBindViewHolder(RecommendAdapter.VH holder, int position) {
        // Every document needs at least one image, since get(0) throws on an empty image list.
        Glide.with(mContext).load(data.get(position).getImages().get(0)).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(2, 0xFF1A1A1A))).into(holder.mImageView);
        holder.mTextView.setText(data.get(position).getTitle());
        // The handler uses the position from bind time, so the list must not change without a
        // notify that rebinds the rows.
        holder.mItemView.setOnClickListener(view -> {
            AtlasActivity.startActivity(mContext, data.get(position).getDocid(),
                    shouldDotRelatedNews, false, false, 0);
            if (shouldDotRelatedNews) {
                O2OStatProxy.getInstance().onClickAndExpose(
                        O2OExposureParam.toO2OExposureParam(data.get(position).toNormalNewsItem(), path), false);
            }
            // The click goes to the analytics SDK whether or not the stat flag is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Looks up the image and title views once per created holder so binding does no view searches.
     */
    static class VH extends RecyclerView.ViewHolder {
        View mItemView;
        ImageView mImageView;
        TextView mTextView;

        public VH(View itemView) {
            super(itemView);
            mItemView = itemView;
            mImageView = itemView.findViewById(R.id.iv_atlas_recommend);
            mTextView = itemView.findViewById(R.id.tv_atlas_recommend);
        }
    }
}
