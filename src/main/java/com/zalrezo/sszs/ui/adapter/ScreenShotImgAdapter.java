/*
 * Shows screenshot files as thumbnail rows loaded by Glide, each with a delete button that appears
 * only in edit mode. Deleting and opening are not handled here: both post EventBus events carrying
 * the row position, so a subscriber elsewhere must update urlList and refresh the adapter.
 * setEditMode and setUrlList only change fields, so the caller must notify the adapter before the
 * change shows.
 */
package com.zalrezo.sszs.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.util.glide.GlideManager;
import com.zalrezo.util.MD5Util;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScreenShotImgAdapter extends RecyclerView.Adapter {
    /**
     * getUrlList returns this same list, so a subscriber can remove entries from it directly. A
     * null list gives zero rows.
     */
    private ArrayList<File> urlList;
    private boolean isEditMode = false;

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public void setUrlList(ArrayList<File> urlList) {
        this.urlList = urlList;
    }

    public boolean isEditMode(){
        return isEditMode;
    }

    public List<File> getUrlList() {
        return urlList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_shot_layout,parent,false);
        return new MyViewholer(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewholer myViewholer = (MyViewholer)holder;
        // default_image is shown as the placeholder while Glide loads the file from its absolute
        // path.
        GlideManager.glide(myViewholer.ivImg.getContext(),myViewholer.ivImg,urlList.get(position).getAbsolutePath(), myViewholer.ivImg.getContext().getResources().getDrawable(R.drawable.default_image));

        // Visibility is set in both branches because a recycled holder keeps whatever an earlier
        // bind left.
        if(isEditMode){
            myViewholer.ivDelete.setVisibility(View.VISIBLE);
        }else{
            myViewholer.ivDelete.setVisibility(View.GONE);
        }

        myViewholer.ivDelete.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The analytics event id is the MD5 hash of the Chinese label for "delete single
                // screenshot", and the plain label is sent alongside it.
                TCAgent.onEvent(myViewholer.ivDelete.getContext(), MD5Util.MD5("删除单张截图"),"删除单张截图");
                // Posts DeleteAllPictureEvent carrying the position captured at this bind, for the
                // subscriber to act on.
                EventBus.getDefault().post(new Event.DeleteAllPictureEvent(position));
            }
        });

        myViewholer.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the thumbnail posts ScreenShotImgItemClickEvent with the same captured
                // position.
                EventBus.getDefault().post(new Event.ScreenShotImgItemClickEvent(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return urlList==null?0:urlList.size();
    }

    class  MyViewholer extends RecyclerView.ViewHolder{
        ImageView ivImg;
        ImageButton ivDelete;

        public MyViewholer(View itemView) {
            super(itemView);
            ivImg = (ImageView)itemView.findViewById(R.id.photo_big_img);
            ivDelete = (ImageButton)itemView.findViewById(R.id.ib_delete);
        }
    }
}
