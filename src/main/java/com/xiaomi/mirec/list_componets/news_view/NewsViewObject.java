/*
 * Base for feed rows that show a news item. Callers fill the title, source, counts, publish time
 * and mark text through setters, and onBindViewHolder copies them into the holder's views, wires
 * the dislike, click and long-click actions, and reapplies the remembered divider, edit state and
 * title colour. The bound views are cached in fields so later calls can update a row that is
 * already on screen. Before the first bind, setState and setDividerLineVisibility only record
 * their value for the bind to apply. The holder keeps a back link to the view object bound to it,
 * so an async read-history lookup can drop its result once the holder has been rebound to another
 * item.
 */
package com.xiaomi.mirec.list_componets.news_view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.callback.NewsFeedsUISDK;
import com.xiaomi.mirec.db.dbhelper.ReadHistoryDBHelper;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.multipletheme.widget.ThemedTextView;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.QuickClickFilterListener;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

/**
 * 显示在feed流中的View的基类
 */
public abstract class NewsViewObject<V extends NewsViewObject.ViewHolder> extends ViewObject<V> {
    protected String title;
    protected int likeCount;
    protected int commentCount;
    protected long publishTime;
    protected String source;
    protected String iconText;

    /**
     * Builds the info line. onBindViewHolder calls it without a null check, so it must be set
     * before binding, while refreshCommentCount goes through getNewsInfo, which yields an empty
     * string when it is null.
     */
    private INewsInfoCombination newsInfoCombination;
    private boolean showDisLikeButton = true;
    protected Context mContext;
    /**
     * Remembered so that each bind, including a bind to a recycled holder, reapplies the divider
     * state last requested through the setter.
     */
    private int dividerLineVisibility = View.VISIBLE;

    private View itemView;
    /**
     * Compared against the holder's back link in the read-history callback to tell whether this
     * object still owns the row.
     */
    private ViewHolder boundHolder;
    private TextView tvTitle;
    private TextView tvInfo;
    private View dividerLine;
    private ImageView ivSelected;
    /**
     * When false, the title always gets the unread colour and the read-history database is not
     * queried.
     */
    private boolean mIsTextTitleColorCanChange = true;

    /**
     * Holds STATE_NORMAL or STATE_EDIT; setState treats any value other than STATE_EDIT as normal.
     */
    private int state;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_EDIT = 1;

