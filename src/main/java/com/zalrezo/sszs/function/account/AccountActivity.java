/*
 * Shows the saved accounts from the local database in a vertical list and lets the user switch
 * between them. Tapping the current account just closes the screen. Tapping another one logs in
 * again through LoginPresenter with that account's stored name and password, using this activity
 * as the LoginContract.View. The add button opens the login screen, and back closes this one. Page
 * start and end are reported through TCAgent from onResume and onPause.
 */
package com.zalrezo.sszs.function.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.UserInfo;
import com.zalrezo.sszs.dao.UserDao;
import com.zalrezo.sszs.function.login.LoginContract;
import com.zalrezo.sszs.function.login.LoginPresenter;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.ui.activity.base.CYJHAppCompatActivity;
import com.zalrezo.sszs.ui.adapter.AccoutManagerAdapter;
import com.zalrezo.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.sql.SQLException;
import java.util.List;

public class AccountActivity extends CYJHAppCompatActivity implements LoginContract.View {

    @Bind(R.id.account_back)
    TextView accountBack;
    @Bind(R.id.account_add)
    TextView accountAdd;
    @Bind(R.id.account_top_layout)
    RelativeLayout accountTopLayout;
    @Bind(R.id.account_recycleview)
    RecyclerView accountRecycleview;
    private AccoutManagerAdapter accoutManagerAdapter;
    private List<UserInfo> accountList;
    /**
     * Created in onCreate, registered with the base activity through addHandler and returned from
     * getHandler.
     */
    Handler handler;


    //talkdata
    public final String pageName = "切换账号页面";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        handler = new Handler();
        addHandler(handler);
        // Binding must come before the RecyclerView is set up below, since the field is null until
        // then.
        ButterKnife.bind(AccountActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountRecycleview.setLayoutManager(linearLayoutManager);
        initadapter();

    }

    @Override
    protected void onResume() {
        super.onResume();
        /*talkdata*/
        TCAgent.onPageStart(this, pageName);
    }

    private void initadapter() {
        try {
            UserDao userdao = new UserDao();
            // Loads every saved account. If creating the DAO or querying throws SQLException, no
            // adapter is set, so the list stays empty and a toast says the accounts can't be read.
            accountList = userdao.queryForAll();
            accoutManagerAdapter = new AccoutManagerAdapter(this, accountList);
            accoutManagerAdapter.setOnItemClickLitener(new AccoutManagerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(UserInfo account, boolean isCurrent) {
                    if (isCurrent) {
                        finish();
                    } else {
                        // A fresh presenter is made for each tap, with this activity as its view,
                        // and the stored credentials are passed in directly rather than read from
                        // input fields.
                        LoginPresenter presenter = new LoginPresenter(AccountActivity.this);
                        presenter.login(account.UserName, account.password);
                    }
                }
            });
            accountRecycleview.setAdapter(accoutManagerAdapter);
        } catch (SQLException e) {
            e.printStackTrace();
            ToastUtil.showMidToast(this, "读取账号失败");
        }
    }


    @OnClick({R.id.account_back, R.id.account_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_back:
                finish();
                break;
            case R.id.account_add:
                // Finishing after opening the login screen removes this list from the back stack.
                IntentUtil.toLoginActivity(this);
                finish();
                break;
        }
    }

    @Override
    public RxAppCompatActivity getRxActivity() {
        return this;
    }

    @Override
    public EditText getEtAccount() {
        // This screen has no account or password fields, so both getters return null.
        return null;
    }

    @Override
    public EditText getEtPassword() {
        return null;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public TextView getTvToast() {
        return null;
    }

    @Override
    protected void onPause() {
        /*talkdata*/
        TCAgent.onPageEnd(this, pageName);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
