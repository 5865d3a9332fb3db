/*
 * Lists the games of one GroupItemInfo, whose value list gives one row per GameInfo, showing name,
 * remark, account and tool. The owner sets the group and an optional OnItemClickListener. Each
 * bind installs a click listener holding that position and fills the four text views, using "无"
 * (none) when a field is missing. Each create and bind also writes a line under the log tag
 * gamelist_debug.
 */
package com.zalrezo.sszs.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.GameInfo;
import com.zalrezo.sszs.bean.response.GroupItemInfo;
import com.zalrezo.sszs.listener.OnItemClickListener;

public class MyGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of the rows. getItemCount treats a null group, or a null value list, as zero rows, so
     * onBindViewHolder is not reached in that case.
     */
    GroupItemInfo groupItemInfo;

    public void setGroupItemInfo(GroupItemInfo groupItemInfo) {
        this.groupItemInfo = groupItemInfo;
    }

    public GroupItemInfo getGroupItemInfo() {
        return groupItemInfo;
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return  groupItemInfo ==null|| groupItemInfo.value ==null? 0: groupItemInfo.value.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_game_layout, parent, false);
        Log.e("gamelist_debug","onCreateViewHolder");
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        Log.e("gamelist_debug","onBindViewHolder");
        // The listener is set again on each bind so it reports the position this holder currently
        // shows. Taps do nothing until setOnItemClickListener has been called.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClicked(viewHolder.itemView,position);
                }
            }
        });

        GameInfo itemBean =  groupItemInfo.value.get(position);
        MyViewHolder myViewHolder = ((MyViewHolder)viewHolder);
        myViewHolder.tvGameName.setText(itemBean.GameName);
        String des;
        // A null or empty description shows as "无", so the row reads "备注:无" (remark: none).
        if(TextUtils.isEmpty(itemBean.Description)){
            des = "无";
        }else{
            des = itemBean.Description;
        }
        myViewHolder.tvPlatformName.setText("备注:"+des);
        // The account follows the same rule: a missing UserAccount shows "账号:无" instead of an
        // empty value.
        if(!TextUtils.isEmpty(itemBean.UserAccount)){
            myViewHolder.tvAccount.setText("账号:"+itemBean.UserAccount);
        }else{
            myViewHolder.tvAccount.setText("账号:无");
        }

        String toolName;
        // Only a null Tool object falls back to "无". When a Tool is present, its ToolName is shown
        // as it is.
        if(itemBean.Tool==null){
            toolName = "无";
        }else{
            toolName = itemBean.Tool.ToolName;
        }
        myViewHolder.tvToolName.setText("工具:"+toolName);

    }

    /**
     * Holds the four text views of item_my_game_layout, looked up once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView tvGameName ;
        public TextView tvPlatformName ;
        public TextView tvAccount;
        public TextView tvToolName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvGameName = (TextView)itemView.findViewById(R.id.tv_game_name);
            tvPlatformName = (TextView)itemView.findViewById(R.id.tv_platform_name);
            tvAccount = (TextView)itemView.findViewById(R.id.tv_account);
            tvToolName = (TextView)itemView.findViewById(R.id.tv_tool_name);
        }
    }
}
