/*
 * Binds a list of IMResponseInfo to rows of item_main_rv, but each row shows only its position
 * number in tv_name; tv_role_name is not written here. A registered OnItemClickLitener only
 * switches on row clicks, and each click shows a "点击" toast.
 */
package com.zalrezo.sszs.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.UserInfo;
import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;
import com.zalrezo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Replaced by the constructor argument, which may be null; getItemCount treats null as empty.
     */
    List<IMResponseInfo> datas = new ArrayList<>();
    private Context mContext;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public MainAdapter(Context context, List<IMResponseInfo> data) {
        mInflater = LayoutInflater.from(context);
        datas = data;
        mContext = context;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_main_rv, parent, false);
        // Logs every holder creation at error level under the tag "devlog".
        Log.e("devlog", "onCreateViewHolder");
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvGameName = (TextView) view
                .findViewById(R.id.tv_name);
        viewHolder.tvRoleName = (TextView) view
                .findViewById(R.id.tv_role_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Log.e("devlog", "onBindViewHolder");
        // The empty-string prefix turns the int into a String; setText with a bare int would treat
        // it as a string resource id. For example, row 3 shows "3".
        viewHolder.tvGameName.setText("" + position);
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The click listener is attached only when a callback was set before this bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showMidToast(mContext, "点击");
                }
            });
        }
    }


    /**
     * The fields are filled by onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvGameName;
        public TextView tvRoleName;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(UserInfo useinfo);
    }
}
