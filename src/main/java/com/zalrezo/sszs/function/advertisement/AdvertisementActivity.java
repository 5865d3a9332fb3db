/*
 * Shows a web page inside an embedded WebView, with a back button that closes the screen. onCreate
 * sets the layout, binds the fields and sets url, then initview configures the WebView and starts
 * the load. Page start and end are reported to TCAgent, paired on resume and pause under the same
 * pageName.
 */
package com.zalrezo.sszs.function.advertisement;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrezo.sszs.R;
import com.tendcloud.tenddata.TCAgent;

public class AdvertisementActivity extends Activity {
    private String url;
    public final String pageName = "广告页";
    @Bind(R.id.return_toolList)
    TextView returnToolList;
    @Bind(R.id.activity_clickegg_webview)
    WebView activityClickeggWebview;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // url must be set before initview, because loadUrl reads it there.
        url = "http://help.example/Feedback.aspx";
        initview();
    }
    /**
     * Pairs with onPageEnd in onPause, so each visible stretch of this screen is reported as one
     * page view.
     */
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
    private void initview() {
        activityClickeggWebview.getSettings().setJavaScriptEnabled(true);//设置WebView属性，能够执行Javascript脚本
        activityClickeggWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置是否启用本地缓存
        // Network images stay blocked while the first page loads so text renders first;
        // onPageFinished lifts the block.
        activityClickeggWebview.getSettings().setBlockNetworkImage(true);
        activityClickeggWebview.loadUrl(url);
        activityClickeggWebview.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
                view.loadUrl(url);
                // Loading the link itself and returning true keeps every clicked link inside this
                // WebView instead of handing it to a browser.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // This runs after every page finish, but the block is only set once, so later
                // pages load images at once.
                activityClickeggWebview.getSettings().setBlockNetworkImage(false);
            }
        });
        activityClickeggWebview.setWebChromeClient( new WebChromeClient());
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Bound to the back button through the generated binder; it only closes this screen.
     */
    @OnClick (R.id.return_toolList)
    public void onClick() {

        finish();
    }
}
