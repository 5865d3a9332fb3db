/*
 * The screen for entering a game account: name, account, password, remark, a tab URL and a group,
 * with the last two typed or picked through EditSpinners. onCreate binds views, creates and
 * subscribes an AddGameAccountPresenter, reads the "tabList" extra, and then asks the presenter to
 * set up the view and fetch all groups. The presenter reaches the widgets through the contract
 * getters. While the URL is typed, a watcher shows or hides tvWrongTip. Page start and end go to
 * TCAgent in onResume and onPause, and the presenter is unsubscribed in onDestroy.
 */
package com.zalrezo.sszs.function.mygame;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.base.activity.BaseActivity;
import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;
import com.zalrezo.sszs.widget.view.SszsToolBar;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wrbug.editspinner.EditSpinner;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class AddGameAccountActivity extends BaseActivity implements AddGameAccountContract.View
{
    /**
     * The same label goes to TCAgent.onPageStart and onPageEnd, so both calls refer to one page.
     */
    public final String pageName = "添加游戏页面";
    @Bind(R.id.toolbar)
    SszsToolBar toolbar;

    @Bind(R.id.et_game_name)
    EditText etGameName;
    @Bind(R.id.et_game_account)
    EditText etGameAccount;
    @Bind(R.id.et_game_password)
    EditText etGamePassword;
    @Bind(R.id.et_account_remark)
    EditText etAccountRemark;


    @Bind(R.id.et_spinner_taburl)
    EditSpinner etSinnerTabUrl;
    @Bind(R.id.et_spinner_group)
    EditSpinner etSinnerGroup;

    @Bind(R.id.tv_wrong_tip)
    TextView tvWrongTip;

    Pattern pattern = Pattern.compile("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\#&%_\\./-~-|!]*)?", Pattern.CASE_INSENSITIVE);

    AddGameAccountContract.Presenter presenter;

    /**
     * Filled from the intent extra, which is null when the extra is absent; the presenter can
     * replace it through setTabList.
     */
    ArrayList<IMResponseInfo> tabList;

    @Override
    public ArrayList<IMResponseInfo> getTabList()
    {
        return tabList;
    }

    @Override
    public void setTabList(ArrayList<IMResponseInfo> tabList)
    {
        this.tabList = tabList;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        TCAgent.onPageStart(this, pageName);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        TCAgent.onPageEnd(this, pageName);

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_game_account_layout);
        ButterKnife.bind(this);
        presenter = new AddGameAccountPresenter(this);
        // The presenter is subscribed before it gets any other call, and this is paired with
        // unsubscribe in onDestroy.
        presenter.subscribe();
        // The list is read before initView and getAllGroup run, so getTabList already returns it
        // during those calls.
        tabList = getIntent().getParcelableArrayListExtra("tabList");
        presenter.initView();
        presenter.getAllGroup();

        etSinnerTabUrl.getEditText().addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String inputUrl = s.toString();
                String noCaseStr = inputUrl.toLowerCase();
                if (!noCaseStr.startsWith("http://") && !noCaseStr.startsWith("https://"))
                {
                    inputUrl = "http://" + inputUrl;
                }
                // Only this local copy gets the prefix; the text in the field stays as typed.
                if (getIsUrlMatch(inputUrl))
                {
                    tvWrongTip.setVisibility(View.GONE);
                }
                else
                {
                    tvWrongTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });


    }

    @Override
    public boolean getIsUrlMatch(String url)
    {
        // matches requires the whole string to fit the pattern, not just a part of it.
        return pattern.matcher(url).matches();
    }

    @OnClick({R.id.tv_save})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_save:
                // Saving is left to the presenter, which reads the entered values through the View
                // getters.
                presenter.uploadGameInfo();
                break;
        }

    }

    @Override
    public RxAppCompatActivity getRxActivity()
    {
        return this;
    }

    @Override
    public SszsToolBar getToolbar()
    {
        return toolbar;
    }

    @Override
    public EditText getEtGameName()
    {
        return etGameName;
    }

    @Override
    public EditText getEtGameAccount()
    {
        return etGameAccount;
    }

    @Override
    public EditText getEtGamePassword()
    {
        return etGamePassword;
    }

    @Override
    public EditText getEtAccountRemark()
    {
        return etAccountRemark;
    }

    @Override
    protected void onDestroy()
    {
        // The presenter is unsubscribed before the base activity finishes its own teardown.
        presenter.unsubscribe();
        super.onDestroy();

    }

    @Override
    public EditSpinner getEditSpinnerTabUrl()
    {
        return etSinnerTabUrl;
    }

    @Override
    public EditSpinner getEditSpinnerGroupName()
    {
        return etSinnerGroup;
    }
}
