/*
 * Hosts one WebView screen that loads the URL passed in the launching intent and turns special
 * links into native actions. Links carrying fragment markers such as #panel, #add-card, #signin or
 * #delivery-home open other screens, return results or clear the delivery cart, and other schemes
 * go to external apps. Same-host and javascript links are reloaded with a token header read from
 * preferences, while links to other hosts load normally. On each page event, checkPageMeta reads
 * data and meta elements from the page to set the header title, the back or close button, the
 * back-history rule, the ticket count and whether a review popup shows. Logout runs as a chain:
 * the logout reply posts message 102 to ResultHandler, which clears sign-in state and calls app
 * init, and the init reply (103) opens the login screen.
 */
package com.renrito.cupping.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renrito.cupping.AppConstants;
import com.renrito.cupping.BaseActivity;
import com.renrito.cupping.R;
import com.renrito.cupping.api.Api;
import com.renrito.cupping.api.ApiRequest;
import com.renrito.cupping.core.delivery.DeliveryConstants;
import com.renrito.cupping.core.delivery.cart.CartStorage;
import com.renrito.cupping.core.delivery.ui.cart.DeliveryCartActivity;
import com.renrito.cupping.core.model.BaseModel;
import com.renrito.cupping.network.response.BaseResponse;
import com.renrito.cupping.network.response.ResInit;
import com.renrito.cupping.network.response.MemberInfo;
import com.renrito.cupping.review.ReviewDialog;
import com.renrito.cupping.screen.cardadditional.activity.CardAdditionalActivity;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.screen.member.activity.ActLogin;
import com.renrito.cupping.screen.mypage.inquiry.activity.InquiryActivity;
import com.renrito.cupping.util.DeepLinks;
import com.renrito.cupping.util.PreferenceStore;
import com.renrito.cupping.util.SignOutHelper;
import com.renrito.cupping.utils.DebouncedClickListener;
import com.renrito.cupping.utils.DeviceIdProvider;
import com.renrito.cupping.review.image.ImageFileHelper;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Callback;
import retrofit2.Response;

public class BaseWebViewActivity extends BaseActivity {

    /**
     * Handles window, dialog and file-chooser requests coming from page scripts.
     */
    public class CustomChromeClient extends WebChromeClient {

