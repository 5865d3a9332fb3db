/*
 * Tool settings menu with three actions: restart the tool, open tool or model settings, and
 * refresh the page. Each click closes the dialog, then posts RestartToolEvent, GameSettingEvent or
 * RefreshPageEvent on the default EventBus, and cancel just closes it. cfgList only decides the
 * settings button's label.
 */
package com.zalrezo.sszs.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.ModelItemResponseInfo;
import com.zalrezo.sszs.tools.event.Event;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 工具设置框:重启工具、修改工具设置、刷新页面,分别发出RestartToolEvent、GameSettingEvent、RefreshPageEvent
 */
public class SettingDialog2 extends BaseSingleDialog implements View.OnClickListener {
    /**
     * 工具的运行模式列表,可为null
     */
    private final ArrayList<ModelItemResponseInfo> cfgList;

    public SettingDialog2(Context context, ArrayList<ModelItemResponseInfo> cfgList) {
        super(context);
        // Stored as passed and used only for the label choice in initView; null is accepted.
        this.cfgList = cfgList;
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static SettingDialog2 showDialog(Context context, ArrayList<ModelItemResponseInfo> cfgList) {
        // true means a touch outside closes the menu.
        return showDialog(new SettingDialog2(context, cfgList), true);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog() {
        dismissDialog(SettingDialog2.class);
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_setting2);
        TextView tvToolSetting = (TextView) findViewById(R.id.tv_tool_setting);
        // 有运行模式时设置进入模式列表,否则进入工具列表
        if (cfgList != null && cfgList.size() > 0) {
            // A list with two modes shows the model label, while null or an empty list shows the
            // tool label. Either way the click posts the same GameSettingEvent.
            tvToolSetting.setText(R.string.dialog_setting_model);
        } else {
            tvToolSetting.setText(R.string.dialog_setting_tool);
        }
        findViewById(R.id.tv_restart_tool).setOnClickListener(this);
        tvToolSetting.setOnClickListener(this);
        findViewById(R.id.tv_refresh_page).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Runs for every click, so cancel, which has no case, only closes the dialog.
        dismissDialog();
        switch (view.getId()) {
            case R.id.tv_restart_tool:
                EventBus.getDefault().post(new Event.RestartToolEvent());
                break;
            case R.id.tv_tool_setting:
                EventBus.getDefault().post(new Event.GameSettingEvent());
                break;
            case R.id.tv_refresh_page:
                EventBus.getDefault().post(new Event.RefreshPageEvent());
                break;
        }
    }
}