    public NewsViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        mContext = context;
    }

    @Override
    public void onBindViewHolder(V holder) {
        if (holder == null) {
            return;
        }
        // The cached views let setState, setSelected, setTitleTextColor and refreshCommentCount
        // reach the row after binding.
        itemView = holder.itemView;
        boundHolder = holder;
        // The back link is overwritten on every bind, so a pending lookup started by a previous
        // owner of this holder fails its identity check.
        holder.boundViewObject = this;
        ivSelected = holder.ivSelected;
        tvTitle = holder.tvTitle;
        tvInfo = holder.tvInfo;
        dividerLine = holder.dividerLine;

        holder.tvTitle.setText(title);
        holder.tvInfo.setText(newsInfoCombination.combineNewsInfo(source, likeCount, commentCount, publishTime));

        if (showDisLikeButton) {
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnDelete.setOnClickListener(new QuickClickFilterListener(v -> {
                NewsViewObject.this.raiseAction(R.id.vo_action_id_dislike_news);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }));
        } else {
            holder.btnDelete.setVisibility(View.GONE);
        }

        holder.root.setOnClickListener(new QuickClickFilterListener(v -> {
            NewsViewObject.this.raiseAction(R.id.vo_action_id_click);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));

        // Returning true consumes the long press, and the action id here differs from the plain
        // click.
        holder.itemView.setOnLongClickListener(v -> {
            NewsViewObject.this.raiseAction(R.id.vo_action_news_item_click);
            return true;
        });

        // The mark shows only when iconText equals one of the two localized mark strings. For
        // example, text equal to the hot string gives a visible mark in the hot colour, while any
        // other text, including null, hides the mark and clears its text.
        boolean isHot = ApplicationStatus.getApplicationContext().getString(R.string.infoflow_mark_hot).equals(iconText);
        boolean isNew = ApplicationStatus.getApplicationContext().getString(R.string.infoflow_mark_new).equals(iconText);
        holder.tvHotMark.setVisibility((isHot || isNew) ? View.VISIBLE : View.GONE);
        holder.tvHotMark.setText((isHot || isNew) ? iconText : null);
        if (isHot) {
            holder.tvHotMark.setTextColor(getContext().getResources().getColor(R.color.feed_item_mark_hot));
        } else if (isNew) {
            holder.tvHotMark.setTextColor(getContext().getResources().getColor(R.color.feed_item_mark_new));
        }

        // setState runs last and ends in setSelected(false), so every bind clears any selection
        // highlight left on a recycled row.
        setTitleTextColor();
        setDividerLineVisibility(dividerLineVisibility);
        setState(state);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setShowDisLikeButton(boolean showDisLikeButton) {
        this.showDisLikeButton = showDisLikeButton;
    }

    public void setNewsInfoCombination(INewsInfoCombination newsInfoCombination) {
        this.newsInfoCombination = newsInfoCombination;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    /**
     * Any value other than VISIBLE, GONE included, becomes INVISIBLE, so the line keeps its layout
     * space. For example, passing GONE leaves an invisible gap.
     */
    public void setDividerLineVisibility(int visibility) {
        dividerLineVisibility = visibility;
        if (dividerLine == null) {
            return;
        }
        if (visibility == View.VISIBLE){
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A read item gets the has-read colour. An unread one gets the SDK title colour when it is set
     * (not -1), otherwise the default title colour.
     */
    public void setTitleTextColor(boolean isHasRead) {
        if (tvTitle == null) {
            return;
        }
        if (isHasRead) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.news_item_has_read_title_text));
        } else {
            if (NewsFeedsUISDK.getInstance().getTitleFontColor() != -1) {
                tvTitle.setTextColor(NewsFeedsUISDK.getInstance().getTitleFontColor());
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.news_item_title_text));
            }
        }
    }

    /**
     * In edit mode it shows the selection icon and sets the row's right margin to -30 dp,
     * converted by dip2px. In normal mode it hides the icon and sets the margin to 0. Default
     * MATCH_PARENT by WRAP_CONTENT params are created when the row has none.
     */
    public void setState(int state) {
        this.state = state;
        if (itemView == null || ivSelected == null) {
            return;
        }
        int visibility;
        int rightMargin;
        if (state == STATE_EDIT) {
            visibility = View.VISIBLE;
            rightMargin = -30;
        } else {
            visibility = View.GONE;
            rightMargin = 0;
        }
        ivSelected.setVisibility(visibility);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.rightMargin = DisplayUtil.dip2px(rightMargin);
        itemView.setLayoutParams(layoutParams);
        setSelected(false);
    }

    /**
     * itemView and ivSelected are used without null checks, so this relies on an earlier bind.
     * Selected means a highlight background, the check icon and a transparent backing. Unselected
     * means the normal background, a transparent image and a stroke outline.
     */
    public void setSelected(boolean isSelected) {
        if (isSelected) {
            itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.news_item_selected));
            ivSelected.setImageResource(R.drawable.news_item_selected_icon);
            ivSelected.setBackgroundResource(R.color.transparent);
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background));
            ivSelected.setImageResource(R.color.transparent);
            ivSelected.setBackgroundResource(R.drawable.news_item_selected_stroke);
        }
    }

    /**
     * Updates both this object and the underlying data, which the cast requires to be a
     * NormalNewsItem. The info line is redrawn only if the row has been bound.
     */
    public void refreshCommentCount(int commentCount) {
        this.commentCount = commentCount;
        NormalNewsItem normalNewsItem = (NormalNewsItem) getData();
        normalNewsItem.setCommentCount(commentCount);
        if (tvInfo != null) {
            tvInfo.setText(getNewsInfo(source, likeCount, commentCount, publishTime));
        }
    }

    /**
     * With colour change enabled, only NormalNewsItem data triggers a read-history query, which
     * runs on the io scheduler while its result is applied on the main thread. Other data types
     * keep whatever title colour the view already has. Errors are only printed.
     */
    private void setTitleTextColor() {
        if (tvTitle == null) {
            return;
        }
        if (!mIsTextTitleColorCanChange){
            setTitleTextColor(false);
        } else {
            if (data instanceof NormalNewsItem) {
                // 在后台查询阅读历史，回到主线程设置标题颜色
                Observable.just((NormalNewsItem)data).map(ReadHistoryDBHelper::hasNormalNewsItem)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isHasRead -> {
                            // Skips the update when the holder was unbound or rebound to another
                            // item while the query ran, so a recycled row is not recoloured with a
                            // stale result.
                            if (boundHolder != null && boundHolder.boundViewObject == this) {
                                setTitleTextColor(isHasRead);
                            }
                        }, Throwable::printStackTrace);
            }
        }
    }

    /**
     * 将动态参数合并成新闻详情string
     * @param source 新闻来源
     * @param likeCount 喜欢数
     * @param commentCount 评论数
     * @param publishTime 发布时间
     * @return string
     */
    private String getNewsInfo(String source, int likeCount, int commentCount, long publishTime) {
        if (newsInfoCombination != null) {
            return newsInfoCombination.combineNewsInfo(source, likeCount, commentCount, publishTime);
        } else {
            return "";
        }
    }

    public void enableTitleTextColorChange(boolean isCanChange) {
        mIsTextTitleColorCanChange = isCanChange;
    }

    /**
     * A value of -1 keeps that side's current margin, and any other value is converted from dp by
     * convertDp. For example, (v, 16, -1, 16, -1) changes only the left and right margins. The
     * view's params must be ConstraintLayout params.
     */
    static protected void setMargin(View view, int leftDp, int topDp, int rightDp, int bottomDp) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = (leftDp == -1) ? params.leftMargin : NewsFeedsUISDK.convertDp(leftDp);
        params.rightMargin = (rightDp == -1) ? params.rightMargin : NewsFeedsUISDK.convertDp(rightDp);
        params.topMargin = (topDp == -1) ? params.topMargin : NewsFeedsUISDK.convertDp(topDp);
        params.bottomMargin = (bottomDp == -1) ? params.bottomMargin : NewsFeedsUISDK.convertDp(bottomDp);
        view.setLayoutParams(params);
    }

    public static final String NEWS_INFO_DIVIDER = " · ";
    /**
     * Implementations turn the source, like count, comment count and publish time into the single
     * info-line string shown under the title.
     */
    interface INewsInfoCombination {
        String combineNewsInfo(String source, int likeCount, int commentCount, long publishTime);
    }


    static public class ViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public ThemedTextView tvTitle;
        public ThemedTextView tvInfo;
        public ImageView btnDelete;
        public View dividerLine;
        public ImageView ivSelected;
        public ThemedTextView tvHotMark;
        /**
         * Package-private back link written in onBindViewHolder and read by the read-history
         * callback.
         */
        NewsViewObject<?> boundViewObject;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvInfo = itemView.findViewById(R.id.tvInfo);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            dividerLine = itemView.findViewById(R.id.dividerLine);
            ivSelected = itemView.findViewById(R.id.ivSelected);
            tvHotMark = itemView.findViewById(R.id.tvHotMark);

            // SDK-wide appearance overrides are applied once, when the holder is created, and each
            // getter returning -1 means no override. The shared margin sets the title's left and
            // right margins, and the top margins of the title, info line and divider are set
            // separately.
            if (NewsFeedsUISDK.getInstance().getTitleFontSize() != -1) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, NewsFeedsUISDK.getInstance().getTitleFontSize());
            }
            if (NewsFeedsUISDK.getInstance().getTitleFontColor() !=  -1) {
                tvTitle.setTextColor(NewsFeedsUISDK.getInstance().getTitleFontColor());
            }
            if (NewsFeedsUISDK.getInstance().getInfoFontSize() != -1) {
                tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, NewsFeedsUISDK.getInstance().getInfoFontSize());
            }
            if (NewsFeedsUISDK.getInstance().getInfoFontColor() != -1) {
                tvInfo.setTextColor(NewsFeedsUISDK.getInstance().getInfoFontColor());
            }
            if (NewsFeedsUISDK.getInstance().getDislikeIconResource() != -1) {
                btnDelete.setImageDrawable(NewsFeedsUISDK.getDrawable(NewsFeedsUISDK.getInstance().getDislikeIconResource()));
            }
            if (NewsFeedsUISDK.getInstance().getDividerLineColor() != -1) {
                dividerLine.setBackgroundColor(NewsFeedsUISDK.getInstance().getDividerLineColor());
            }
            if (NewsFeedsUISDK.getInstance().getMargin() != -1) {
                setMargin(tvTitle, NewsFeedsUISDK.getInstance().getMargin(), -1, NewsFeedsUISDK.getInstance().getMargin(), -1);
            }
            if (NewsFeedsUISDK.getInstance().getTitleTopMargin() != -1) {
                setMargin(tvTitle, -1, NewsFeedsUISDK.getInstance().getTitleTopMargin(), -1, -1);
            }
            if (NewsFeedsUISDK.getInstance().getInfoTopMargin() != -1) {
                setMargin(tvInfo, -1, NewsFeedsUISDK.getInstance().getInfoTopMargin(), -1, -1);
            }
            if (NewsFeedsUISDK.getInstance().getLineTopMargin() != -1) {
                setMargin(dividerLine, -1, NewsFeedsUISDK.getInstance().getLineTopMargin(), -1, -1);
            }


        }
    }
}
