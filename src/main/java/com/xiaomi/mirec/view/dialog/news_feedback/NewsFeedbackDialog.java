/*
 * A dialog listing reasons a user can give against a news item, built as a CommonRecyclerLayout
 * filled with view objects. The constructor inflates the layout and registers one delegate per
 * action id. The set* methods then each add a single- or multi-content row that raises one of
 * those ids. When a row or tag is tapped, the matching delegate builds a reason string, dismisses
 * the dialog, passes the reason and a type/data pair to OnReasonSelected, and logs a statistics
 * event labelled with mStatName.
 */
package com.xiaomi.mirec.view.dialog.news_feedback;

import android.content.Context;
import android.view.View;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.statistics.O2OStatHelper;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.view.common_recycler_layout.CommonRecyclerLayout;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateProvider;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectProvider;
import com.xiaomi.mirec.view.dialog.BaseDialog;

import java.util.List;

public class NewsFeedbackDialog extends BaseDialog {

    /**
     * Holds the delegates registered in the constructor; every view object gets this same
     * provider, so the ids they raise are handled here.
     */
    private ActionDelegateProvider mActionDelegateProvider = new ActionDelegateProvider();
    private ViewObjectProvider mViewObjectProvider = new ViewObjectProvider();

    private CommonRecyclerLayout mCommonRecyclerLayout;

    private NewsFeedbackDialog.OnReasonSelected mOnReasonSelected;
    /**
     * Passed as the label in every stat call, so it should be set before the user can tap a
     * reason.
     */
    private String mStatName;

    public NewsFeedbackDialog(final Context context) {
        super(context);

        // This must run before initCommonRecyclerLayout, which casts mRootView.
        setContentView(R.layout.dialog_news_feedback);

        initCommonRecyclerLayout();

        // 不喜欢的品类
        mActionDelegateProvider.registerActionDelegate(R.id.vo_action_id_news_report_dislike_category, String.class, (ctx, position, data, actionData) -> {
            onReasonSelected(context.getString(R.string.action_dislike) + ":" + data, "categories", data);
            O2OStatHelper.eventTrack(context.getString(R.string.category_feedback),
                    context.getString(R.string.action_dislike),
                    mStatName,
                    "{\"category\":\"" + data + "\"}");
        });
        // 不喜欢的子品类
        mActionDelegateProvider.registerActionDelegate(R.id.vo_action_id_news_report_dislike_subcategory, String.class, (ctx, position, data, actionData) -> {
            // Same as the category delegate but with type "sub_categories"; the stat key stays
            // "category".
            onReasonSelected(context.getString(R.string.action_dislike) + ":" + data, "sub_categories", data);
            O2OStatHelper.eventTrack(context.getString(R.string.category_feedback),
                    context.getString(R.string.action_dislike),
                    mStatName,
                    "{\"category\":\"" + data + "\"}");
        });
        // 屏蔽的关键字
        mActionDelegateProvider.registerActionDelegate(R.id.vo_action_id_news_report_keyword, String.class, (ctx, position, data, actionData) -> {
            onReasonSelected(context.getString(R.string.action_reject_keyword) + ":" + data, "keywords", data);
            O2OStatHelper.eventTrack(context.getString(R.string.category_feedback),
                    context.getString(R.string.action_reject_keyword),
                    mStatName,
                    "{\"keyword\":\"" + data + "\"}");
        });
        // 垃圾内容
        mActionDelegateProvider.registerActionDelegate(R.id.vo_action_id_news_report_spam, String.class, (ctx, position, data, actionData) -> {
            // Rows added through setFixedList raise this id, giving type "item_quality" and stat
            // key "fixed".
            onReasonSelected(context.getString(R.string.action_spam_content) + ":" + data, "item_quality", data);
            O2OStatHelper.eventTrack(context.getString(R.string.category_feedback),
                    context.getString(R.string.action_spam_content),
                    mStatName,
                    "{\"fixed\":\"" + data + "\"}");
        });
        // 屏蔽的资讯来源
        mActionDelegateProvider.registerActionDelegate(R.id.vo_action_id_news_report_source, String.class, (ctx, position, data, actionData) -> {
            onReasonSelected(context.getString(R.string.action_shield_source) + ":" + data, "source", data);
            O2OStatHelper.eventTrack(context.getString(R.string.category_feedback),
                    context.getString(R.string.action_shield_source),
                    mStatName,
                    "{\"source\":\"" + data + "\"}");

        });
    }

