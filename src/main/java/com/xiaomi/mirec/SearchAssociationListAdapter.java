/*
 * Lists search suggestion strings with the typed keyword coloured, and reports clicks. setEntities
 * copies the new strings into an internal list and refreshes every row. setKeyWord only stores the
 * keyword, so it shows on the next bind, for example after setEntities. Each row is a TextView
 * built in code with a search icon, so no layout file is inflated. A click sends the text to the
 * listener, logs an event with the keyword, all suggestions as JSON, their count and the 1-based
 * rank, and tells SuggestionManager whether the text equals its next suggestion. These steps run
 * only when a listener is set, but the analytics view-click call always runs.
 */
package com.xiaomi.mirec;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.manager.SuggestionManager;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchAssociationListAdapter extends RecyclerView.Adapter<SearchAssociationListAdapter.ViewHolder> {
    /**
     * Holds a copy, so later changes to the caller's list do not reach the rows.
     */
    private ArrayList<String> mEntities = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private String mKeyWord;
    /**
     * Reused for every event and cleared first, so the "sug" key from one overload never carries
     * into the other's three-field event.
     */
    private Map<String, String> dotMap = new HashMap<>(4);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    public void setEntities(List<String> entities) {
        mEntities.clear();
        mEntities.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new SearchItem(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setKeyHighlight(holder.mTextView, mEntities.get(position));
    }

    private void setKeyHighlight(TextView textView, String content) {
        // The match ignores case using the default locale, and only the first occurrence is
        // coloured. Example: "Android Phone" with keyword "pho" gives index 8, and the span 8 to
        // 11 colours "Pho". An empty keyword matches at 0 with a zero-length span, so nothing is
        // coloured.
        if (mKeyWord != null &&
                content.toUpperCase(Locale.getDefault()).contains(mKeyWord.toUpperCase(Locale.getDefault()))) {
            int index = content.toUpperCase(Locale.getDefault())
                    .indexOf(mKeyWord.toUpperCase(Locale.getDefault()));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(textView.getContext().getResources()
                    .getColor(R.color.search_association_key_word_color));
            spannableStringBuilder.setSpan(colorSpan,
                    index, index + (mKeyWord.length()), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        } else {
            // With no keyword or no match, a plain string replaces any span left from an earlier
            // bind of this recycled view.
            textView.setText(content);
        }
    }

    @Override
    public int getItemCount() {
        return mEntities.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mEntities.get(position));
                        // Adds 1 to make the rank 1-based, so the third row sends status "3".
                        dotSug(position + 1, mEntities.get(position));
                        SuggestionManager.getInstance().dotHotWordClick(mEntities.get(position)
                                .equals(SuggestionManager.getInstance().getNextSuggestionItem(false)));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * A row built in code. It sets its own layout params because no parent layout is inflated for
     * it.
     */
    class SearchItem extends TextView {
        public SearchItem(Context context) {
            super(context);
            init();
        }


        private void init() {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_search);
            drawable.setBounds(0, 0,
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            setCompoundDrawables(drawable, null, null, null);
            setBackground(getResources().getDrawable(R.drawable.bottom_tab_background));
            setCompoundDrawablePadding(DisplayUtil.dip2px(17));
            setSingleLine(true);
            setPadding(DisplayUtil.dip2px(15), 0, DisplayUtil.dip2px(15), 0);
            setEllipsize(TextUtils.TruncateAt.END);
            setTextColor(Color.BLACK);
            setGravity(Gravity.CENTER_VERTICAL);
            // Full width, fixed 50dp height.
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(50)));
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }
    }

    /**
     * Click event for a suggestion in this adapter: it includes the whole current list and its
     * size, with index as the status.
     */
    public void dotSug(int index, String item) {
        dotMap.clear();
        dotMap.put("keyword", item);
        dotMap.put("sug", GsonUtil.toJson(mEntities));
        dotMap.put("count", String.valueOf(mEntities.size()));
        dotMap.put("status", String.valueOf(index));
        O2OStatHelper.eventTrack("搜索", "点击", "搜索sug", GsonUtil.toJson(dotMap));
    }

    /**
     * Variant for callers that pass their own count and status and send no suggestion list, using
     * the same three event labels.
     */
    public void dotSug(int status, String keyword, int count) {
        dotMap.clear();
        dotMap.put("keyword", keyword);
        dotMap.put("count", String.valueOf(count));
        dotMap.put("status", String.valueOf(status));
        O2OStatHelper.eventTrack("搜索", "点击", "搜索sug", GsonUtil.toJson(dotMap));
    }
}
