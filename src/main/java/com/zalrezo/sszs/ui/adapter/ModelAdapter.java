/*
 * Shows the CfgList entries of a ModelListResponseInfo as rows, each with a checkbox, a title and
 * an explanation, and lets the user choose at most one of them. The choice is stored in each
 * item's isChoosed flag, so the owner reads the result back through getModelList after the user
 * taps rows.
 */
package com.zalrezo.sszs.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.ModelItemResponseInfo;
import com.zalrezo.sszs.bean.response.ModelListResponseInfo;

public class ModelAdapter  extends RecyclerView.Adapter {

    /**
     * A null list, or a null CfgList, gives zero rows. setModelList does not refresh the view by
     * itself.
     */
    private ModelListResponseInfo modelList ;

    public ModelListResponseInfo getModelList() {
        return modelList;
    }

    public void setModelList(ModelListResponseInfo modelList) {
        this.modelList = modelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_layout,parent,false);
        return new MyViewholer(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewholer myViewholer = (MyViewholer)holder;
        final ModelItemResponseInfo itemResponseInfo = modelList.CfgList.get(position);
        myViewholer.checkBox.setChecked(itemResponseInfo.isChoosed);
        myViewholer.tvModelName.setText(itemResponseInfo.CfgTitle);
        myViewholer.tvModelDetail.setText(itemResponseInfo.CfgExplan);
        // The checkbox only mirrors isChoosed. Making it unclickable sends taps to the row
        // listener, which keeps the flags and the box in step.
        myViewholer.checkBox.setClickable(false);
        myViewholer.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Single choice: every other item is cleared and the tapped one is toggled, so
                // tapping the chosen row again leaves nothing chosen. Example: with A chosen and B
                // not, tapping B gives A false and B true; tapping B again gives both false.
                for(ModelItemResponseInfo modelItemResponseInfo : modelList.CfgList)
                {
                    if(modelItemResponseInfo!=itemResponseInfo)
                    {
                        modelItemResponseInfo.isChoosed = false;
                    }
                }
                itemResponseInfo.isChoosed = !itemResponseInfo.isChoosed;
                // Every row is rebound because one tap can change the flags of two rows.
                notifyDataSetChanged();
            }
        });



    }

    @Override
    public int getItemCount() {
        return modelList==null||modelList.CfgList==null?0:modelList.CfgList.size();
    }

    class MyViewholer extends RecyclerView.ViewHolder{

        CheckBox checkBox;
        TextView tvModelName;
        TextView tvModelDetail;

        public MyViewholer(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            tvModelName = (TextView)itemView.findViewById(R.id.tv_model_name);
            tvModelDetail = (TextView)itemView.findViewById(R.id.tv_model_detail);
        }
    }
}
