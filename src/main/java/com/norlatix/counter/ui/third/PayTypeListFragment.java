/*
 * Shows the payment methods passed in the arguments as a list, lets the user pick one, and hands
 * the picked PayType back to the caller through setResult and finish. handleArguments fills the
 * fields that doActivityCreated then gives to PayTypeAdapter. The adapter rebuilds the list: it
 * folds every term pay type into one expandable group row, shows only three flagged discount cards
 * plus a "look more" row, and picks the row to check first. Picking a plain row or a term returns
 * at once through PayTypeListener. The add-card row opens the bind-card entry, and its OK result
 * is returned together with the remembered selectedPayType.
 */
package com.norlatix.counter.ui.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlatix.common.base.pub.BaseFragment;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.counter.R;
import com.norlatix.counter.data.TermGroupPayType;
import com.norlatix.counter.model.BindCardDiscountItem;
import com.norlatix.counter.model.CouponType;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.viewholder.AddNewCardViewHolder;
import com.norlatix.counter.viewholder.BaseViewHolder;
import com.norlatix.counter.viewholder.CheckableViewHolder;
import com.norlatix.counter.viewholder.MoreDiscountBankCardViewHolder;
import com.norlatix.counter.viewholder.UnavailableViewHolder;
import com.norlatix.wallet.data.ProcessInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.click.SimpleClickListener;

import braneto.view.TitleBar;

import app.util.WalletLog;
import app.stat.MiStatistics;

public class PayTypeListFragment extends BaseFragment implements AutoSave {
    private static final String TAG = "counter_payTypeList";
    /**
     * Request code for the bind-card entry; doActivityResult matches on it to tell that result
     * apart from others.
     */
    private static final int REQUEST_CODE_PAY_BY_BIND_CARD = 103;

    private String processId;
    private ArrayList<PayType> payTypes;
    private ArrayList<CouponType> couponList;
    private String payTypeId;

    private String faqUrl;

    @AutoSavable
    private PayType selectedPayType;

    private TitleBar titleBar;
    private RecyclerView payTypeList;

    /**
     * Passed to the adapter. Both callbacks leave this screen: onSelected finishes directly, and
     * onBindCard finishes later in doActivityResult.
     */
    private final PayTypeListener listener = new PayTypeListener() {
        @Override
        public void onSelected(PayType payType, int pos) {
            WalletLog.debugWithTag(TAG, "onSelected pos: " + pos);

            // The caller reads the chosen method under the "payType" key.
            Bundle result = new Bundle();
            result.putSerializable("payType", payType);
            setResult(Activity.RESULT_OK, result);
            finish();
        }

        @Override
        public void onBindCard(PayType payType) {
            WalletLog.debugWithTag(TAG, "on bind card");

            // Remembered here because doActivityResult returns this object along with whatever the
            // bind-card screen sends back.
            selectedPayType = payType;

            Bundle bindCardParam = new Bundle();
            bindCardParam.putString("processId", processId);
            String couponId = getCouponIdForType(payType);
            bindCardParam.putString("couponId", couponId);
            ArrayList<BindCardDiscountItem> bindCardDisCountList = payType.mBindCardDisCountList;
            // The discount list is optional and is only added when the pay type carries one.
            if (bindCardDisCountList != null) {
                bindCardParam.putSerializable("bindCardDiscountList", bindCardDisCountList);
            }
            EntryManager.getInstance().enterByIdFromFragment("norlatix.bindCard",
                    PayTypeListFragment.this, bindCardParam,
                    REQUEST_CODE_PAY_BY_BIND_CARD);
        }
    };

    /**
     * Only bind-card types get a coupon. The index is mForceCouponIndex when it is 0 or more,
     * otherwise the type's default index, and any index outside couponList gives null. Example:
     * force -1, default 2, couponList of size 2 gives idx 2, which is not below 2, so the result
     * is null.
     */
    private String getCouponIdForType(PayType type) {
        if (type != null && type.isPayTypeBindCard()) {
            int idx = type.mForceCouponIndex >= 0 ? type.mForceCouponIndex : type.getDefaultCouponIndex();
            CouponType couponType = couponList != null && !couponList.isEmpty()
                    && idx >= 0 && idx < couponList.size()
                    ? couponList.get(idx) : null;

            return couponType != null ? couponType.getCouponId() : null;
        }
        return null;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);

