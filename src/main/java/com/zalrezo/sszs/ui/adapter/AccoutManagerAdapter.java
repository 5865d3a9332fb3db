/*
 * Shows the stored accounts in a RecyclerView. The account whose UserName matches the logged-in
 * user gets a green icon and no delete button; every other account gets a grey icon and a visible
 * delete button. Tapping delete opens DeleteAccountCueView over AccountActivity's decor view;
 * confirming deletes the UserInfo through UserDao, removes it from the list and refreshes. Row
 * taps pass the row's UserInfo and its current flag to OnItemClickLitener.
 */
package com.zalrezo.sszs.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.UserInfo;
import com.zalrezo.sszs.dao.UserDao;
import com.zalrezo.sszs.function.account.AccountActivity;
import com.zalrezo.sszs.function.account.DeleteAccountCallBack;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.ui.popwindow.DeleteAccountCueView;

import java.sql.SQLException;
import java.util.List;

/**
 * 账号管理适配器
 */
public class AccoutManagerAdapter extends RecyclerView.Adapter<AccoutManagerAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Stores the caller's list itself, so removals made here also change the caller's list.
     */
    private List<UserInfo> accountList;
    /**
     * Must be an AccountActivity, because the delete prompt casts it to that to find the decor
     * view.
     */
    private Context mContext;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public AccoutManagerAdapter(Context context, List<UserInfo> datats) {
        mInflater = LayoutInflater.from(context);
        accountList = datats;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_account_recyclerview, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.account_delete);
        viewHolder.mName = (TextView) view
                .findViewById(R.id.account_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.mName.setText(accountList.get(position).UserName);
        // Final so the row click listener below can capture it.
        final boolean iscurrent;
        // Matching is by UserName equality, so any row with the logged-in user's name counts as
        // current.
        if(LoginMagaer.getInstance().getmUserInfo().UserName.equals(accountList.get(position).UserName)){
            iscurrent=true;
            viewHolder.mImg.setVisibility(View.GONE);
            viewHolder.mName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_green_normal),null,null,null);
        }else{
            viewHolder.mName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_grey_normal),null,null,null);
            iscurrent=false;
            viewHolder.mImg.setVisibility(View.VISIBLE);
        }

        viewHolder.mImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DeleteAccountCueView cueView = new DeleteAccountCueView(mContext, position, new DeleteAccountCallBack() {
                    @Override
                    public void toDelete(int Positon) {
                        try {
                            // The database row is deleted first; if that throws SQLException, the
                            // list and screen stay unchanged and the error is only printed.
                            new UserDao().deleteByObject(accountList.get(position));
                            accountList.remove(accountList.get(position));
                            // Rebinding every row refreshes the positions captured by each row's
                            // listeners after the removal shifts the indices.
                            notifyDataSetChanged();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                });
                cueView.show(((AccountActivity)mContext).getWindow().getDecorView());
            }
        });

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The listener is attached only if a callback was set before binding; a callback set
            // later affects only rows bound after it.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, tapping row 2 passes accountList.get(2) and whether its name
                    // matched the logged-in user.
                    mOnItemClickLitener.onItemClick(accountList.get(position),iscurrent);
                }
            });
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mName;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(UserInfo useinfo,boolean isCurrent);
    }
}
