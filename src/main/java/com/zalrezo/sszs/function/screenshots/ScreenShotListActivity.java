/*
 * Shows the files in the screenshot directory as a three-column grid and deletes them on request.
 * onCreate reads the directory, sorts the entries with Util.orderFileByDate, drops subdirectories
 * and hands the rest to ScreenShotImgAdapter in edit mode. Deletion comes in through EventBus: the
 * edit button opens ConfirDeleteDialog with position -1, and deleteImg takes a
 * DeleteAllPictureEvent in which -1 means wipe the whole directory and any other value means
 * remove one entry. When nothing is left, the activity returns RESULT_OK with position -1 and
 * finishes. Tapping an item opens GameScreenshotMainActivity at that position.
 */
package com.zalrezo.sszs.function.screenshots;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.base.activity.BaseActivity;
import com.zalrezo.sszs.tools.constants.Constants;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.util.Util;
import com.zalrezo.sszs.ui.adapter.ScreenShotImgAdapter;
import com.zalrezo.sszs.widget.dialog.ConfirDeleteDialog;
import com.zalrezo.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 游戏截图展示页
 */

public class ScreenShotListActivity extends BaseActivity {
    @Bind(R.id.return_toolList)
    TextView returnToolList;
    @Bind(R.id.rv_photolist)
    RecyclerView rvPhotolist;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    /**
     * Set only when the directory exists at onCreate; adapter is created in the same branch.
     */
    private ArrayList<File> imgList;
    ScreenShotImgAdapter adapter;
    /**
     * Passed to TCAgent in both onResume and onPause, so the page start and end calls pair up
     * under the same name.
     */
    public final String pageName = "截图列表页面";

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, pageName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photolist_layout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so deleteImg and onItemImgClicked keep
        // receiving events for the activity's whole life, including while another activity is on
        // top.
        EventBus.getDefault().register(this);
        tvEdit.setText("全部删除");
        File screenShotDir = new File(Constants.SCREEN_SHOT_PHOTO_PATH);
        if (screenShotDir.exists()) {
            List<File> dirList = new ArrayList<File>();
            File[] files = screenShotDir.listFiles();
            //按日期排序
            files = Util.orderFileByDate(files);
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
            // removeAll can change it.
            List<File> tempList= Arrays.asList(files);
            imgList = new ArrayList<File>(tempList);
            // Directories are collected first and removed afterwards, because removing from
            // imgList inside this for-each loop would throw ConcurrentModificationException.
            for (File dirFile : imgList) {
                if (dirFile.isDirectory()) {
                    dirList.add(dirFile);
                }
            }
            //去掉其中的文件夹
            imgList.removeAll(dirList);
            adapter = new ScreenShotImgAdapter();
            adapter.setEditMode(true);//开启编辑模式
            adapter.setUrlList(imgList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            rvPhotolist.setLayoutManager(gridLayoutManager);
            rvPhotolist.setAdapter(adapter);
        } else {
            // With no directory, no adapter or layout manager is set, so the grid stays empty.
            ToastUtil.showMidToast(this, "您还没有截图");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.return_toolList, R.id.tv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_toolList:
                finish();
                break;
            case R.id.tv_edit:
                // -1 is the position that deleteImg treats as delete all.
                ConfirDeleteDialog.showDialog(this).setDeletePosition(-1);
                break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void deleteImg(Event.DeleteAllPictureEvent event) {
        if (event.deletePosition == -1) {
            /* 删除全部图片 */
            File screenShotDir = new File(Constants.SCREEN_SHOT_PHOTO_PATH);
            // If the directory is already gone, the event is ignored and the page stays open.
            // Otherwise the position -1 extra is returned to whichever activity started this one
            // for a result.
            if (screenShotDir.exists()) {
                Util.deleteAllFiles(screenShotDir);
                Intent intent = new Intent();
                intent.putExtra("position", -1);
                setResult(RESULT_OK, intent);
                finish();
            }

        } else {
            //删除单个item
            File file = adapter.getUrlList().remove(event.deletePosition);
            adapter.notifyDataSetChanged();
            try {
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //判断当所有图片都删除时返回toolList页面
            if (adapter.getUrlList().size() == 0) {
                Intent intent = new Intent();
                intent.putExtra("position", -1);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    /**
     * 点击item事件
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onItemImgClicked(Event.ScreenShotImgItemClickEvent event) {
        // event.position is passed on unchanged as the position extra. The activity is started
        // normally, not for a result.
        Intent intent = new Intent();
        intent.setClass(this, GameScreenshotMainActivity.class);
        intent.putExtra("position", event.position);
        startActivity(intent);
    }
}
