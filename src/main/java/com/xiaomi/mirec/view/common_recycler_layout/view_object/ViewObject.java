package com.xiaomi.mirec.view.common_recycler_layout.view_object;

import androidx.recyclerview.widget.RecyclerView;

public class ViewObject<VH extends RecyclerView.ViewHolder> {
}
