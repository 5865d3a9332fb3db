/*
 * Header that shows one game session's status from an IMResponseInfo: game name, role, level, a
 * game-page status line and a tool status line, the two status lines and the name each carrying an
 * icon. initView inflates the layout and looks up the five text views. setImResponseInfo stores
 * the data and calls updateView, which rewrites every line. The name chip starts grey on each
 * update and turns red when either the game or the tool is in an abnormal state, so the same view
 * can be refreshed repeatedly as the status changes.
 */
package com.zalrezo.sszs.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.sszs.menum.EGameStatus;
import com.zalrezo.sszs.menum.EMacroStatus;
import com.zalrezo.sszs.menum.EPageStatus;
import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;

public class ToolDetailHeaderView extends RelativeLayout implements View.OnClickListener {
    /**
     * Filled by initView; they stay null until it runs, and setTitle and updateView both use them.
     */
    TextView tvGameName, tvRole, tvLevel, tvGameStatus, tvToolStatus;

    IMResponseInfo imResponseInfo;

    public ToolDetailHeaderView(Context context) {
        super(context);
        initView();
    }

    public ToolDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ToolDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public ToolDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A null argument is stored but triggers no refresh, so the view keeps showing the last data.
     */
    public void setImResponseInfo(IMResponseInfo imResponseInfo) {
        this.imResponseInfo = imResponseInfo;
        if (imResponseInfo != null)
            updateView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.header_view_tool_detail, this, true);
        tvGameName = (TextView) findViewById(R.id.tv_game_name);
        tvRole = (TextView) findViewById(R.id.tv_role);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvGameStatus = (TextView) findViewById(R.id.tv_game_status);
        tvToolStatus = (TextView) findViewById(R.id.tv_tool_status);
    }

    /**
     * Overwritten by updateView whenever the info carries a non-empty title.
     */
    public void setTitle(String title) {
        tvGameName.setText(title);
    }

    public void updateView() {
        if (imResponseInfo != null) {
            // An empty title leaves whatever name was shown before.
            if (!TextUtils.isEmpty(imResponseInfo.title))
                tvGameName.setText(imResponseInfo.title);
            // setCompoundDrawables draws a drawable only within the bounds already set on it, so
            // each icon first gets bounds equal to its minimum size.
            Drawable defaultNameDrawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_game_name_normal);
            defaultNameDrawable.setBounds(0, 0, defaultNameDrawable.getMinimumWidth(),
                    defaultNameDrawable.getMinimumHeight());

            tvGameName.setCompoundDrawables(defaultNameDrawable, null, null, null);
            // Resets the name chip to grey, so a session that has recovered loses the red set by
            // an earlier update; the blocks below turn it red again if needed.
            tvGameName.setBackgroundResource(R.drawable.bg_toollist_item_name_grey);

            // The role and level lines are hidden rather than left blank when the value is empty.
            // For example, gamelevel "" gives GONE, while "30" shows the level label followed by
            // 30.
            if (imResponseInfo != null && !TextUtils.isEmpty(imResponseInfo.gameaccount)) {
                tvRole.setVisibility(View.VISIBLE);
                tvRole.setText("角色名：" + imResponseInfo.gameaccount);
            } else {
                tvRole.setVisibility(View.GONE);
            }
            if (imResponseInfo != null && !TextUtils.isEmpty(imResponseInfo.gamelevel)) {
                tvLevel.setVisibility(View.VISIBLE);

                tvLevel.setText("等级：" + imResponseInfo.gamelevel);
            } else {
                tvLevel.setVisibility(View.GONE);
            }

            // A page error, the game being offline or the flash-crash state each mark the game
            // line abnormal. Offline gets its own disconnected message, and the other two share
            // the page-abnormal message. For example, webstatus ERR with a normal gamestatus shows
            // the page-abnormal text in red.
            if (imResponseInfo.webstatus == EPageStatus.ERR.getValue()
                    || imResponseInfo.gamestatus == EGameStatus.GameOffLine.getValue()
                    || imResponseInfo.gamestatus == EGameStatus.FLASH_CRASH.getValue()) {
                if (imResponseInfo.gamestatus == EGameStatus.GameOffLine.getValue()) {
                    tvGameStatus.setText("游戏已掉线");
                } else {
                    tvGameStatus.setText("游戏页面异常");
                }
                Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_red_abnormal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());

                tvGameStatus.setCompoundDrawables(drawable, null, null, null);
                tvGameStatus.setTextColor(getResources().getColor(R.color.redItemName));

                Drawable drawableName = BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_game_name_normal);
                drawableName.setBounds(0, 0, drawableName.getMinimumWidth(),
                        drawableName.getMinimumHeight());
                tvGameName.setCompoundDrawables(drawableName, null, null, null);
                tvGameName.setBackgroundResource(R.drawable.bg_toollist_item_name_red);
            } else {
                // The normal game state does not touch the name chip, so it stays grey unless the
                // tool block below turns it red.
                tvGameStatus.setText("游戏页面正常");
                Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_green_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tvGameStatus.setCompoundDrawables(drawable, null, null, null);
                tvGameStatus.setTextColor(getResources().getColor(R.color.greyRunName));
            }
            // No tool selected and tool stopped both count as abnormal and turn the name chip red.
            // Every other macrostatus value is shown as running normally, in grey.
            if (imResponseInfo.macrostatus == EMacroStatus.MACRO_NONE.getValue() || imResponseInfo.macrostatus == EMacroStatus.MACRO_STOP.getValue()) {
                if (imResponseInfo.macrostatus == EMacroStatus.MACRO_NONE.getValue())
                    tvToolStatus.setText("未选择工具");
                else
                    tvToolStatus.setText("辅助工具停止");

                Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_red_abnormal);
                tvToolStatus.setTextColor(getResources().getColor(R.color.redItemName));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tvToolStatus.setCompoundDrawables(drawable, null, null, null);
                Drawable drawableName = BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_game_name_normal);
                drawableName.setBounds(0, 0, drawableName.getMinimumWidth(),
                        drawableName.getMinimumHeight());
                tvGameName.setCompoundDrawables(drawableName, null, null, null);
                tvGameName.setBackgroundResource(R.drawable.bg_toollist_item_name_red);
            } else {
                tvToolStatus.setText("辅助工具正常运行");
                tvToolStatus.setTextColor(getResources().getColor(R.color.greyRunName));
                Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(R.drawable.icon_green_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tvToolStatus.setCompoundDrawables(drawable, null, null, null);
            }

        }
    }

    @Override
    public void onClick(View view) {
        view.getId();

    }
}
