/*
 * Feeds a RecyclerView with one header row followed by one row per LogInfo entry, all inflated
 * from the same item layout. Position 0 shows the macroname of the held IMResponseInfo. Each later
 * position p reads log entry p-1 and either shows its content as grey text or loads that content
 * as an image address, which opens a zoom screen on tap. Callers set the header through
 * setImResponseInfo or updateHeaderView and prepend entries through the two append methods, so the
 * newest entries sit right under the header.
 */
package com.zalrezo.sszs.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.sszs.bean.LogInfo;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.util.Util;
import com.zalrezo.sszs.tools.util.glide.GlideManager;
import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class ToolDetailAdapter extends RecyclerView.Adapter {
    IMResponseInfo imResponseInfo;


    /**
     * Row data. Entry i is drawn at adapter position i+1, because position 0 is taken by the
     * header.
     */
    List<LogInfo> log = new ArrayList<>();
    private boolean isHeaderViewVisible = false;

    Activity activity;

    public ToolDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    public IMResponseInfo getDetailInfo() {
        return imResponseInfo;
    }


    /**
     * 设置头部可见
     *
     * @param isHeaderViewVisible
     */
    public void setHeadViewVisibility(boolean isHeaderViewVisible) {
        this.isHeaderViewVisible = isHeaderViewVisible;
    }

    public void setImResponseInfo(IMResponseInfo imResponseInfo) {
        this.imResponseInfo = imResponseInfo;
    }

    /**
     * Unlike setImResponseInfo, this also asks the list to rebind position 0, so the new macroname
     * shows at once.
     */
    public void updateHeaderView(IMResponseInfo imResponseInfo) {
        this.imResponseInfo = imResponseInfo;
        notifyItemChanged(0);
    }

    /**
     * Inserts the batch before the existing entries and keeps its order. With 2 old entries and a
     * batch of 3, the batch lands at positions 1 to 3 and the old entries move to 4 and 5.
     */
    public void appendListHead(List<LogInfo> datas) {
        log.addAll(0, datas);
        notifyDataSetChanged();
    }

    public void appendItemHead(LogInfo data) {
        log.add(0, data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 1, the header. Any other position p reads log.get(p - 1): an entry
        // whose type is 1 gives type 2, a text row, and any other entry gives type 3, an image
        // row. For example, position 3 reads log.get(2).
        return position == 0 ? 1 : log.get(position - 1).type == 1 ? 2 : 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three types share one layout. The type is kept in the holder so that binding can
        // choose which child to show.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log_layout, parent, false);

        return new MyViewHolder(contentView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;

        if (myViewHolder.viewType == 1) {
            myViewHolder.tvLog.setVisibility(View.VISIBLE);
            myViewHolder.ivLog.setVisibility(View.GONE);
            if (imResponseInfo != null && !TextUtils.isEmpty(imResponseInfo.macroname)) {
                myViewHolder.tvLog.setText(imResponseInfo.macroname.trim());
                myViewHolder.tvLog.setTextSize(Util.dip2px(5.0F));
                myViewHolder.tvLog.setTextColor(myViewHolder.tvLog.getContext().getResources().getColor(R.color.colorGreen));
                Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_run_tool_name);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                myViewHolder.tvLog.setCompoundDrawables(drawable, null, null, null);
            } else
                myViewHolder.tvLog.setCompoundDrawables(null, null, null, null);
        } else if (myViewHolder.viewType == 2) {
            myViewHolder.ivLog.setVisibility(View.GONE);
            myViewHolder.tvLog.setVisibility(View.VISIBLE);
            myViewHolder.tvLog.setText(log.get(position - 1).content);
            myViewHolder.tvLog.setTextSize(Util.dip2px(4.0F));
            myViewHolder.tvLog.setTextColor(Color.parseColor("#9a9a9a"));
            myViewHolder.tvLog.setCompoundDrawables(null, null, null, null);


        } else {
            Log.e("wulianshu", "logimgurl:" + log.get(position - 1).content);

            myViewHolder.ivLog.setVisibility(View.VISIBLE);
            myViewHolder.tvLog.setVisibility(View.GONE);
            // The entry's content is used as an image address, with default_image as the
            // placeholder, and a tap passes the same string to the zoomable screen.
            GlideManager.glide(myViewHolder.ivLog.getContext(), myViewHolder.ivLog, log.get(position - 1).content, R.drawable.default_image);
            myViewHolder.ivLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtil.toZoomableActivity(myViewHolder.ivLog.getContext(), log.get(position - 1).content);
                }
            });

        }


    }


    @Override
    public int getItemCount() {
        // The count is never below one, because of the header; a log holding 4 entries gives 5
        // rows.
        return log == null ? 1 : log.size() + 1;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        public int viewType;

        TextView tvLog;
        ImageView ivLog;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            tvLog = (TextView) itemView.findViewById(R.id.tv_log);
            ivLog = (ImageView) itemView.findViewById(R.id.iv_log);

        }
    }

}
