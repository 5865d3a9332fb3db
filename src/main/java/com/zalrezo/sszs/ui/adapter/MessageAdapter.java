/*
 * An empty RecyclerView adapter: with a count of zero, view-holder creation and binding are never
 * triggered.
 */
package com.zalrezo.sszs.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 消息列表适配器。消息目前没有来源，列表为空
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass exists because RecyclerView.ViewHolder is abstract; the plain
        // View carries no content.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