    private void initCommonRecyclerLayout() {
        // The layout's root view must be a CommonRecyclerLayout for this cast to succeed.
        mCommonRecyclerLayout = (CommonRecyclerLayout) mRootView;
        mCommonRecyclerLayout.setLoadingState(1);
    }

    public void setStatName(String statName) {
        this.mStatName = statName;
    }

    public void setCategory(String category) {
        // Null or empty values add no row; each accepted call adds one row through the adapter.
        if (category != null && !"".equals(category)) {
            SingleContentViewObject singleContentVO = new SingleContentViewObject(mCtx, category, mActionDelegateProvider, mViewObjectProvider, R.id.vo_action_id_news_report_dislike_category);
            singleContentVO.setData(category);
            // The category is inserted into the news_feedback_category_report format string;
            // setSubcategory uses the same format.
            singleContentVO.setTextTitle(String.format(mCtx.getString(R.string.news_feedback_category_report), category));
            addViewObject(singleContentVO);
        }
    }

    public void setSubcategory(String subcategory) {
        if (subcategory != null && !"".equals(subcategory)) {
            SingleContentViewObject singleContentVO = new SingleContentViewObject(mCtx, subcategory, mActionDelegateProvider, mViewObjectProvider, R.id.vo_action_id_news_report_dislike_subcategory);
            singleContentVO.setData(subcategory);
            singleContentVO.setTextTitle(String.format(mCtx.getString(R.string.news_feedback_category_report), subcategory));
            addViewObject(singleContentVO);
        }
    }

    public void setTagList(List<String> tagList) {
        if (tagList != null && tagList.size() != 0) {
            // The "" initial data is replaced by the tapped tag before the action is raised.
            MultiContentViewObject multiContentVO = new MultiContentViewObject(mCtx, "", mActionDelegateProvider, mViewObjectProvider, R.id.vo_action_id_news_report_keyword);
            multiContentVO.setDataList(tagList);
            multiContentVO.setTitleText(mCtx.getString(R.string.news_feedback_tag_report));
            addViewObject(multiContentVO);
        }
    }

    public void setFixedList(List<String> fixedList) {
        if (fixedList != null && fixedList.size() != 0) {
            MultiContentViewObject multiContentVO = new MultiContentViewObject(mCtx, "", mActionDelegateProvider, mViewObjectProvider, R.id.vo_action_id_news_report_spam);
            multiContentVO.setDataList(fixedList);
            multiContentVO.setTitleText(mCtx.getString(R.string.news_feedback_fixed_report));
            addViewObject(multiContentVO);
        }
    }

    public void setSource(String source) {
        if (source != null && !"".equals(source)) {
            SingleContentViewObject singleContentVO = new SingleContentViewObject(mCtx, source, mActionDelegateProvider, mViewObjectProvider, R.id.vo_action_id_news_report_source);
            singleContentVO.setTextTitle(String.format(mCtx.getString(R.string.news_feedback_source_report), source));
            // Source rows hide the tip text and push the title down by 20dp, unlike the category
            // rows.
            singleContentVO.setTvTipVisibility(View.GONE);
            singleContentVO.setTitleTextMarginTop(DisplayUtil.dip2px(20));
            addViewObject(singleContentVO);
        }
    }

    public void addViewObject(ViewObject viewObject) {
        // Needs mCommonRecyclerLayout, which the constructor sets through
        // initCommonRecyclerLayout.
        mCommonRecyclerLayout.getAdapter().add(viewObject);
    }

    public void setOnReasonSelected(NewsFeedbackDialog.OnReasonSelected onReasonSelected) {
        this.mOnReasonSelected = onReasonSelected;
    }

    private void onReasonSelected(String reason, String type, String data) {
        // Calls Dialog.dismiss directly rather than BaseDialog.dismiss, so mCtx stays set. The
        // dialog closes even when no listener is registered.
        mDialog.dismiss();
        if (mOnReasonSelected != null) {
            // Both callbacks run in this order: the display reason first, then the type/data pair.
            mOnReasonSelected.onReasonSelected(reason);
            mOnReasonSelected.onReasonSelectedForDot(type, data);
        }
    }

    public interface OnReasonSelected {
        void onReasonSelected(String reason);

        void onReasonSelectedForDot(String type, String data);
    }
}