        // The argument keys are fixed here and must match what the caller puts in. faqUrl falls
        // back to "" so that the isEmpty check below hides the help button.
        processId = bundle.getString("processId");
        payTypes = (ArrayList<PayType>) bundle.getSerializable("payTypes");
        couponList = (ArrayList<CouponType>) bundle.getSerializable("couponList");

        payTypeId = bundle.getString("payTypeId");
        faqUrl = bundle.getString("faqUrl", "");
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the base fragment places the returned view.
        View view = inflater.inflate(R.layout.norlatix_counter_pay_type_list, container, false);

        titleBar = view.findViewById(R.id.title_bar);
        payTypeList = view.findViewById(R.id.pay_type_list);

        return view;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        final PayTypeAdapter payTypeAdapter = new PayTypeAdapter(getActivity());

        payTypeList.setAdapter(payTypeAdapter);
        payTypeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        payTypeAdapter.setListener(listener);

        // setData returns the chosen row, or -1 when nothing is available. For -1, getPayTypeAt
        // returns null, so getTitleResId falls back to the withdraw or generic title.
        int selectedPos = payTypeAdapter.setData(payTypes, payTypeId);
        payTypeList.scrollToPosition(selectedPos);

        titleBar.setTitle(getTitleResId(payTypeAdapter.getPayTypeAt(selectedPos)));
        titleBar.setOnLeftClickListener(this::onBackClick);
        // The help button on the right of the title bar is shown only when a FAQ URL was passed
        // in.
        if(TextUtils.isEmpty(faqUrl)) {
            titleBar.showRight(false);
        } else {
            WalletLog.debugWithTag(TAG, "show faq");
            titleBar.showRight(true);
            titleBar.setRightImageResource(R.drawable.miui_pub_action_bar_help);
            titleBar.setRightImageContentDescription(getResources().getString(R.string.norlatix_setting_faq));
            titleBar.setOnRightClickListener(this::onFaqClick);
        }
    }

    /**
     * A withdraw process, read from session storage under processId, decides the title before the
     * row type does. Otherwise a term or term-group row gives the term title, and anything else,
     * null included, gives the default title.
     */
    private int getTitleResId(PayType type) {
        String processType = getSession().getStorage()
                .getString(processId, "processType");
        if (ProcessInfo.isWithdraw(processType)) {
            return R.string.norlatix_counter_pay_type_list_withdraw_title;
        } else if (type != null && (type.isPayTypeTerm() || type.isTermGroup())) {
            return R.string.norlatix_counter_term_type_list_title;
        } else {
            return R.string.norlatix_counter_pay_type_list_title;
        }
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);

        // Only the bind-card request is handled. A non-OK result leaves the list open so the user
        // can pick again.
        switch (requestCode) {
            case REQUEST_CODE_PAY_BY_BIND_CARD:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = new Bundle();
                    // The bind-card extras are copied first and payType is put last, so any
                    // "payType" key in that result is overwritten by the remembered selection.
                    if(data != null) {
                        extras.putAll(data.getExtras());
                    }
                    extras.putSerializable("payType", selectedPayType);
                    setResult(Activity.RESULT_OK, extras);
                    finish();
                }
                break;
        }
    }

    @Override
    public void doResume() {
        super.doResume();

        // Paired with recordPageEnd in doPause, so each visible period is recorded as one page
        // view.
        MiStatistics.recordPageStart(getActivity(), "payTypeList");
    }

    @Override
    public void doPause() {
        super.doPause();

        MiStatistics.recordPageEnd(getActivity(), "payTypeList");
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        doBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFaqClick(View v) {
        WalletLog.debugWithTag(TAG, "faq click");
        // Opens faqUrl with request code -1, so doActivityResult sees no result from it.
        EntryManager.getInstance().openUrlFromFragment("faq.payTypeList", this, faqUrl, null, -1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private interface PayTypeListener {
        void onSelected(PayType payType, int pos);

        void onBindCard(PayType payType);
    }

    /**
     * Keeps the rebuilt row list, the checked row and every flagged discount card. All rows are
     * built from one layout and differ only by holder class.
     */
    private static class PayTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private static final int VIEW_TYPE_PAY_TYPE = 1;
        private static final int VIEW_TYPE_ADD_NEW_CARD = 2;
        private static final int VIEW_TYPE_UNAVAILABLE = 3;
        private static final int VIEW_TYPE_TERM_GROUP = 4;
        private static final int VIEW_TYPE_MORE_DISCOUNT_BANK_CARD = 5;

        private final LayoutInflater inflater;
        private String selectedPayTypeId;
        /**
         * -1 means no row is checked.
         */
        private int selectedPosition = -1;

        private PayTypeListener listener;
        private List<PayType> payTypes;

        /**
         * Every source item whose mPayTypeFlag is "1", in source order, hidden ones included.
         * groupTermPayTypes fills it and showMoreDiscountCards reads it.
         */
        private final List<PayType> discountBankCards = new ArrayList<>();

        private PayTypeAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemViewType(int position) {
            // Unavailability is checked first, so an unavailable term group or bind-card row is
            // shown as unavailable rather than as its own kind.
            PayType pt = getPayTypeAt(position);
            if (pt == null) {
                return RecyclerView.INVALID_TYPE;
            } else if (!pt.mAvailable) {
                return VIEW_TYPE_UNAVAILABLE;
            } else if (pt.isTermGroup()) {
                return VIEW_TYPE_TERM_GROUP;
            } else if (pt.isPayTypeBindCard()) {
                return VIEW_TYPE_ADD_NEW_CARD;
            } else if (TextUtils.equals(pt.mPayType, "LOOK_MORE_DISCOUNT_BANK_CARD")) {
                return VIEW_TYPE_MORE_DISCOUNT_BANK_CARD;
            } else {
                return VIEW_TYPE_PAY_TYPE;
            }
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.norlatix_counter_pay_type_list_item_backup, parent, false);

            switch (viewType) {
                case VIEW_TYPE_ADD_NEW_CARD:
                    return new AddNewCardViewHolder(itemView);
                case VIEW_TYPE_UNAVAILABLE:
                    return new UnavailableViewHolder(itemView);
                case VIEW_TYPE_TERM_GROUP:
                    // The term holder keeps the id that was current when it was created and uses
                    // it to check the matching term.
                    return new TermGroupViewHolder(itemView, selectedPayTypeId);
                case VIEW_TYPE_MORE_DISCOUNT_BANK_CARD:
                    return new MoreDiscountBankCardViewHolder(itemView);
                default:
                    return new CheckableViewHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            PayType payType = getPayTypeAt(position);
            if (payType == null) {
                return;
            }

            int itemViewType = getItemViewType(position);

            // The checked row is marked whatever its type, but only plain pay-type rows are forced
            // off. Other holder types keep whatever state they bind themselves.
            if (position == selectedPosition) {
                holder.setRadioSelected(true);

            } else if (itemViewType == VIEW_TYPE_PAY_TYPE) {
                // force unchecked
                holder.setRadioSelected(false);
            }

            // The term grid is shown only for the checked group. A tap on a term returns that term
            // straight to the fragment through notifySelected.
            if (itemViewType == VIEW_TYPE_TERM_GROUP) {
                TermGroupViewHolder tgvh = (TermGroupViewHolder) holder;
                tgvh.setGridVisible(selectedPosition == position);
                tgvh.setOnTermItemClickListener(checked -> {
                    notifySelected(position, checked);
                });
            }

            // itemViewType and position are captured at bind time, so the click acts on the row as
            // it was when last bound.
            holder.itemView.setOnClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // A plain row is checked and reported at once, and the listener then finishes
                    // the fragment.
                    if (itemViewType == VIEW_TYPE_PAY_TYPE) {
                        // set current checked item
                        setSelectedPosition((CheckableViewHolder) holder, position);
                        if (listener != null) {
                            listener.onSelected(payType, position);
                        }
                    } else if (itemViewType == VIEW_TYPE_ADD_NEW_CARD) {
                        notifyBindCard(payType);
                    } else if (itemViewType == VIEW_TYPE_TERM_GROUP) {
                        setSelectedPosition((CheckableViewHolder) holder, position);
                        TermGroupViewHolder tgvh = (TermGroupViewHolder) holder;
                        tgvh.setGridVisible(true);
                    } else if(itemViewType == VIEW_TYPE_MORE_DISCOUNT_BANK_CARD) {
                        showMoreDiscountCards();
                    }
                }
            });

            holder.bind(payType, position);

        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            // With no payload the row is fully rebound. Otherwise the first payload is read as an
            // int: 1 checks the radio, 2 unchecks it, and any other value changes nothing.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                Object payload = payloads.get(0);
                int payloadInt = (int) payload;
                if (payloadInt == 1) {
                    holder.setRadioSelected(true);
                } else if (payloadInt == 2) {
                    holder.setRadioSelected(false);
                }
            }
        }

        @Override
        public int getItemCount() {
            return payTypes == null ? 0 : payTypes.size();
        }

        public void setListener(PayTypeListener listener) {
            this.listener = listener;
        }

        /**
         * A null list or a position out of range gives null, which getItemViewType turns into
         * INVALID_TYPE and onBindViewHolder skips.
         */
        private PayType getPayTypeAt(int pos) {
            PayType payType = payTypes != null && pos >= 0 && pos < payTypes.size() ?
                    payTypes.get(pos) : null;
            return payType;
        }

        private int setData(List<PayType> payTypes, String payTypeId) {
            // The list is rebuilt before the position lookup, because positions refer to the
            // grouped list and not to the source list.
            this.payTypes = groupTermPayTypes(payTypes);
            this.selectedPayTypeId = payTypeId;
            this.selectedPosition = findPositionById(payTypeId);
            notifyDataSetChanged();
            return selectedPosition;
        }

        /**
         * A group matches when any of its terms has the id. Other rows match only as plain
         * pay-type rows. With no match, the first available row of any kind is used. Example:
         * [unavailable A, available bind-card B, plain C "x"] with id "y" gives 1 (B), and with id
         * "x" gives 2.
         */
        private int findPositionById(String payTypeId) {
            int count = getItemCount();
            if (count <= 0) {
                // no data
                return -1;
            }

            int defaultPos = -1;
            for (int i = 0; i < getItemCount(); i++) {
                PayType pt = payTypes.get(i);
                if (pt.isTermGroup()) {
                    for (PayType term : ((TermGroupPayType)pt).mTerms) {
                        if (TextUtils.equals(term.mPayTypeId, payTypeId)) {
                            return i;
                        }
                    }
                    if (pt.mAvailable && defaultPos < 0) {
                        defaultPos = i;
                    }
                } else {
                    int type = getItemViewType(i);
                    if (TextUtils.equals(pt.mPayTypeId, payTypeId)
                            && type == VIEW_TYPE_PAY_TYPE) {
                        return i;
                    } else if (pt.mAvailable && defaultPos < 0){
                        defaultPos = i;
                    }
                }
            }

            return defaultPos;
        }

        /**
         * notifyDataSetChanged rebinds every row, and that rebind runs after selectedPosition has
         * changed, so the old row is drawn unchecked. The new holder is checked directly so the
         * change shows at once.
         */
        private void setSelectedPosition(CheckableViewHolder selectedHolder, int position) {
            if (selectedPosition == position) {
                return;
            }

            notifyDataSetChanged();

            selectedPosition = position;
            selectedHolder.setRadioSelected(true);
        }

        private void notifyBindCard(PayType payType) {
            if (listener != null) {
                listener.onBindCard(payType);
            }
        }

        /**
         * Null or empty input is returned unchanged. All term types become one group, placed where
         * the first term appeared. Items that are already groups are dropped. Other items are kept
         * only if isSupportPayType, except discount cards past the third. Example: flagged cards
         * c1 to c5 give c1, c2, c3, then a "look more" row, while c4 and c5 are held back.
         */
        private List<PayType> groupTermPayTypes(List<PayType> source) {
            List<PayType> resultList = source;
            if (source == null || source.isEmpty()) {
                return resultList;
            }

            resultList = new ArrayList<>();
            // Cleared so that calling setData again does not add cards to the earlier ones.
            discountBankCards.clear();

            TermGroupPayType termGroupPayType = null;
            for (PayType pt : source) {
                if (pt.isPayTypeTerm()) {
                    if (termGroupPayType == null) {
                        // create a group pay type
                        termGroupPayType = new TermGroupPayType();
                        resultList.add(termGroupPayType);
                    }

                    // add pt to group
                    termGroupPayType.mTerms.add(pt);
                    // update extra fields

                    if (TextUtils.isEmpty(termGroupPayType.mLogoUrl)) {
                        termGroupPayType.mLogoUrl = pt.mLogoUrl;
                    }
                    if (TextUtils.isEmpty(termGroupPayType.mPayTip)) {
                        termGroupPayType.mPayTip = pt.mPayTip;
                    }
                    if (TextUtils.isEmpty(termGroupPayType.mContentHint)) {
                        termGroupPayType.mContentHint = pt.mContentHint;
                    }
                    // The group is available as soon as any one of its terms is available.
                    if (!termGroupPayType.mAvailable) {
                        termGroupPayType.mAvailable = pt.mAvailable;
                    }
                } else if (!pt.isTermGroup()) {
                    if (TextUtils.equals(pt.mPayTypeFlag, "1")) {
                        discountBankCards.add(pt);
                        // The fourth flagged card is replaced by the "look more" row, and every
                        // card after it is skipped. All of them still stay in discountBankCards.
                        if (discountBankCards.size() == 4) {
                            PayType viewMore = new PayType();
                            viewMore.mPayType = "LOOK_MORE_DISCOUNT_BANK_CARD";
                            viewMore.mAvailable = true;
                            resultList.add(viewMore);
                            WalletLog.debugWithTag(TAG, "DiscountBindCard list size is four,show more");
                            continue;
                        } else if (discountBankCards.size() > 4) {
                            continue;
                        }
                    }

                    // common pay types
                    if (pt.isSupportPayType()) {
                        resultList.add(pt);
                    }
                }
            }

            return resultList;
        }

        private void notifySelected(int position, PayType payType) {
            listener.onSelected(payType, position);
        }

        /**
         * Needs more than three flagged cards. It removes the "look more" row, finds the third
         * card (index 2) in the list by identity, and inserts the held-back cards right after it.
         * Example: five cards with the third at index k put the fourth at k+1 and the fifth at
         * k+2.
         */
        private void showMoreDiscountCards() {
            int count = discountBankCards.size();
            WalletLog.debugWithTag(TAG,"list size :" + count);
            if(count <= 3) return;
            Iterator itr = payTypes.iterator();
            while (itr.hasNext()) {
                PayType payType = (PayType) itr.next();
                if(payType != null && TextUtils.equals(payType.mPayType,"LOOK_MORE_DISCOUNT_BANK_CARD")) {
                    itr.remove();
                }
            }

            // Found by identity, so this only matches a card that groupTermPayTypes actually added
            // to the list.
            PayType lastShowCard = discountBankCards.get(2);
            int lastIndex = -1;
            for(int i = 0; i < payTypes.size(); i++) {
                PayType payType = payTypes.get(i);
                if(lastShowCard == payType) {
                    lastIndex = i;
                    break;
                }
            }
            if(lastIndex < 0) return;
            // insert the hidden discount cards right after the last shown one
            for(int j = 3; j < count; j++) {
                // The index is raised before each insert, so the cards keep their source order.
                payTypes.add(++lastIndex,discountBankCards.get(j));
            }
            notifyDataSetChanged();
        }
    }

}
