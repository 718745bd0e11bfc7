package com.norlatix.codepay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norlatix.codepay.R;
import com.norlatix.codepay.data.PayType;
import com.norlatix.common.base.pub.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a code-pay trade's pay methods ("payTypeList") with the current one ("selectedPayType")
 * checked; tapping one ends the page with RESULT_OK and it under "payType".
 */
public class PayMethodFragment extends BaseFragment {
    private ArrayList<PayType> payTypes;
    private PayType selected;
    private ListView listView;

    @Override
    @SuppressWarnings("unchecked")
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        payTypes = (ArrayList<PayType>) bundle.getSerializable("payTypeList");
        selected = (PayType) bundle.getSerializable("selectedPayType");
        if (payTypes == null) {
            payTypes = new ArrayList<>();
        }
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.norlatix_code_pay_method, container, false);
        listView = view.findViewById(R.id.pay_method_list);
        return view;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        setTitle(R.string.norlatix_code_pay_method_title);
        List<String> summaries = new ArrayList<>();
        for (PayType payType : payTypes) {
            summaries.add(payType.mSummary);
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_single_choice, summaries));
        for (int i = 0; selected != null && i < payTypes.size(); i++) {
            if (payTypes.get(i).mPayTypeId == selected.mPayTypeId) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener((parent, row, position, id) -> {
            Bundle result = new Bundle();
            result.putSerializable("payType", payTypes.get(position));
            setResult(Activity.RESULT_OK, result);
            finish();
        });
    }
}
