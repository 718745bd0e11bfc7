/*
 * Item holder for a pay type that shows only a fee title next to an arrow. It reuses the base
 * holder's view lookups but replaces its binding.
 */
package com.norlatix.installment.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.counter.data.InstallmentPayType;
import com.norlatix.installment.R;

/**
 * Item holder that shows the fee title of an installment pay type next to an arrow.
 */
public class InstallmentFeeViewHolder extends InstallmentViewHolder {
    private final ImageView feeArrow;
    private final TextView feeDes;

    public InstallmentFeeViewHolder(@NonNull View itemView) {
        // The base constructor still looks up the base ids and sets an adapter on term_grid, so
        // this item layout must contain term_grid as well.
        super(itemView);
        AppMethodBeat.x(37651);
        feeArrow = itemView.findViewById(R.id.fee_arrow);
        feeDes = itemView.findViewById(R.id.fee_des);
        AppMethodBeat.B(37651);
    }

    /**
     * Does not call super.bind, so the title, icons, radio and terms are never bound here and
     * checked is ignored. payType is expected to be non-null.
     */
    @Override
    public void bind(InstallmentPayType payType, boolean checked) {
        AppMethodBeat.x(37656);
        feeArrow.setVisibility(View.VISIBLE);
        feeDes.setVisibility(View.VISIBLE);
        feeDes.setText(payType.mFeeTitle);
        AppMethodBeat.B(37656);
    }
}
