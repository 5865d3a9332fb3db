/*
 * Pages through a list of image files in a ViewPager, building one view per page. A GIF file gets
 * an inflated layout whose ImageView Glide loads as an animated GIF; any other file gets a
 * ZoomableImageView. setDatas supplies the files and the rootLayout handed to each
 * ZoomableImageView. instantiateItem adds the view to the container and returns it as the page
 * key, which isViewFromObject and destroyItem rely on.
 */
package com.zalrezo.sszs.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.tools.util.glide.GlideManager;
import com.ravikoradiya.zoomableimageview.ZoomableImageView;

import java.io.File;
import java.util.List;

public class ScreenImgVPAdapter extends PagerAdapter {

    List<File> imgFiles;
    private ViewGroup  rootLayout;

    public void setDatas(List<File> imgFiles, ViewGroup rootLayout)
    {
        this.imgFiles = imgFiles;
        this.rootLayout = rootLayout;
    }

    @Override
    public int getCount() {
        return imgFiles==null?0:imgFiles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View result;
        File file = imgFiles.get(position);
        String filePath = file.getAbsolutePath();
        // Only a path ending in lowercase "gif" or uppercase "GIF" matches. A mixed-case ending
        // such as ".Gif" goes to the zoomable branch.
        if(filePath.endsWith("gif")||filePath.endsWith("GIF"))
        {
            result = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_gif_layout,container,false);

            ImageView imageView = (ImageView) result.findViewById(R.id.gifview);

            GlideManager.glideAsGif(container.getContext(),imageView,filePath,R.drawable.default_image);
            container.addView(result);
        }
        else
        {
            ZoomableImageView  imageView = new ZoomableImageView(container.getContext(),rootLayout);
            result = imageView;
            // The image fills the pager's width and wraps its height, and CENTER centres it
            // without scaling.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setLayoutParams(params);
            imageView.setImageUrl(file.getAbsolutePath(),R.drawable.default_image);
            container.addView(result);

        }


        return result;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone on notifyDataSetChanged,
        // so all pages are destroyed and rebuilt from the current list.
        return PagerAdapter.POSITION_NONE;
    }

}
