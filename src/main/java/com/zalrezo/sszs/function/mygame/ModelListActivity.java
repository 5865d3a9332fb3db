/*
 * Shows the mode list for a tool chosen on the tool list screen. onCreate reads the GameInfo from
 * the "gameInfo" extra, binds the views, and sets the title to the tool's name. It then creates a
 * ModelListPresenter, subscribes it before calling initView and getModelList, and unsubscribes it
 * in onDestroy. Its buttons close the screen, return to the tool list, or start the tool through
 * the presenter, and onResume and onPause mark the start and end of the page view for TCAgent.
 */
package com.zalrezo.sszs.function.mygame;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.base.activity.BaseActivity;
import com.zalrezo.sszs.bean.response.GameInfo;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Description:模式列表页
 */

public class ModelListActivity extends BaseActivity implements ModelListContract.View {

    ModelListContract.Presenter presenter;

    /**
     * TCAgent's page start and end calls both use this string, so they pair up under one page
     * name.
     */
    public final String pageName = "模式列表页面";

    GameInfo gameInfo;

    @Bind(R.id.return_toolList)
    TextView returnToolList;
    @Bind(R.id.tool_other_list)
    TextView toolOtherList;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_model)
    RecyclerView rvModel;
    @Bind(R.id.tv_start_tool)
    TextView tvStartTool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_list_layout);
        // Requires a "gameInfo" parcelable extra whose Tool is set, because the title line
        // dereferences Tool.ToolName.
        gameInfo = getIntent().getParcelableExtra("gameInfo");
        // Binding must come after setContentView so the views exist, and before tvTitle is used on
        // the next line.
        ButterKnife.bind(this);
        tvTitle.setText(gameInfo.Tool.ToolName);
        presenter = new ModelListPresenter(this);
        // The presenter is registered before its first request is made.
        presenter.subscribe();
        presenter.initView();
        presenter.getModelList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, pageName);
    }

    @OnClick({R.id.return_toolList, R.id.tool_other_list, R.id.tv_start_tool})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_toolList:
                finish();
                break;
            case R.id.tool_other_list:
                // Opens the tool list with the same GameInfo, which still holds the Tool chosen
                // before.
                IntentUtil.toGameToolListActivity(this, gameInfo);
                break;
            case R.id.tv_start_tool:
                presenter.startTool();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, pageName);
    }

    @Override
    public RxAppCompatActivity getRxActivity() {
        return this;
    }

    @Override
    public RecyclerView getRvModel() {
        return rvModel;
    }

    @Override
    public GameInfo getGameInfo() {
        return gameInfo;
    }

    @Override
    protected void onDestroy() {
        // The presenter is unregistered before the activity finishes tearing down.
        presenter.unsubscribe();
        super.onDestroy();
    }
}
