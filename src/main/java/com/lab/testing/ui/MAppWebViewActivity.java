/*
 * Shows a URL taken from the launching intent in a WebView inside a header activity, and manages
 * its loading, error and navigation states. onCreate reads the intent extras, records the first
 * URL in urlHistorys and calls initUI, which configures the WebView, installs a WebViewClient and
 * a WebChromeClient and loads the URL. The clients share state with the activity. isError links a
 * failed load to the error layout that is shown on progress updates, and links passed to
 * shouldOverrideUrlLoading go through checkAndGoto, which may finish the activity or consume the
 * link. onBackPressed steps back through web history until it reaches the first recorded URL, and
 * onDestroy detaches and destroys the WebView.
 */
package com.lab.testing.ui;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JSDKUtils;
import com.lab.testing.utils.JSystemUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.utils.MStringUtils;
import com.lab.testing.view.AnimationView;
import com.lab.testing.view.MAppWebViewActivityView;
import com.lab.testing.view.MarqueeTextView;

import java.util.List;

public class MAppWebViewActivity extends JBaseHeaderActivity implements MAppWebViewActivityView {
    @BindView(R.id.app_webview)
    WebView                                     webView;
    @BindView(R.id.layout_web_error)
    RelativeLayout                              errLayout;
    @BindView(R.id.web_refresh)
    TextView                                    btnRefresh;
    @BindView(R.id.my_progresss)
    ContentLoadingProgressBar                   progress;
    @BindView(R.id.loading_img)
    AnimationView                               loadingImg;
    @BindView(R.id.layout_web_loading)
    LinearLayout                                mLayoutWebLoading;
    @BindView(R.id.txt_revise)
    MarqueeTextView                             txt_revise;


    private String                              url;
    private String                              resourceId;
    private String                              downloadurl;
    /**
     * onReceivedError sets this and the refresh button clears it; onProgressChanged reads it to
     * decide whether errLayout is shown.
     */
    private boolean                             isError;
    /**
     * Index 0 holds the URL the activity was opened with, which onBackPressed compares against;
     * checkAndGoto appends every URL it sees.
     */
    private List<String>                        urlHistorys = Lists.newArrayList();
    /**
     * Comes from the intent extra; 1 shows txt_revise, and any other value, including the default
     * 0 when the extra is missing, hides it.
     */
    private int                                 flag        = 0;

    /**
     * True when the last file chooser request came through onShowFileChooser with an array
     * callback, false when it came through the single-Uri openFileChooser path.
     */
    private boolean                             release;

    private String fileName = "";
    private AnimationDrawable animationDrawable;

    @Override
    protected int requestLayout() {
        return R.layout.activity_app_web;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected boolean requestFinishBtn() {
        return true;
    }

    /**
     * Header button clicks act like the back key, so they also step back through web pages.
     */
    @Override
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // The navigation icon finishes the activity directly, unlike the back key, which first
        // steps back through web history.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            txt_revise.setVisibility(View.VISIBLE);
        } else {
            txt_revise.setVisibility(View.GONE);
        }
        txt_revise.setText(getString(R.string.title));