        @Override
        public boolean onCreateWindow(WebView webView, boolean in, boolean use, Message resultMsg) {
            WebView newWebView = new WebView(webView.getContext());
            // The new window is never shown, so its page opens in this view through the same
            // link handling.
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView window, String url) {
                    // Here webView is the parameter of onCreateWindow, which is this activity's
                    // view and not the new window; returning true keeps the throwaway window
                    // itself from loading anything.
                    if (!new CustomWebViewClient().handleUrl(webView, url)) webView.loadUrl(url);
                    return true;
                }
            });
            // Setting the new view on the transport and sending resultMsg is what hands the window
            // back to WebView; returning true reports that a window was created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        /**
         * Page alerts become a native dialog that closes only through the confirm button, which
         * confirms the JsResult so the page's alert call can return. When the activity is
         * finishing no dialog is shown, yet true is still returned.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            if(!isFinishing()) {
                new AlertDialog.Builder(BaseWebViewActivity.this, R.style.WebAlertTheme).setMessage(message).setCancelable(false).setPositiveButton(R.string.confirm, (dialog, which) -> {
                    result.confirm();
                    dialog.dismiss();
                }).show().setCanceledOnTouchOutside(false);
            }
            return true;
        }

        /**
         * Works like the alert dialog but adds cancel, which maps to result.cancel() so
         * window.confirm in the page gets false.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            if(!isFinishing()) {
                new AlertDialog.Builder(BaseWebViewActivity.this, R.style.WebAlertTheme).setMessage(message).setCancelable(false).setPositiveButton(R.string.confirm, (dialog, which) -> {
                    result.confirm();
                    dialog.dismiss();
                }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                    result.cancel();
                    dialog.dismiss();
                }).show().setCanceledOnTouchOutside(false);
            }
            return true;
        }

        /**
         * Returning false leaves window.prompt to WebView's default handling.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {}

        @Override
        public boolean onShowFileChooser (WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // A callback still pending from an earlier chooser is answered with null before it is
            // replaced, since the page waits on each callback until it receives a value.
            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(null);
            }
            uploadCallbackArray = filePathCallback;

            // Runtime permissions only exist from API 23, so older devices open the chooser at
            // once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                launchImageChooser();
            } else {
                requestImageChooserPermission();
            }
            return true;
        }

        /**
         * Opens the chooser only when read storage, write storage and camera are all granted;
         * otherwise it asks for all three under REQUEST_IMAGE_CHOOSER_PERMISSION_CODE, and
         * onRequestPermissionsResult carries on from there.
         */
        private void requestImageChooserPermission() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //버전 체크( 23이상일때만 구현놓은 부분 실행 )
                if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        || (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        || (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                    // PERMISSION_DENY is set after an earlier refusal; if the system will no
                    // longer show a rationale for write storage or camera, a toast says access was
                    // denied, but the permission request below is still made.
                    if(PreferenceStore.getPreferencesBoolean(BaseWebViewActivity.this, "PERMISSION_DENY", "WMPO")) {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Toast.makeText(BaseWebViewActivity.this, getString(R.string.webview_image_permission_denied), Toast.LENGTH_LONG).show();
                        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            Toast.makeText(BaseWebViewActivity.this, getString(R.string.webview_image_permission_denied), Toast.LENGTH_LONG).show();
                        }
                    }
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_IMAGE_CHOOSER_PERMISSION_CODE);
                } else {
                    launchImageChooser();
                }
            }
        }

    }

    /**
     * Routes every navigation through handleUrl and reads page metadata when a page starts and
     * finishes.
     */
    public class CustomWebViewClient extends WebViewClient {

        /**
         * Both overloads share handleUrl, so the routing rules are the same on every API level.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return handleUrl(view,url);
        }

        /**
         * String-based overload that WebView calls on API levels before 24.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view,url);
        }

        /**
         * Returns true when the URL was handled natively and WebView must not load it. Branches
         * are tested in order with contains, so a URL carrying two markers takes the first one
         * listed; a URL with both #panel and #signin opens a panel.
         */
        boolean handleUrl(WebView view, String url) {

            // Re-reads the current page's data and meta elements; the review check inside only
            // runs when url is the page already loaded.
            checkPageMeta(view, url);

            // market: and blank-prefixed links are handed to whatever app can view them;
            // startActivity throws ActivityNotFoundException if none can.
            if(url.startsWith("market:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }else if(url.startsWith("blank")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }else if(url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            }else if(url.contains("#panel")) {
                Intent intent = new Intent(BaseWebViewActivity.this, BaseWebViewActivity.class);
                intent.putExtra("isPanel", true);
                intent.putExtra("url", url);
                startActivity(intent);

                return true;
            }else if(url.contains("#add-card")) {
                // The page names a JavaScript function to call after a card is added: the text
                // between callback= and the first # is taken, so ...?callback=onCard#add-card
                // gives onCard. It travels as the function extra and runs as onCard() in
                // onActivityResult under CARD_ADD, so the callback query must come before the
                // first #.
                String callbackQuery = "callback=";
                String function = url.substring(url.indexOf(callbackQuery) + callbackQuery.length(), url.indexOf("#"));
                Intent intent = new Intent(BaseWebViewActivity.this, CardAdditionalActivity.class);
                intent.putExtra("FB", "point");
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("function", function);
                startActivityForResult(intent, CARD_ADD);
                return true;
            }else if(url.contains("#inquiry")) {
                Intent intent = new Intent(BaseWebViewActivity.this, InquiryActivity.class);
                startActivityForResult(intent, InquiryActivity.REQUEST_INQUIRY);
                return true;
            }else if(url.contains("#myticket")) {
                // CLEAR_TOP with SINGLE_TOP reuses an existing main screen and closes the
                // activities above it, this one included when it sits above that screen in the
                // task.
                Intent i = new Intent(BaseWebViewActivity.this, MainActivity.class);
                i.putExtra("useTick", true);
                i.putExtra("navigationID", R.id.navigation_home);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                return true;
            }else if(url.contains("#signin")) {
                // Reads the sign-in token from this URL's cookies, returns it to the caller with
                // result code 1, then wipes all cookies and closes. Cookie text is name=value
                // pairs split by semicolons, so names keep a leading space, which contains
                // tolerates: a=1; signinToken=xyz yields xyz. With no cookies getCookie gives
                // null, the split throws and the catch swallows it.
                String key = "signinToken";
                String signinToken = "";
                CookieManager cookieManager = CookieManager.getInstance();
                String cookie = cookieManager.getCookie(url);
                try {
                    String[] temp = cookie.split(";");
                    for(String str : temp) {
                        String[] pair = str.split("=", 2);
                        if (pair.length < 2) continue;
                        String queryName = pair[0];
                        String queryValue = pair[1];
                        if(queryName.contains(key)) {
                            signinToken = queryValue;
                            Intent intent = new Intent();
                            intent.putExtra("signinToken", signinToken);
                            setResult(1, intent);
                            CookieManager.getInstance().removeAllCookies(null);
                            CookieManager.getInstance().flush();
                            finish();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(url.contains("#gosignin")) {
                // IS_LOGIN of 0 means signed out, so the login screen opens and the page reloads
                // on success through onActivityResult; when signed in, the URL falls through to
                // the default at the end and loads normally.
                int isLogin = PreferenceStore.getPreferencesInt(BaseWebViewActivity.this, "IS_LOGIN", "WMPO");
                if (isLogin == 0) {
                    Intent intent = new Intent(BaseWebViewActivity.this, ActLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("REQUEST_CODE", ActLogin.REQUEST_LOGIN);
                    startActivityForResult(intent, ActLogin.REQUEST_LOGIN);
                    return true;
                }
            } else if(url.contains("#signout")) {
                // Marks that logout came from a page link, so the later init reply opens login
                // with REQUEST_FORCE_GATE; see ResultHandler.
                reLoginRequested = true;
                requestLogout();
                return true;
            } else if (url.contains("#gate-home")) {

                // When this screen was opened for account closing, the stored phone is dropped
                // before going home.
                if(from.equalsIgnoreCase("accountClosing")){
                    PreferenceStore.deletePreferences(BaseWebViewActivity.this, "PHONE", "WMPO");
                }

                // Sets the certificated flag on the stored member JSON and writes it back; with no
                // stored member Gson yields null and nothing is written.
                MemberInfo me = new com.google.gson.Gson().fromJson(PreferenceStore.getPreferencesString(BaseWebViewActivity.this, "MEMBER", "WMPO"), MemberInfo.class);
                if(me != null) {
                    me.certificated = 1;
                    PreferenceStore.setPreferencesString(BaseWebViewActivity.this, "MEMBER", new com.google.gson.Gson().toJson(me), "WMPO");
                }

                Intent i = new Intent(BaseWebViewActivity.this, MainActivity.class);
                i.putExtra("hasTag","#gate-home");
                i.putExtra("navigationID", R.id.navigation_home);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);

                // Cart tables are cleared only when this screen was opened with both storeId and
                // orderNumber. A phone number held in DeliveryConstants.TEMP_USER_PHONE is then
                // saved as PHONE and the holder emptied. The same block appears in the
                // delivery-home and doCommand branches.
                if (!"".equals(storeId) && !"".equals(orderNumber)) {
                    CartStorage.deleteAllOptionTable(BaseWebViewActivity.this);
                    CartStorage.deleteAllCartTable(BaseWebViewActivity.this);
                    if (DeliveryConstants.TEMP_USER_PHONE != null && !"".equals(DeliveryConstants.TEMP_USER_PHONE)) {
                        PreferenceStore.setPreferencesString(
                                BaseWebViewActivity.this, "PHONE", DeliveryConstants.TEMP_USER_PHONE, "WMPO");
                        DeliveryConstants.TEMP_USER_PHONE = "";
                    }
                }

                return true;

            } else if (url.contains("#ticket-home")) {

                // Returns to the ticket tab with the ticket count last read from the page's
                // usableTicketCount element, and closes this screen.
                Intent i = new Intent(BaseWebViewActivity.this, MainActivity.class);
                i.putExtra("hasTag","#ticket-home");
                i.putExtra("usableTicket", usableTicketCount);
                i.putExtra("navigationID", R.id.navigation_ticket);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();

                return true;
            } else if (url.contains("#delivery-home")) {

                // A keep-cart marker in the URL skips the cart cleanup; otherwise the same rules
                // as #gate-home apply.
                if(!url.contains("keep-cart")) {
                    if (!"".equals(storeId) && !"".equals(orderNumber)) {
                        CartStorage.deleteAllOptionTable(BaseWebViewActivity.this);
                        CartStorage.deleteAllCartTable(BaseWebViewActivity.this);
                        if (DeliveryConstants.TEMP_USER_PHONE != null && !"".equals(DeliveryConstants.TEMP_USER_PHONE)) {
                            PreferenceStore.setPreferencesString(
                                    BaseWebViewActivity.this, "PHONE", DeliveryConstants.TEMP_USER_PHONE, "WMPO");
                            DeliveryConstants.TEMP_USER_PHONE = "";
                        }
                    }
                }

                Intent i = new Intent(BaseWebViewActivity.this, MainActivity.class);
                i.putExtra("hasTag","#delivery-home");
                i.putExtra("navigationID", R.id.navigation_delivery);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();

                return true;

            } else if (url.contains("#complete")) {
                // Both branches behave the same: RESULT_OK goes to the caller and the screen
                // closes, whatever from holds.
                if (from != null && from.equals("Point")) {
                    setResult(Activity.RESULT_OK);
                    finish();
                    return true;
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                    return true;
                }
            } else if (url.contains("#gocart")) {
                // Opens the delivery cart and closes this screen.
                Intent intent = new Intent(BaseWebViewActivity.this, DeliveryCartActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                return true;
            } else if (url.contains("cupping") && url.contains("doCommand")) {
                // URLs containing both cupping and doCommand are passed to DeepLinks; the
                // type=4&value1=3 form first clears the cart under the same conditions as above.
                if(url.contains("type=4&value1=3")) {
                    if (!"".equals(storeId) && !"".equals(orderNumber)) {
                        CartStorage.deleteAllOptionTable(BaseWebViewActivity.this);
                        CartStorage.deleteAllCartTable(BaseWebViewActivity.this);
                        if (DeliveryConstants.TEMP_USER_PHONE != null && !"".equals(DeliveryConstants.TEMP_USER_PHONE)) {
                            PreferenceStore.setPreferencesString(
                                    BaseWebViewActivity.this, "PHONE", DeliveryConstants.TEMP_USER_PHONE, "WMPO");
                            DeliveryConstants.TEMP_USER_PHONE = "";
                        }
                    }
                }
                DeepLinks.setDeepLink(BaseWebViewActivity.this, url, -1, null);
                return true;
            } else if(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript")) {
                // Only javascript URLs and pages on the same host as the starting url are reloaded
                // here with the token header. Starting on host A, a link to host A gets the
                // header, while a link to host B returns false and WebView loads it without the
                // extra headers.
                if (url.startsWith("javascript") || isTokenHost(url)) {
                    view.loadUrl(url, headers);
                    return true;
                }
                return false;
            } else {
                // Any other scheme is parsed as an intent URI and its data part becomes a plain
                // VIEW intent. If no app handles it, intent: links open the store page for the
                // package named in the intent, ispmobile: links open a fixed store page, and
                // anything else is tried once more as a raw VIEW before giving up with false.
                Intent naverapp;
                try {
                    naverapp = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    return false;
                }
                // An intent URI without data has nothing to view, so WebView is left to handle it.
                if (naverapp.getDataString() == null || naverapp.getDataString().isEmpty()) {
                    return false;
                }
                Uri uri = Uri.parse(naverapp.getDataString());
                naverapp = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(naverapp);
                } catch (ActivityNotFoundException e) {
                    if(url.startsWith("intent:")) {
                        try {
                            Intent googleIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            String packageForFallbackUrl = googleIntent.getPackage();
                            googleIntent = new Intent(Intent.ACTION_VIEW);
                            googleIntent.setData(Uri.parse("market://details?id=" + packageForFallbackUrl));
                            startActivity(googleIntent);
                        } catch (URISyntaxException e1) {
                            e1.printStackTrace();
                        }
                    } else if(url.startsWith("ispmobile:")) {
                        try {
                            Intent googleIntent = new Intent(Intent.ACTION_VIEW);
                            googleIntent.setData(Uri.parse("market://details?id=kvp.jjy.MispAndroid320"));
                            startActivity(googleIntent);
                        } catch(Exception e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        try {
                            Uri parseUrl = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, parseUrl);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e1) {
                            e1.printStackTrace();
                            return false;
                        }
                    }
                }
                return true;
            }
            // Reached by the #signin branch whether or not a token was found, and by #gosignin
            // when already signed in; the default returns false, so WebView loads the URL.
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * A page whose URL carries #signout starts a logout as soon as it loads and keeps the
         * loading dialog up until the logout chain ends; any other page hides the dialog shown in
         * onCreate.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            checkPageMeta(view, url);
            if(url.contains("#signout")) {
                requestLogout();
            } else {
                hideLoadingDialog();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            checkPageMeta(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Records the failure with the app version name (empty if the lookup fails), the
            // WebView user agent and a local yyyy/MM/dd HH:mm timestamp joined by underscores,
            // then cancels, which stops the load.
            String versionName;
            try {
                PackageManager pm = getPackageManager();
                versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "";
            }
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
            String dateString = sdf.format(date);
            String userAgent = webView.getSettings().getUserAgentString();
            String info = "Android_7.6.0_" + versionName + "_" + userAgent + "_" + dateString;
            mTracker.send("Error", "SSL1", info);
            handler.cancel();
        }
    }

    /**
     * Processes Retrofit replies on the looper that was current when the activity was built, the
     * main thread, so the UI calls here run on the UI thread. Every message hides the loading
     * dialog first.
     */
    class ResultHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            hideLoadingDialog();

            switch (msg.what) {
                case 103: // 앱 초기화 응답
                    try {
                        BaseResponse<ResInit> baseResponse = (BaseResponse<ResInit>)msg.obj;
                        // A null body, which Retrofit gives for non-2xx replies, shows the generic
                        // failure alert.
                        if(null == baseResponse) {
                            openAlertPopup(getString(R.string.text_alert_4), null);
                            break;
                        }
                        if(null != baseResponse.result) {
                            int code = baseResponse.result.code;
                            String message = baseResponse.result.message;
                            String action = baseResponse.result.action;

                            // Code 1 sends the user to login and closes this screen;
                            // REQUEST_FORCE_GATE is used once after a page-started logout and the
                            // flag is reset, so a later init uses REQUEST_LOGIN. Other codes go to
                            // onException.
                            if(code == 1) {
                                Intent intent = new Intent(BaseWebViewActivity.this, ActLogin.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                if(reLoginRequested) {
                                    intent.putExtra("REQUEST_CODE", ActLogin.REQUEST_FORCE_GATE);
                                    reLoginRequested = false;
                                } else {
                                    intent.putExtra("REQUEST_CODE", ActLogin.REQUEST_LOGIN);
                                }
                                startActivityForResult(intent, ActLogin.REQUEST_LOGIN);
                                finish();
                            } else {
                                onException(code, message, action);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 102: // 로그아웃 응답
                    // Clears stored sign-in state and all WebView cookies, then asks for app init,
                    // whose 103 reply decides the next screen.
                    SignOutHelper.setPreferenceBySignOut(BaseWebViewActivity.this);
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                    requestAppInit();
                    break;

                default:
                    break;
            }
        }
    }

    private ImageView homeButton;
    private ImageView closeButton;

    private WebView webView;
    /**
     * Pending callback from onShowFileChooser; it must receive exactly one value, a Uri array or
     * null, and is cleared after that.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;
    /**
     * Single-Uri form of the callback, answered on the pre-Lollipop result path.
     */
    private ValueCallback<Uri> uploadCallback;

    /**
     * Starting URL from the intent; its host decides in isTokenHost which links get the token
     * header.
     */
    private String url;
    /**
     * 100 and 101 are permission requests answered in onRequestPermissionsResult; 1 is the chooser
     * activity answered in onActivityResult.
     */
    private static final int REQUEST_IMAGE_CHOOSER_PERMISSION_CODE = 100;
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE_CODE = 101;
    private static final int FILECHOOSER_ACTIVITY_REQUEST_CODE = 1;
    /**
     * file: URI of the camera target, returned to the page when the chooser reply carries no data.
     */
    private String photoPath;
    private File tempImageFile;
    /**
     * Holds the review popup; back presses under disableHistory dismiss it.
     */
    private ReviewDialog loadingDialog;
    /**
     * storeId and orderNumber default to empty, and the cart is cleared only when both came in the
     * intent.
     */
    private String storeId = "";
    private String orderNumber = "";
    /**
     * Prefix and folder of the last image file attempt, kept so the file can still be created once
     * storage permission is granted.
     */
    private String imageFileName;
    private File imageDirectory;
    private RelativeLayout headerLayout;
    private TextView titleView;
    /**
     * Last value read from the page's usableTicketCount element, passed on with #ticket-home.
     */
    private int usableTicketCount;
    private boolean isPanel = false;
    /**
     * Set from the page's disableHistory element; while true, back never walks history or leaves.
     */
    private boolean disableHistory = false;
    /**
     * Only ever set to true, so at most one review popup shows per activity instance.
     */
    private boolean reviewPopupShowing = false;
    /**
     * Caller tag from the intent; handleUrl checks it for accountClosing and Point.
     */
    private String from = "";
    /**
     * Extra request headers, holding one token entry, sent with the first load and with same-host
     * loads.
     */
    private Map<String, String> headers = new HashMap<>();
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Set by the #signout link so the init reply after logout opens login with REQUEST_FORCE_GATE.
     */
    private boolean reLoginRequested = false;
    /**
     * Toggled by page scripts through JsBridge; while false, onBackPressed ignores every press.
     */
    private boolean backButtonEnabled = true;
    ResultHandler resultHandler = new ResultHandler();

    @Override
    public AssetManager getAssets() {
        // Serves assets through getResources(), so assets and resources come from the same
        // Resources object.
        return getResources().getAssets();
    }

    /**
     * Hides the keyboard tied to the WebView's window; failures, such as when the view does not
     * exist yet, are only logged.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = null;
        try{
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(webView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    // 웹뷰내부에서 파일 업로드 지원
    private void launchImageChooser() {
        // The camera option is added only when a camera app exists and a target file could be
        // made; otherwise the chooser offers gallery content alone.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("photoPath", photoPath);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                // photoPath gets the file: form so getResultUri can hand it back as a Uri when the
                // camera returns no data.
                photoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        // Gallery picking is the main intent and the camera one is listed as an extra choice; the
        // reply comes to onActivityResult under FILECHOOSER_ACTIVITY_REQUEST_CODE.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        startActivityForResult(chooserIntent, FILECHOOSER_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Shows ReviewDialog at full width and content height over an 80 percent dim with a
     * transparent window background, and marks it as shown; skipped when the activity is going
     * away.
     */
    private void showReviewPopup() {
        if(!isFinishing() && !isDestroyed()) {
            reviewPopupShowing = true;
            loadingDialog = new ReviewDialog(this);
            loadingDialog.show();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.dimAmount = 0.8f;
            if(loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setAttributes(layoutParams);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /**
     * True when target's host equals the starting url's host, ignoring case; false when either
     * host or url is missing.
     */
    private boolean isTokenHost(String target) {
        String host = Uri.parse(target).getHost();
        return host != null && url != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Reads page values through evaluateJavascript, whose callbacks get JSON text: a string
     * arrives quoted, as "5", and a missing element yields null, which is why quotes are stripped
     * and null is tested. The calls run asynchronously, so the fields change after this method
     * returns.
     */
    private void checkPageMeta(WebView view, String url) {
        if (url != null && url.equals(view.getUrl())) {
            view.evaluateJavascript("document.querySelector('data[name=reviewPopup]').value", s -> {
                if (!reviewPopupShowing)
                    if (s != null && s.contains("1")) {
                        // A review request shows the popup at most three times in a 365-day window
                        // that starts at the first showing. The first request stores the time and
                        // count 1; later ones add one while the count is below 3; once more than
                        // 365 days (31,536,000,000 ms) have passed, the window restarts at count
                        // 1. Shown on days 0, 10 and 20, skipped on day 30, shown again on day
                        // 366.
                        Long now = System.currentTimeMillis();
                        String firstReviewDate = PreferenceStore.getPreferencesString(this, "REVIEW_DATE", "WMPO");
                        if (TextUtils.isEmpty(firstReviewDate)) {
                            PreferenceStore.setPreferencesString(this, "REVIEW_DATE", String.valueOf(now), "WMPO");
                            PreferenceStore.setPreferencesInt(this, "REVIEW_COUNT", 1, "WMPO");
                            showReviewPopup();
                        } else {
                            Long saveDate = Long.valueOf(firstReviewDate);
                            int reviewCount = PreferenceStore.getPreferencesInt(this, "REVIEW_COUNT", "WMPO");
                            if ((saveDate + (365L*24*60*60*1000)) < now){
                                PreferenceStore.setPreferencesString(this, "REVIEW_DATE", String.valueOf(now), "WMPO");
                                PreferenceStore.setPreferencesInt(this, "REVIEW_COUNT", 1, "WMPO");
                                showReviewPopup();
                            } else if (reviewCount < 3) {
                                PreferenceStore.setPreferencesInt(this, "REVIEW_COUNT", ++reviewCount, "WMPO");
                                showReviewPopup();
                            }
                        }
                    }
            });
        }

        // Any value other than the text true, a missing element included, turns history blocking
        // off.
        view.evaluateJavascript("document.querySelector('data[name=disableHistory]').value", s -> {
            if (s != null)
                disableHistory = s.replace("\"","").equals("true");
        });

        // A missing or non-numeric value makes parseInt throw, which keeps the previous count.
        view.evaluateJavascript("document.querySelector('data[name=usableTicketCount]').value", s -> {
            if (s != null) {
                try {
                    usableTicketCount = Integer.parseInt(s.replace("\"",""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Empty title content, the JSON text "", hides the header; a missing meta leaves the
        // header as it is; any other title shows the header with its quotes removed.
        view.evaluateJavascript("document.querySelector(\"meta[name='cupping:title']\").getAttribute(\"content\")", s -> {
            if (s != null) {
                try {
                    if (s.equals("\"\""))
                        headerLayout.setVisibility(View.GONE);
                    else if (!s.equals("null")) {
                        headerLayout.setVisibility(View.VISIBLE);
                        titleView.setText(s.replace("\"", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The action meta picks one button: back wins when the text contains both words, and with
        // neither word the buttons stay as they were.
        view.evaluateJavascript("document.querySelector(\"meta[name='cupping:action']\").getAttribute(\"content\")", s -> {
            if (s != null) {
                try {
                    if (s.contains("back")) {
                        homeButton.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.INVISIBLE);
                    } else if (s.contains("close")) {
                        homeButton.setVisibility(View.INVISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the app version, platform and device UUID to the init endpoint; a network failure
     * shows the alert here, while any reply, even one without a body, goes to ResultHandler as
     * message 103.
     */
    private void requestAppInit() {

        String version = AppConstants.APP_VERSION;
        DeviceIdProvider deviceIdProvider = new DeviceIdProvider(getApplicationContext());
        String uuid = deviceIdProvider.getDeviceUuid().toString();

        Api.init()
                .appInit(AppConstants.URL_WMPO_HOST, "android", version, uuid)
                .enqueue(new Callback<BaseResponse<ResInit>>() {
                    @Override
                    public void onFailure(retrofit2.Call<BaseResponse<ResInit> > call, Throwable e) {
                        e.printStackTrace();
                        hideLoadingDialog();
                        openAlertPopup(getString(R.string.text_alert_4), null);
                    }

                    @Override
                    public void onResponse(retrofit2.Call<BaseResponse<ResInit> > call, Response<BaseResponse<ResInit> > response) {
                        Message message = new Message();
                        message.obj = response.body();
                        message.what = 103;
                        resultHandler.sendMessage(message);
                    }
                });
    }

    /**
     * On API 23 and above, with all three permissions granted, it creates the temp file now;
     * otherwise it requests them under REQUEST_WRITE_EXTERNAL_STORAGE_CODE and the file is created
     * in onRequestPermissionsResult.
     */
    private void checkStoragePermissionAndCreateFile(String fileName, File storage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    || (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    || (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                if(PreferenceStore.getPreferencesBoolean(BaseWebViewActivity.this, "PERMISSION_DENY", "WMPO")) {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(BaseWebViewActivity.this, getString(R.string.webview_image_permission_denied), Toast.LENGTH_LONG).show();
                    } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        Toast.makeText(BaseWebViewActivity.this, getString(R.string.webview_image_permission_denied), Toast.LENGTH_LONG).show();
                    }
                }
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
            } else {
                try {
                    tempImageFile = File.createTempFile(fileName, ".jpg", storage);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private File createImageFile() throws IOException {
        // Names the image JPEG_yyyyMMdd_HHmmss_ in the shared Pictures folder; createTempFile adds
        // random digits and .jpg to that prefix.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        imageDirectory = storageDir;
        // On API 23 and above the file is made here only when permission is already granted;
        // otherwise tempImageFile is not set by this call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //버전 체크( 23이상일때만 구현 실행 )
            tempImageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        } else {
            checkStoragePermissionAndCreateFile(imageFileName, storageDir);
        }
        return tempImageFile;
    }

    /**
     * A reply without a data string is the camera case and maps to photoPath, or null if none was
     * set. A gallery pick gives its content URI directly on Lollipop and newer, and a file path
     * looked up by ImageFileHelper before that.
     */
    private Uri getResultUri(Intent data) {
        Uri result = null;
        if (data == null || TextUtils.isEmpty(data.getDataString())) {
            if (photoPath != null) {
                result = Uri.parse(photoPath);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                result = Uri.parse(data.getDataString());
            } else {
                result = Uri.parse("file:" + ImageFileHelper.Companion.getPathFromURI(this, data.getData()));
            }
        }

        return result;
    }

    @Override
    public void finish() {
        // Every close, including those from the bridge and handleUrl, uses the exit animation:
        // panels slide down, full screens slide out to the right.
        super.finish();

        if (isPanel)
            overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog);
        else
            overridePendingTransition(R.anim.hold, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK is routed by request code; any other result, for any request, answers
        // pending upload callbacks with null so the page's file input is released.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILECHOOSER_ACTIVITY_REQUEST_CODE:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (uploadCallbackArray == null) {
                            super.onActivityResult(requestCode, resultCode, intent);
                            return;
                        }

                        Uri result = getResultUri(intent);
                        // The page always gets a one-element array; if no Uri could be found, that
                        // element is null.
                        Uri[] uriArray = new Uri[] { result };
                        uploadCallbackArray.onReceiveValue(uriArray);
                        uploadCallbackArray = null;
                    } else {
                        if (uploadCallback == null) {
                            super.onActivityResult(requestCode, resultCode, intent);
                            return;
                        }

                        Uri result = getResultUri(intent);
                        uploadCallback.onReceiveValue(result);
                        uploadCallback = null;
                    }
                    break;
                case CARD_ADD: // 카드 추가 화면
                    try {
                        // Calls the page function named when #add-card opened the card screen, so
                        // onCard becomes onCard(); a null intent throws here and is caught.
                        webView.evaluateJavascript(intent.getStringExtra("function") + "()", (s) -> {});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case ActLogin.REQUEST_LOGIN: // 로그인 화면
                case InquiryActivity.REQUEST_INQUIRY: // 문의 화면
                    // After login or an inquiry the page reloads to show the new state.
                    webView.reload();
                    break;
            }
        } else {
            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(null);
            }
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
            }
            uploadCallbackArray = null;
            uploadCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the page has turned it off through the bridge. With
        // disableHistory it only closes the review dialog and never leaves; otherwise it walks
        // WebView history and leaves, with the panel or slide-out animation, once history is
        // empty.
        if(backButtonEnabled) {
            if (disableHistory) {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    super.onBackPressed();

                    if (isPanel)
                        overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog);
                    else
                        overridePendingTransition(R.anim.hold, R.anim.anim_slide_out_right);
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads isPanel, url, from, storeId and orderNumber from the intent, builds the header and
        // buttons, configures the WebView and loads url with the token header. Missing extras keep
        // the field defaults, so url stays null when none is given.
        super.onCreate(savedInstanceState);

        if(getIntent().hasExtra("isPanel"))
            isPanel = getIntent().getBooleanExtra("isPanel", false);

        // Panels slide up from the bottom; full screens slide in from the right.
        if (isPanel)
            overridePendingTransition(R.anim.slide_up_dialog, R.anim.hold);
        else
            overridePendingTransition(R.anim.anim_slide_in_right, R.anim.hold);

        setContentView(R.layout.activity_base_webview);

        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }

        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }

        if (getIntent().hasExtra("storeId")) {
            storeId = getIntent().getStringExtra("storeId");
        }

        if (getIntent().hasExtra("orderNumber")) {
            orderNumber = getIntent().getStringExtra("orderNumber");
        }

        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);

        if(isPanel)
            headerLayout.setBackgroundResource(R.drawable.round_top_15_white);
        else
            headerLayout.setBackgroundColor(Color.WHITE);

        titleView = (TextView) findViewById(R.id.tv_title);

        homeButton = (ImageView) findViewById(R.id.btn_navigation_home);
        // Home acts as back after setting result 0 (RESULT_CANCELED), so the history and
        // disableHistory rules still apply.
        homeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                setResult(0);
                onBackPressed();
            }
        });

        closeButton = (ImageView) findViewById(R.id.btn_navigation_icon);
        closeButton.setImageResource(R.drawable.btn_close);
        // Close leaves at once with result 0 and skips the history check.
        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                setResult(0);
                finish();
                if (isPanel)
                    overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog);
                else
                    overridePendingTransition(R.anim.hold, R.anim.anim_slide_out_right);
            }
        });

        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // Remote debugging of page content is on only for debuggable builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Together these let window.open and target=_blank reach onCreateWindow.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);

        // LOAD_NO_CACHE fetches pages from the network every time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Cookies, third-party ones included, are kept so the #signin branch can read the token
        // cookie.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        // The bridge is exposed to page scripts under the name in R.string.bridge_interface; see
        // JsBridge.
        webView.addJavascriptInterface(new JsBridge(this), getString(R.string.bridge_interface));
        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new CustomChromeClient());

        // The token is read once here and later loads reuse this map, so a token changed elsewhere
        // is not seen until a new instance opens.
        headers.put("token", PreferenceStore.getPreferencesString(this, "TOKEN", "WMPO"));
        // The user agent is the stored USER_AGENT text, a space, then WebView's default.
        webSettings.setUserAgentString(String.format("%s %s", PreferenceStore.getPreferencesString(this, "USER_AGENT", "WMPO"), WebSettings.getDefaultUserAgent(this)));
        // Loading starts only after the clients and headers are in place; the dialog shown next is
        // hidden in onPageFinished.
        webView.loadUrl(url, headers);
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before the activity pauses.
        hideSoftKeyboard();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // grantResults follows the request order READ, WRITE, CAMERA, and only the first two are
        // checked. A refusal is stored in PERMISSION_DENY for the toast on the next request, and
        // pending upload callbacks get null.
        switch (requestCode) {
            case REQUEST_IMAGE_CHOOSER_PERMISSION_CODE :
                // read external storage / write external storage / camera 접근권한 허용
                if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    launchImageChooser();
                } else {
                    PreferenceStore.setPreferencesBoolean(this, "PERMISSION_DENY", true, "WMPO");
                    if (uploadCallbackArray != null) {
                        uploadCallbackArray.onReceiveValue(null);
                    }
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(null);
                    }
                    uploadCallbackArray = null;
                    uploadCallback = null;
                }
                break;

            case REQUEST_WRITE_EXTERNAL_STORAGE_CODE :
                // read external storage / write external storage 접근권한 허용 요청 팝업
                if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    try {
                        if (imageFileName != null && !imageFileName.isEmpty()) {
                            tempImageFile = File.createTempFile(imageFileName, ".jpg", imageDirectory);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    PreferenceStore.setPreferencesBoolean(this, "PERMISSION_DENY", true, "WMPO");
                    if (uploadCallbackArray != null) {
                        uploadCallbackArray.onReceiveValue(null);
                    }
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(null);
                    }
                    uploadCallbackArray = null;
                    uploadCallback = null;
                }
                break;
        }
    }

    public void requestLogout() {
        // Needs a connection, or an alert shows. Otherwise it shows the loading dialog and posts
        // the raw logout reply to ResultHandler as message 102, which signs out locally and
        // re-runs init. A failed call or a thrown exception hides the dialog.
        if (!sSecurityHelper.isConnectingToInternet()) {
            openAlertPopup(getString(R.string.text_alert_3), null);
            return;
        }

        showLoadingDialog();

        try {
            Api.member(ApiRequest.HttpMethod.POST)
                    .logout(AppConstants.URL_WMPO_HOST)
                    .enqueue(new Callback<BaseModel>() {
                        @Override
                        public void onFailure(retrofit2.Call<BaseModel> call, Throwable e) {
                            e.printStackTrace();
                            hideLoadingDialog();
                            openAlertPopup(getString(R.string.text_alert_4), null);
                        }

                        @Override
                        public void onResponse(retrofit2.Call<BaseModel> call, Response<BaseModel> response) {
                            Message message = new Message();
                            message.obj = response;
                            message.what = 102;
                            resultHandler.sendMessage(message);
                        }
                    });
        } catch (Exception e) {
            hideLoadingDialog();
            e.printStackTrace();
        }
    }

    /**
     * Page scripts call these methods, and WebView runs them on its own background thread, not the
     * UI thread; the context argument is not kept.
     */
    public class JsBridge {
        JsBridge(Context context) {}

        /**
         * Returns the page's JSON text to the caller as the json extra with RESULT_OK and closes
         * this screen.
         */
        @JavascriptInterface
        public void getBalance(String json) {
            Intent intent = new Intent();
            intent.putExtra("json", json);
            setResult(RESULT_OK, intent);
            finish();
        }

        /**
         * Lets the page switch the back button on or off; onBackPressed ignores presses while it
         * is false.
         */
        @JavascriptInterface
        public void setBackButtonStatus(boolean status) {
            backButtonEnabled = status;
        }
    }
}
