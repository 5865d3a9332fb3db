/*
 * Binds a list of IMResponseInfo records to home-list rows, each showing a title, an optional role
 * name and level, and two status lines for the game page and the helper tool, with red or green
 * icons. The owner supplies the list through setDatas or appendDatas, plus an optional
 * OnItemClickListener. onBindViewHolder reads the item at the bound position, resets the title to
 * grey, then lets either status check turn it red. Tapping a row passes the row view and position
 * to the listener, while the close button records an analytics event and opens CloseTabDialog with
 * the item's id.
 */
package com.zalrezo.sszs.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.sszs.listener.OnItemClickListener;
import com.zalrezo.sszs.menum.EGameStatus;
import com.zalrezo.sszs.menum.EMacroStatus;
import com.zalrezo.sszs.menum.EPageStatus;
import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;
import com.zalrezo.sszs.widget.dialog.CloseTabDialog;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainRvAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    /**
     * Backing list shared by getItem, onBindViewHolder and getItemCount. It starts null, which
     * getItemCount reports as zero rows, and setDatas stores the caller's list reference itself.
     */
    List<IMResponseInfo> datas =null;

    /**
     * Positions index straight into datas, so they must lie between zero and getItemCount() minus
     * one.
     */
    public IMResponseInfo getItem(int position) {
        return datas.get(position);
    }

    /**
     * Only swaps the reference; the RecyclerView shows the new rows once the caller notifies the
     * adapter.
     */
    public void setDatas(List<IMResponseInfo> datas) {
        this.datas = datas;
    }

    /**
     * Adds the items to the end of the list already held in datas, so setDatas must have supplied
     * a modifiable list first, then rebinds every row.
     */
    public void appendDatas(List<IMResponseInfo> datas){
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, inflated with attachToRoot false so the RecyclerView can
        // attach the row itself.
        View itemView  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_rv,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        final MyViewHolder myViewHolder = (MyViewHolder)holder;
        final IMResponseInfo itemInfo = datas.get(position);
        // A null or empty title shows the placeholder text meaning "title is empty" instead of a
        // blank name.
        if(TextUtils.isEmpty(itemInfo.title)){
            myViewHolder.tvGameName.setText("标题为空");
        }else{
            myViewHolder.tvGameName.setText(itemInfo.title);
        }
        // The role name and level rows collapse with GONE when their field is empty. They are set
        // VISIBLE again otherwise because a recycled holder may still carry GONE from an earlier
        // item.
        if( itemInfo==null|| TextUtils.isEmpty(itemInfo.gameaccount)){
            myViewHolder.tvRoleName.setVisibility(View.GONE);
        }else{
            myViewHolder.tvRoleName.setVisibility(View.VISIBLE);
            myViewHolder.tvRoleName.setText("角色名："+itemInfo.gameaccount);
        }

        if( itemInfo==null|| TextUtils.isEmpty(itemInfo.gamelevel)){
            myViewHolder.tvLevel.setVisibility(View.GONE);
        }else{
            myViewHolder.tvLevel.setVisibility(View.VISIBLE);
            myViewHolder.tvLevel.setText("等级："+itemInfo.gamelevel);
        }

        //设置为默认颜色 ，游戏名显示的图标
        Drawable defaultNameDrawable= BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_game_name_normal);
        // Holders are recycled, so the title is first reset to the grey icon and background.
        // Either status block below may then switch it to red, and neither green branch restores
        // grey, so without this reset a row that had been red would stay red. setBounds uses the
        // drawable's minimum size because setCompoundDrawables draws nothing without bounds.
        defaultNameDrawable.setBounds(0,0,defaultNameDrawable.getMinimumWidth(),defaultNameDrawable.getMinimumHeight());
        myViewHolder.tvGameName.setCompoundDrawables(defaultNameDrawable, null, null, null);
        myViewHolder.tvGameName.setBackgroundResource(R.drawable.bg_toollist_item_name_grey);

        myViewHolder.ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics payload: the row position under the key meaning "order" and the title
                // under the key meaning "name".
                Map<String,String> map = new HashMap<>();
                map.put("顺序",""+position);
                map.put("名称",itemInfo.title);
                TCAgent.onEvent(myViewHolder.ibClose.getContext(),"首页列表关闭","",map);
                // showDialog returns the dialog, so this item's id can be set on it in the same
                // statement.
                CloseTabDialog.showDialog(v.getContext()).setTabId(itemInfo.id);
            }
        });

        // The page counts as abnormal when webstatus equals EPageStatus.ERR, or when gamestatus is
        // offline or a flash crash. In every other case it shows as normal, with grey text and a
        // green icon.
        if(itemInfo.webstatus == EPageStatus.ERR.getValue() || itemInfo.gamestatus == EGameStatus.GameOffLine.getValue() || itemInfo.gamestatus == EGameStatus.FLASH_CRASH.getValue()){
            // Offline gets its own text ("game has dropped offline"). The other two abnormal cases
            // share "game page abnormal".
            if(itemInfo.gamestatus == EGameStatus.GameOffLine.getValue()){
                myViewHolder.tvGamePageNormal.setText("游戏已掉线");
            }else{
                myViewHolder.tvGamePageNormal.setText("游戏页面异常");
            }
            Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_red_abnormal);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            myViewHolder.tvGamePageNormal.setCompoundDrawables(drawable, null, null, null);
            myViewHolder.tvGamePageNormal.setTextColor(myViewHolder.tvGamePageNormal.getResources().getColor(R.color.redItemName));

            //游戏名显示的图标
            Drawable drawableName= BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_game_name_abnormal);
            // Each abnormal block switches the title to the red icon and background, so one
            // failing status is enough to mark the whole row red.
            drawableName.setBounds(0,0,drawableName.getMinimumWidth(),drawableName.getMinimumHeight());
            myViewHolder.tvGameName.setCompoundDrawables(drawableName, null, null, null);
            myViewHolder.tvGameName.setBackgroundResource(R.drawable.bg_toollist_item_name_red);
        }else{
            //正常绿色勾的图标
            myViewHolder.tvGamePageNormal.setText("游戏页面正常");
            Drawable drawable= BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_green_normal);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            myViewHolder.tvGamePageNormal.setCompoundDrawables(drawable, null, null, null);
            myViewHolder.tvGamePageNormal.setTextColor(myViewHolder.tvGamePageNormal.getResources().getColor(R.color.greyRunName));
        }

        // Tool status is red when no tool is selected (MACRO_NONE) or the tool has stopped
        // (MACRO_STOP). Any other macrostatus value shows as running normally.
        if(itemInfo.macrostatus == EMacroStatus.MACRO_NONE.getValue() || itemInfo.macrostatus == EMacroStatus.MACRO_STOP.getValue()){
            if(itemInfo.macrostatus == EMacroStatus.MACRO_NONE.getValue()){
                myViewHolder.tvToolStatus.setText("未选择工具");
            }else{
                myViewHolder.tvToolStatus.setText("辅助工具停止");
            }
            Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_red_abnormal);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            myViewHolder.tvToolStatus.setCompoundDrawables(drawable, null, null, null);
            // The colour is looked up through tvGamePageNormal's resources. Both views sit in the
            // same row, so the colour resolves the same.
            myViewHolder.tvToolStatus.setTextColor(myViewHolder.tvGamePageNormal.getResources().getColor(R.color.redItemName));

            //游戏名显示的图标
            Drawable drawableName= BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_game_name_abnormal);
            drawableName.setBounds(0,0,drawableName.getMinimumWidth(),drawableName.getMinimumHeight());
            myViewHolder.tvGameName.setCompoundDrawables(drawableName, null, null, null);
            myViewHolder.tvGameName.setBackgroundResource(R.drawable.bg_toollist_item_name_red);
        }else{
            //正常绿色勾的图标
            myViewHolder.tvToolStatus.setText("辅助工具正常运行");
            Drawable drawable= BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_green_normal);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            myViewHolder.tvToolStatus.setCompoundDrawables(drawable, null, null, null);
            myViewHolder.tvToolStatus.setTextColor(myViewHolder.tvGamePageNormal.getResources().getColor(R.color.greyRunName));
        }

        // The click listener is replaced on every bind and captures this bind's position. While no
        // listener is set, a tap does nothing.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClicked(myViewHolder.itemView,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDatas is called.
        return datas==null?0:datas.size();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Caches the six child views of item_main_rv once per inflated row, so binding does not search
     * the view tree again.
     */
    class  MyViewHolder extends RecyclerView.ViewHolder{

        public TextView tvGameName;
        public TextView tvRoleName;
        public TextView tvLevel;
        public TextView tvGamePageNormal;
        public TextView tvToolStatus;
        public ImageButton ibClose;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvGameName = (TextView)itemView.findViewById(R.id.tv_name);
            tvRoleName =(TextView)itemView.findViewById(R.id.tv_role_name);
            tvLevel = (TextView)itemView.findViewById(R.id.tv_level);
            tvGamePageNormal = (TextView)itemView.findViewById(R.id.tv_game_status);
            tvToolStatus = (TextView)itemView.findViewById(R.id.tv_tool_status);
            ibClose = (ImageButton)itemView.findViewById(R.id.ib_close);
        }
    }
}