        url = getIntent().getStringExtra("url");
        downloadurl = getIntent().getStringExtra("dowloadurl");
        fileName = getIntent().getStringExtra("fileName");
        // Recorded before any load so that urlHistorys.get(0) in onBackPressed is always the start
        // page.
        addHistory(url);
        // A missing or empty title hides the title view; in that case onPageFinished sets the
        // title from the page instead, because it checks the same extra.
        if (getIntent().getStringExtra("title") == null || getIntent().getStringExtra("title").equals("")) {
            getTxtTitle().setVisibility(View.GONE);
        } else {
            setTitle(getIntent().getStringExtra("title"));
        }
        initUI();
    }

    @OnClick(R.id.txt_revise)
    void revise() {
    }

    private void addHistory(String url) {
        urlHistorys.add(url);
    }

    @Override
    public void initUI() {
        loadingImg.setImageResource(R.drawable.loading_anim);
        // The cache is cleared on every setup, so the page is fetched again instead of being
        // served from the WebView cache.
        webView.clearCache(true);
        // This only warns the user; loading still goes ahead, and a failure then shows up through
        // onReceivedError.
        if (!JSystemUtils.isNetworkConnected()) {
            JToastUtils.show(getString(R.string.no_network));
        }
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        // Exposes HtmlResource to page scripts as window.getHtml, the name that the script
        // injected in onPageFinished calls.
        webView.addJavascriptInterface(new HtmlResource(), "getHtml");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // The mixed content setting exists only from Lollipop on, hence the version check.
        if (JSDKUtils.hasLollipop()) {
            // https 页面中的 http 图片等照常显示，http 脚本不加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // The loading overlay is shown at every page start and hidden again in
                // onPageFinished.
                mLayoutWebLoading.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                mLayoutWebLoading.setVisibility(View.GONE);
                // The title extra is read again on every finished page, so the page title is used
                // only when the caller passed none.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    setTitle(webView.getTitle());
                }
                // 把页面 body 的 html 交给 getHtml 接口
                webView.loadUrl("javascript:window.getHtml.show(document.body.innerHTML);");

                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The flag only affects what onProgressChanged shows; the refresh button reloads
                // the failing URL and resets the flag.
                isError = true;
                btnRefresh.setClickable(true);
                // Each error replaces the listener, so refresh always retries the most recent
                // failing URL.
                btnRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.loadUrl(failingUrl);
                        btnRefresh.setClickable(false);
                        isError = false;
                    }
                });
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // resourceId is taken from every intercepted URL before checkAndGoto decides what
                // happens to it.
                resourceId = MStringUtils.spliteByUrl(url);
                // Returning true stops the WebView from loading the URL itself; returning false
                // lets it proceed.
                return checkAndGoto(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        // A local class, so its callbacks can reach the activity's views and the upload callback
        // setters.
        class MyWebChromeClient extends WebChromeClient {
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                openFileChooserImpl(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                openFileChooserImpl(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                openFileChooserImpl(uploadFile);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app handles the chooser and owns the
                // callback.
                openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // playMusic is called on every progress update; above 90 the animation's stopMusic
                // runs and isError decides errLayout's visibility, so a failed load that reaches
                // 100 shows errLayout.
                loadingImg.playMusic();
                if (newProgress > 90) {
                    loadingImg.stopMusic();
                    if (isError) {
                        errLayout.setVisibility(View.VISIBLE);
                    } else {
                        errLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The page's alert text appears in a native dialog that cannot be cancelled and
                // has a single button.
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setTitle("提示").setMessage(message).setPositiveButton("确定", null);
                b.setCancelable(false);
                b.create().show();

                // Confirming right away lets the script continue without waiting for the dialog,
                // and returning true stops the WebView from showing its own alert.
                result.confirm();
                return true;
            }
        }
        webView.setWebChromeClient(new MyWebChromeClient());
        if (MStringUtils.checkIsHorizontal(url)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        webView.loadUrl(url);
    }

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * Both setters only keep the callback; release records which kind of callback is currently
     * held.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        release = false;
        mUploadMessage = uploadMsg;
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        release = true;
        mUploadMessageForAndroid5 = uploadMsg;
    }

    /**
     * Every URL is appended to urlHistorys first, including links that end up finishing the
     * activity or being consumed.
     */
    private boolean checkAndGoto(WebView view, String url) {
        addHistory(url);
        JLogUtils.d("WebView URL=", url);

        MStringUtils.getUrlTitle(url);
        // A URL containing index.html or modelType=3 sets RESULT_OK and finishes, but execution
        // then continues into the modelType=2 and hit test checks below.
        if (url.contains("index.html") || url.contains("modelType=3")) {
            setResult(RESULT_OK);
            finish();
        } else if (url.contains("modelType=4")) {
            try {
                final String content = MStringUtils.decodeUrl(url);
                // For example, a decoded "a=1&content=xyz" splits into "a=1" and "xyz" and passes
                // the length check, while text without "&content=" yields one element and shows
                // the toast.
                String[] args = content.split("&content=");
                if (args == null || args.length < 2) {
                    JToastUtils.show("数据错误，无法转发");
                    return true;
                } else {
                    if (!TextUtils.isEmpty(args[1])) {
                        new Gson();
                    }
                }
            } catch (Exception e) {
                // Any exception while decoding shows the same toast; the link is still consumed by
                // the return true below.
                JToastUtils.show("数据错误，无法转发");
            }
            return true;
        }

        // modelType=2 links are consumed with no further action.
        if (url.contains("modelType=2")) {
            return true;
        }
        // The URL is loaded explicitly only when the WebView reports no hit test result; the false
        // return leaves navigation to the WebView.
        WebView.HitTestResult hit = view.getHitTestResult();
        if (!TextUtils.isEmpty(url) && hit == null) {
            view.loadUrl(url);
        }
        return false;
    }

    @Override
    public void releaseUI() {
    }

    public static class HtmlResource {
        @JavascriptInterface
        public void show(String html) {
            JLogUtils.i("HtmlSource",html);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Goes back in web history unless the current page is the first recorded URL. For example,
        // after opening A and visiting B, back returns to A, and the next back closes the activity
        // with RESULT_OK.
        if (webView.canGoBack() && !TextUtils.equals(webView.getUrl(), urlHistorys.get(0))) {
            webView.goBack();
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.clearCache(true);
        webView.clearHistory();
        // The WebView is removed from its parent before destroy, because destroy expects a view
        // that is no longer attached to the view hierarchy.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    /**
     * 检测网页是否带nohead
     * 例如：nohead=1/0
     */
    private boolean checkHeadIsVisible(String url) {
        // For example, "a=1&nohead=1&b=2" splits into "a=1" and "1&b=2", the part before the next
        // & is "1", so the result is true; only a nohead parameter preceded by & is found, and
        // otherwise the result is false.
        String[] args = url.split("&nohead=");

        if (args != null && args.length >= 2) {
            if (args[1].indexOf("&") < 0) {
                return TextUtils.equals(args[1], "1");
            } else {
                return TextUtils.equals(args[1].substring(0, args[1].indexOf("&")), "1");
            }
        }
        return false;
    }


}
