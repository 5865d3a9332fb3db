/*
 * Lists the tools of a ToolListResponseInfo. Each row shows the tool name and a badge: orange
 * "VIP" when IsVIP is true, green "免费" otherwise. The data comes through a setter that does not
 * notify the RecyclerView, so the caller must trigger a refresh after setting it. Taps forward the
 * row view and position to OnItemClickListener.
 */
package com.zalrezo.sszs.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.ToolListResponseInfo;
import com.zalrezo.sszs.listener.OnItemClickListener;

public class GemeToolAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports 0 rows, so onBindViewHolder is not reached.
     */
    ToolListResponseInfo toolListResponseInfo;

    public void setToolListResponseInfo(ToolListResponseInfo toolListResponseInfo) {
        this.toolListResponseInfo = toolListResponseInfo;
    }

    public ToolListResponseInfo getToolListResponseInfo() {
        return toolListResponseInfo;
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_tool_list_layout, parent, false);
        return new MyViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myviewHolder = (MyViewHolder) holder;
        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        myviewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any listener is set are ignored.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClicked(myviewHolder.itemView, position);
            }
        });
        myviewHolder.tvToolname.setText(toolListResponseInfo.ToolList.get(position).ToolName);
        // Both branches set background and text, so a recycled row never keeps the previous tool's
        // badge.
        if (toolListResponseInfo.ToolList.get(position).IsVIP) {
            myviewHolder.tvToolType.setBackgroundResource(R.drawable.bg_orange_radius_16);
            myviewHolder.tvToolType.setText("VIP");
        } else {
            myviewHolder.tvToolType.setBackgroundResource(R.drawable.bg_green_radius_16);
            myviewHolder.tvToolType.setText("免费");
        }
    }

    @Override
    public int getItemCount() {
        // A null response or a null ToolList both give 0 rows.
        if (toolListResponseInfo != null && toolListResponseInfo.ToolList != null)
            return toolListResponseInfo.ToolList.size();
        else
            return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvToolname;
        TextView tvToolType;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            tvToolname = (TextView) itemView.findViewById(R.id.tv_tool_name);
            tvToolType = (TextView) itemView.findViewById(R.id.tv_tool_type);
        }
    }


}
