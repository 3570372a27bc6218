/*
 * Shows one deal as a web page in a WebView, with a native order button and a bottom sheet of
 * purchase options below it. onCreate reads the deal ID, and initWebView sets up the WebView,
 * bottom sheet and order button before calling loadDeal. loadDeal's network result fills the deal,
 * pay tools and categories, records the deal in the recent-deal list, loads the page with the
 * token header and adds the option fragment. Page navigation goes through UrlClient, which turns
 * intent, tel and hash-tag URLs into native screens, while ChromeClient handles pop-up windows,
 * alerts and file inputs. File inputs, camera capture and runtime permission requests share the
 * callback and temp-file fields, and onActivityResult and onRequestPermissionsResult finish those
 * flows.
 */
package com.renrito.cupping.core.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrito.cupping.BaseActivity;
import com.renrito.cupping.R;
import com.renrito.cupping.api2.ApiClients;
import com.renrito.cupping.common.dialog.ErrorDialog;
import com.renrito.cupping.common.dialog.ResponseHandler;
import com.renrito.cupping.api.service.DealApi;
import com.renrito.cupping.core.BaseWebViewActivity;
import com.renrito.cupping.network.request.ReqTicketOrder;
import com.renrito.cupping.network.request.ReqTicketOrderProduct;
import com.renrito.cupping.network.response.BaseResponse;
import com.renrito.cupping.network.response.MemberInfo;
import com.renrito.cupping.network.response.ResDeal;
import com.renrito.cupping.network.response.ResDealDetail;
import com.renrito.cupping.network.response.ResDetailedCategories;
import com.renrito.cupping.network.response.ResPayTools;
import com.renrito.cupping.network.response.ResProduct;
import com.renrito.cupping.screen.cardadditional.activity.CardAdditionalActivity;
import com.renrito.cupping.screen.main.MainActivity;
import com.renrito.cupping.screen.member.activity.ActLogin;
import com.renrito.cupping.screen.mypage.inquiry.activity.InquiryActivity;
import com.renrito.cupping.screen.purchase.activity.PurchaseActivity;
import com.renrito.cupping.option.sheet.BottomOptionFragment;
import com.renrito.cupping.util.CuppingUtil;
import com.renrito.cupping.util.DeepLinks;
import com.renrito.cupping.util.PreferenceStore;
import com.renrito.cupping.utils.DebouncedClickListener;
import com.renrito.cupping.review.image.ImageFileHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;

/**
 * Started with an int extra named dealID. RESULT_OK is set before closing when a purchase returns
 * RESULT_OK or the page reaches a #complete URL.
 */
public class DealDetailActivity extends BaseActivity {

    /**
     * Request code for PurchaseActivity. When that screen returns RESULT_OK, this screen passes
     * RESULT_OK on and closes as well.
     */
    public static final int BUY_TICKET = 1010;
    private WebView webView;
    private ConstraintLayout orderLayout, priceLayout;
    private TextView orderText, qtyText, priceText;
    private BottomSheetBehavior bottomSheet;
    /**
     * Null until loadDeal gets a response carrying a deal. orderFragment is created only after
     * this is set, so the order button's purchase branch reads its fields once it exists; JsBridge
     * and isDealHost check it for null.
     */
    private ResDeal deal = null;
    /**
     * Created in loadDeal after the deal arrives. Its current order list decides the button colour
     * and whether a tap on the expanded sheet opens the purchase screen.
     */
    private BottomOptionFragment orderFragment;
    private View dimView;
    /**
     * Holds only the token header. It goes with the first page load and with later loads whose
     * host matches the deal URL's host.
     */
    private Map<String, String> headers = new HashMap<>();
    /**
     * Holds the deal request so onDestroy can dispose of it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled with addAll in loadDeal and handed to PurchaseActivity as it stands; a second
     * successful load would append to it rather than replace it.
     */
    private ArrayList<ResPayTools> payTools = new ArrayList<>();
    /**
     * Filled the same way as payTools, and only when the response carries categories.
     */
    private ArrayList<ResDetailedCategories> categories = new ArrayList<>();

    // 사진 촬영용
    private String cameraUri;
    /**
     * On versions below API 23 createImageFile sets this directly. On newer versions
     * prepareImageFile sets it, or onRequestPermissionsResult does once the storage grants arrive.
     */
    private File tempImageFile;
    /**
     * Keeps the directory of the last request so the permission callback can create the file in
     * the same place.
     */
    private File pictureDirectory;
    /**
     * Keeps the prefix of the last request for the same permission callback.
     */
    private String photoFileName;
    /**
     * Answered and cleared by onActivityResult on versions below API 21, and by cancelFileChooser.
     * Within this class it is only ever set back to null.
     */
    private ValueCallback<Uri> singleFilePathCallback;
    /**
     * Set by onShowFileChooser. Each pending callback is answered once, with a result or with
     * null, and then cleared, so the page's file input can be used again.
     */
    private ValueCallback<Uri[]> multiFilePathCallback;

    /**
     * 권한이 있으면 임시 이미지 파일을 만들고, 없으면 권한을 요청
     */
    private void prepareImageFile(String prefix, File saveDir) {
        // Below API 23 permissions come with installation and this method does nothing;
        // createImageFile creates the file itself in that case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // With all three permissions granted, the file is created at once in saveDir. An
                // IOException is only printed, so tempImageFile keeps its earlier value.
                try {
                    tempImageFile = File.createTempFile(prefix, ".jpg", saveDir);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // shouldShowRequestPermissionRationale returns false both before the first request
                // and after the user chose not to be asked again, so this toast can also appear on
                // a first request.
                if (!shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(this, getString(R.string.webview_image_permission_denied), Toast.LENGTH_LONG).show();
                }else if(!shouldShowRequestPermissionRationale(CAMERA)){
                    Toast.makeText(this, getString(R.string.webview_image_permission_denied), Toast.LENGTH_LONG).show();
                }
                // Request code 101 routes the answer to the temp-file branch of
                // onRequestPermissionsResult, which creates the file from the saved prefix and
                // directory.
                requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA},
                        101);
            }
        }
    }

    /**
     * Create file with current timestamp name
     */
    private File createImageFile() throws IOException {
        // The prefix follows the pattern JPEG_yyyyMMdd_HHmmss_. createTempFile then adds its own
        // unique part and the .jpg suffix.
        photoFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Stored for onRequestPermissionsResult, which creates the file here after a permission
        // dialog.
        pictureDirectory = storageDir;

        // Below API 23 there is no runtime permission step, so the file is created directly and
        // any IOException reaches the caller.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tempImageFile = File.createTempFile(photoFileName, ".jpg", storageDir);
        } else {
            prepareImageFile(photoFileName, storageDir);
        }
        // On API 23 and up this returns whatever tempImageFile holds after prepareImageFile. That
        // is a new file only when all permissions were already granted.
        return tempImageFile;
    }

    /**
     * 이미지 선택 결과 Uri
     */
    private Uri getResultUri(Intent data) {
        // Stays null when the result has no data string and no camera file was recorded.
        Uri result = null;
        // An empty result intent is taken to mean the camera wrote its photo to the EXTRA_OUTPUT
        // file, whose file: URI was saved in cameraUri.
        if (data == null || TextUtils.isEmpty(data.getDataString())) {
            // 이미지 촬영으로 콜백
            if (cameraUri != null) {
                result = Uri.parse(cameraUri);
            }
        } else {
            // From API 21 the picked content URI is used as is. Older versions resolve it to a
            // path through ImageFileHelper and prefix it with file:.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                result = Uri.parse(data.getDataString());
            } else {
                String filePath = "file:" + ImageFileHelper.Companion.getPathFromURI(this, data.getData());
                result = Uri.parse(filePath);
            }
        }
        return result;
    }

    /**
     * 이미지 선택창 Open
     */
    private void openImageChooser() {
        // The camera intent is offered only when some app can handle image capture and a photo
        // file could be made.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("photoPath", cameraUri);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                // Stored as a file: URI so getResultUri can return it when the camera returns no
                // data intent.
                cameraUri = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                // Without a file the camera choice is dropped, and only the gallery choice
                // remains.
                takePictureIntent = null;
            }
        }

        // The chooser's main choice is any openable image through ACTION_GET_CONTENT. The camera
        // intent, when present, is added as an extra initial choice.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        // Request code 1 routes the picked image to the first case of onActivityResult.
        startActivityForResult(chooserIntent, 1);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(int dealID){
        // The loading dialog stays up until loadDeal's observer completes, fails or finds unusable
        // data, or until the offline check hides it.
        showLoadingDialog();

        webView = findViewById(R.id.webView);
        // Remote debugging of the page is turned on only for builds flagged debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Exposes JsBridge to page scripts under the name held in R.string.bridge_interface;
        // expandOption is its only callable method.
        webView.addJavascriptInterface(new JsBridge(), getString(R.string.bridge_interface));

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // With script-opened windows and multiple-window support both on, window.open requests
        // reach ChromeClient.onCreateWindow.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        // LOAD_NO_CACHE makes every page load come from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);

        webView.setWebViewClient(new UrlClient());
        webView.setWebChromeClient(new ChromeClient());

        // The token is stored in headers and sent only by loadUrl calls that pass this map.
        headers.put("token", PreferenceStore.getPreferencesString(this, "TOKEN", "WMPO"));
        // The user agent is the stored app agent, a space, then the system default WebView agent.
        webView.getSettings().setUserAgentString(String.format("%s %s", PreferenceStore.getPreferencesString(this, "USER_AGENT", "WMPO"), WebSettings.getDefaultUserAgent(this)));

        dimView = findViewById(R.id.dim);
        // frameLayout hosts the option fragment and is driven as the bottom sheet.
        bottomSheet = BottomSheetBehavior.from((FrameLayout) findViewById(R.id.frameLayout));

        // A peek height of 0 hides the sheet completely when collapsed.
        bottomSheet.setPeekHeight(0);
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When collapsed the button always shows the active colour. In any other state it
                // shows grey until the fragment holds at least one order line; before
                // orderFragment exists, non-collapsed states leave the background unchanged.
                orderLayout.post(() -> {
                    if (newState == STATE_COLLAPSED) {
                        orderLayout.setBackgroundResource(R.drawable.round_5_ff3333);
                    } else if (orderFragment != null) {
                        if (orderFragment.getOrder() != null && !orderFragment.getOrder().isEmpty()) {
                            orderLayout.setBackgroundResource(R.drawable.round_5_ff3333);
                        } else {
                            orderLayout.setBackgroundResource(R.drawable.round_5_e4e4e4);
                        }
                    }
                });
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The dim overlay tracks the sheet up to 0.7 alpha: an offset of 1.0 gives 0.7,
                // and 0.5 gives 0.35.
                dimView.setAlpha((float) (slideOffset * 0.7));
            }
        });

        // These views are bound after the sheet callback is registered. The callback only reads
        // orderLayout when the sheet state changes.
        orderLayout = findViewById(R.id.clOrder);
        priceLayout = findViewById(R.id.clPrice);
        orderText = findViewById(R.id.tvOrder);
        qtyText = findViewById(R.id.tvQty);
        priceText = findViewById(R.id.tvPrice);

        // Before orderFragment is added, taps do nothing. A first tap expands the sheet. A tap
        // while expanded either sends a logged-out user to ActLogin or, with a non-empty order,
        // opens the purchase screen.
        orderLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (orderFragment != null && orderFragment.isAdded()) {
                    if (bottomSheet.getState() == STATE_EXPANDED) {
                        // 로그인 여부
                        if (PreferenceStore.getPreferencesInt(DealDetailActivity.this, "IS_LOGIN", "WMPO") == 0) {
                            try {
                                Intent intent = new Intent();
                                intent.putExtra("REQUEST_CODE", ActLogin.REQUEST_LOGIN);
                                intent.setClass(DealDetailActivity.this, ActLogin.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivityForResult(intent, ActLogin.REQUEST_LOGIN);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With an empty order the tap has no effect, which matches the grey
                            // button set by changeButton.
                            if (orderFragment != null && orderFragment.getOrder() != null && !orderFragment.getOrder().isEmpty()) {
                                ArrayList<ReqTicketOrderProduct> orders = orderFragment.getOrder();
                                // Bundles the chosen lines with the deal's store, name, image,
                                // company, memo, location, pay tools and categories for
                                // PurchaseActivity.
                                ReqTicketOrder data = new ReqTicketOrder();
                                data.setOrders(orders);
                                data.setStoreID(deal.storeID);
                                data.setDealID(deal.ID);
                                data.setDealName(deal.name);
                                data.setStoreImgUrl(deal.image);
                                data.setCompanyName(deal.companyName);
                                data.setMemo(deal.memo);

                                // The flag is switched on only for the value 1; any other value
                                // leaves the request's default.
                                if(deal.isReserveInfo == 1){
                                    // 예약정보 필요
                                    data.setReservedInfoNeeded(true);
                                }

                                if(deal.isMemo == 1){
                                    // 요청사항 필요
                                    data.setRequestedInfoNeeded(true);
                                }

                                data.setPayTools(payTools);
                                data.setLat(deal.lat);
                                data.setLon(deal.lon);
                                data.setCategories(categories);

                                Intent intent = new Intent(DealDetailActivity.this, PurchaseActivity.class);
                                // orderType 1 and the ticketProducts extra go to PurchaseActivity.
                                // Its RESULT_OK under BUY_TICKET closes this screen too.
                                intent.putExtra("orderType",1);
                                intent.putExtra("ticketProducts",data);
                                startActivityForResult(intent, BUY_TICKET);
                            }
                        }
                    } else {
                        // Any state other than expanded, including collapsed and dragging, is
                        // answered by expanding the sheet.
                        bottomSheet.setState(STATE_EXPANDED);
                    }
                }
            }
        });
        // Runs last, after every view that loadDeal's callbacks touch has been bound.
        loadDeal(dealID);
    }

    private void loadDeal(int dealID){
        // When offline, the dialog is hidden, an alert is shown, and no request is made.
        if (!sSecurityHelper.isConnectingToInternet()){
            hideLoadingDialog();
            openAlertPopup(getString(R.string.text_alert_3),null);
            return;
        }

        // The request runs on the IO scheduler and delivers on the main thread. Adding it to
        // disposables lets onDestroy cancel it.
        disposables.add(ApiClients.getTicketClient().create(DealApi.class)
                .getDeal(dealID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse<ResDealDetail>>() {
                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Skips the dialogs once the activity is finishing.
                        if (!isFinishing()){
                            hideLoadingDialog();
                            ErrorDialog.showErrorMessage(DealDetailActivity.this, null,
                                    () -> null
                            );
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<ResDealDetail> resDealDetailBaseResponse) {
                        if (!isFinishing()){
                            if (resDealDetailBaseResponse.result != null) {
                                // Only result code 1 is treated as success. Any other code hides
                                // the dialog and hands the server result to ResponseHandler.
                                if (resDealDetailBaseResponse.result.code == 1) {
                                    // Deal, products and pay tools must all be present. Otherwise
                                    // the dialog is hidden and the page stays empty.
                                    if (resDealDetailBaseResponse.data != null && resDealDetailBaseResponse.data.deal != null && resDealDetailBaseResponse.data.products != null && resDealDetailBaseResponse.data.payTools != null) {
                                        deal = resDealDetailBaseResponse.data.deal;
                                        ArrayList<ResProduct> products = resDealDetailBaseResponse.data.products;
                                        if(resDealDetailBaseResponse.data.payTools!=null){
                                            payTools.addAll(resDealDetailBaseResponse.data.payTools);
                                        }

                                        if(resDealDetailBaseResponse.data.categories!=null){
                                            categories.addAll(resDealDetailBaseResponse.data.categories);
                                        }

                                        // Stamps the view time before saving, because
                                        // saveRecentDeal expires entries by this field.
                                        deal.time = System.currentTimeMillis();
                                        saveRecentDeal();
                                        if (!TextUtils.isEmpty(deal.purchaseText)) {
                                            orderText.setText(deal.purchaseText);
                                        }
                                        // First page load, carrying the token header. Later loads
                                        // through UrlClient keep the header only on the deal's
                                        // host.
                                        webView.loadUrl(deal.url, headers);
                                        orderFragment = new BottomOptionFragment();
                                        Bundle bundle = new Bundle();
                                        // limitCount is passed only when the deal has a limitType;
                                        // otherwise the fragment gets no limit argument.
                                        if(deal.limitType!=null){
                                            bundle.putInt("limitCount",deal.limitType.limitCount);
                                        }
                                        bundle.putParcelableArrayList("data", products);
                                        orderFragment.setArguments(bundle);
                                        // The button starts in the active colour as soon as the
                                        // options exist.
                                        orderLayout.setBackgroundResource(R.drawable.round_5_ff3333);
                                        // commitAllowingStateLoss lets the add proceed even after
                                        // the activity's state was saved, though the fragment may
                                        // then be missing after a restore.
                                        getSupportFragmentManager()
                                                .beginTransaction()
                                                .add(R.id.frameLayout, orderFragment)
                                                .commitAllowingStateLoss();
                                    }else hideLoadingDialog();
                                } else {
                                    hideLoadingDialog();
                                    // Hands the failed server result to ResponseHandler for this
                                    // activity.
                                    com.renrito.cupping.common.dialog.ResponseHandler.setResult(DealDetailActivity.this,resDealDetailBaseResponse.result);
                                }
                            } else hideLoadingDialog();
                        }
                    }
                }));
    }

    /**
     * Keeps the RECENT_TICKET list as JSON, newest first, with at most 50 entries and none older
     * than 7 days.
     */
    private void saveRecentDeal() {
        String tempList = PreferenceStore.getPreferencesString(this, "RECENT_TICKET", "WMPO");
        Gson gson = new Gson();
        ArrayList<ResDeal> dealList;
        try {
            Type type = new TypeToken<ArrayList<ResDeal>>(){}.getType();
            // Gson returns null for a missing or empty string, which starts a new list. A parse
            // error goes to the outer catch, which also starts over with just this deal.
            dealList = gson.fromJson(tempList, type);

            if (dealList == null) {
                // 리스트 신규 생성
                dealList = new ArrayList<ResDeal>();
                deal.time = System.currentTimeMillis();
                dealList.add(deal);
            } else {
                boolean isNew = true;
                // A matching ID is moved to the front with a fresh time. Viewing B in [A, B, C]
                // finds B at index 1, removes it and inserts it at 0, giving [B, A, C].
                for (int i = 0; i < dealList.size(); i++) {
                    // 기존 상품
                    if (dealList.get(i).ID == deal.ID) {
                        dealList.remove(i);
                        deal.time = System.currentTimeMillis();
                        dealList.add(0, deal);
                        isNew = false;
                    }
                }

                // 신규 상품
                if (isNew) {
                    deal.time = System.currentTimeMillis();
                    dealList.add(0, deal);
                }

                try {
                    // Removes only index 50. Adding one deal to a list of 50 drops the last entry,
                    // bringing it back to 50.
                    if (dealList.size() > 50) {
                        // 리스트 50개 제한
                        dealList.remove(50);
                    }
                    // Seven days is 604,800,000 ms. Walking backwards means each removal shifts
                    // only entries already checked.
                    for (int i = dealList.size() - 1; i >= 0; i--) {
                        // 최신순으로 정렬 되어 있기 때문에 역순으로 돌면서 7일 이상 된 time을 삭제
                        if (System.currentTimeMillis() - dealList.get(i).time > ((long) 1000 * 60 * 60 * 24 * 7)) {
                            dealList.remove(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            // 리스트 예외발생시 신규 생성
            dealList = new ArrayList<ResDeal>();
            deal.time = System.currentTimeMillis();
            dealList.add(deal);
            e.printStackTrace();
        }
        // Written back on every path, including the fallback list from the catch.
        PreferenceStore.setPreferencesString(this, "RECENT_TICKET", gson.toJson(dealList), "WMPO");
    }

    /**
     * Shows quantity and price in place of the label only while the fragment holds order lines;
     * quantity and price are used only then.
     */
    public void changeButton(int quantity, int price) {
        if (orderFragment != null) {
            if (orderFragment.getOrder() != null && !orderFragment.getOrder().isEmpty()) {
                qtyText.setText(getString(R.string.ticket_qty, quantity));
                // The price is formatted by CuppingUtil before it is put into the ticket_price
                // string.
                priceText.setText(getString(R.string.ticket_price, CuppingUtil.Companion.convertNumberToDecimalFormat(String.valueOf(price))));
                orderText.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                orderLayout.setBackgroundResource(R.drawable.round_5_ff3333);
            } else {
                orderText.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                orderLayout.setBackgroundResource(R.drawable.round_5_e4e4e4);
            }
        }else {
            orderText.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
            orderLayout.setBackgroundResource(R.drawable.round_5_e4e4e4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK runs the per-request handling. Result code 31 closes the screen, and any
        // other result cancels a pending file input.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // From API 21 the page's file input arrives through onShowFileChooser as a
                    // Uri[] callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (multiFilePathCallback == null) {
                            super.onActivityResult(requestCode, resultCode, data);
                            return;
                        }
                        // Always a single-element array, whose element is null when getResultUri
                        // finds no URI.
                        Uri result[] = new Uri[]{getResultUri(data)};
                        multiFilePathCallback.onReceiveValue(result);
                        multiFilePathCallback = null;
                    } else {
                        if (singleFilePathCallback == null) {
                            super.onActivityResult(requestCode, resultCode, data);
                            return;
                        }
                        Uri result = getResultUri(data);
                        singleFilePathCallback.onReceiveValue(result);
                        singleFilePathCallback = null;
                    }
                    break;
                // The card screen returns the callback name that handleUrl took from the page, and
                // it is called with no arguments: onCard becomes onCard(). Exceptions, such as a
                // null data intent, are only printed.
                case CARD_ADD:
                    try {
                        String funtion = data.getStringExtra("function");
                        webView.evaluateJavascript(funtion + "()", value -> { });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A completed purchase closes this screen and passes RESULT_OK back to its caller.
                case BUY_TICKET:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }

        }else if(resultCode==31){
            finish();
        } else {
            // When no file input is pending, this does nothing.
            cancelFileChooser();
        }
    }

    /** Answers a pending file input with no file, so the page's input is free again. */
    private void cancelFileChooser() {
        // Answering with null tells the WebView that the input was cancelled.
        if (multiFilePathCallback != null) {
            multiFilePathCallback.onReceiveValue(null);
        }

        if (singleFilePathCallback != null) {
            singleFilePathCallback.onReceiveValue(null);
        }

        // Both fields are cleared even when they were already null.
        multiFilePathCallback = null;
        singleFilePathCallback = null;
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen with the slide-out animation only when the sheet is collapsed;
        // otherwise it just collapses the sheet.
        if (bottomSheet.getState() == STATE_COLLAPSED) {
            finish();
            overridePendingTransition(R.anim.hold, R.anim.anim_slide_out_right);
        } else {
            bottomSheet.setState(STATE_COLLAPSED);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.hold);
        setContentView(R.layout.activity_deal_detail);

        // Defaults to -1 when the extra is missing.
        int dealID = getIntent().getIntExtra("dealID", -1);
        // A missing ID shows an alert whose button calls onBackPressed. initWebView still runs, so
        // the request is made with -1.
        if (dealID == -1) {
            openAlertPopup(getString(R.string.text_alert_4), new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onBackPressed();
                }
            });
        }
        initWebView(dealID);
    }

    @Override
    protected void onDestroy() {
        // Disposes the deal request so its observer no longer runs after the activity is
        // destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 101 comes from prepareImageFile. Only the first two results are checked, which
        // are read and write storage in the requested order.
        if (requestCode == 101) {
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                try {
                    tempImageFile = File.createTempFile(photoFileName, ".jpg", pictureDirectory);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 100) {
            // Request 100 comes from requestPermissionsAndPick. A grant opens the chooser;
            // anything else answers the page's input with null.
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openImageChooser();
            } else {
                cancelFileChooser();
            }
        }
    }

    /**
     * Page scripts call expandOption to open the sheet. It acts only once the deal is loaded,
     * marked with isPurchase 1, and the sheet exists.
     */
    private class JsBridge{

        @JavascriptInterface
        public void expandOption(){
            if (deal!=null && deal.isPurchase==1){
                if (bottomSheet!=null){
                    bottomSheet.setState(STATE_EXPANDED);
                }
            }
        }
    }

    /**
     * Both overloads route to handleUrl, whose true result stops the WebView from loading the URL
     * itself.
     */
    public class UrlClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        boolean handleUrl(WebView view, String url) {
            try {
                // Component and selector are cleared, so only the action, data and package pick
                // the target. An installed package is started. Otherwise its Play Store page opens
                // in the store app, and an intent without a package is consumed without launching
                // anything.
                if (url.startsWith("intent")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // 웹 페이지가 지정한 컴포넌트로 직접 실행되지 않도록 제거
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (intent.getPackage() != null) {
                            // 패키지의 실행 intent로 설치 여부 확인
                            PackageManager manager = getPackageManager();
                            Intent execIntent = manager.getLaunchIntentForPackage(intent.getPackage());

                            if (execIntent != null) {
                                // 어플리케이션이 설치되어 있으면 startActivity
                                startActivity(intent);
                            } else {
                                // 설치하기 위해 google store로 이동 (google play store로 부터 받음)
                                execIntent = new Intent(Intent.ACTION_VIEW);
                                execIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + intent.getPackage()));
                                execIntent.setPackage("com.android.vending");
                                startActivity(execIntent);
                            }
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }

                } else if (url.startsWith("tel:")) {
                    // Asks for confirmation first. Confirming opens the dialer with the number
                    // rather than calling it.
                    openPopup("", getString(R.string.text_store_14), new DebouncedClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            mCustomPopup.dismiss();
                        }
                    }, new DebouncedClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            mCustomPopup.dismiss();
                            try {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, getString(R.string.text_com_9), getString(R.string.text_com_8));
                    return true;
                }else if (url.contains("#panel")) {
                    // Opens the URL in BaseWebViewActivity in panel mode while this screen stays
                    // open.
                    Intent intent = new Intent(DealDetailActivity.this, BaseWebViewActivity.class);
                    intent.putExtra("isPanel", true);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    return true;
                } else if (url.contains("#add-card")) {
                    // The callback name is taken between callback= (9 characters) and the first #.
                    // For example, pay?callback=onCard#add-card gives onCard, which
                    // onActivityResult later calls.
                    int start = url.indexOf("callback=");
                    int end = url.indexOf("#");
                    String function = url.substring(start + 9, end);
                    Intent addCardIntent = new Intent(DealDetailActivity.this, CardAdditionalActivity.class);
                    addCardIntent.putExtra("FB", "point");
                    addCardIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    addCardIntent.putExtra("function", function);
                    startActivityForResult(addCardIntent, CARD_ADD);
                    return true;
                } else if (url.contains("#inquiry")) {
                    Intent intent = new Intent(DealDetailActivity.this, InquiryActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("#myticket")) {
                    // Returns to the home tab of MainActivity, clearing screens above it, with
                    // useTick set.
                    Intent intent = new Intent(DealDetailActivity.this, MainActivity.class);
                    intent.putExtra("useTick", true);
                    intent.putExtra("navigationID", R.id.navigation_home);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return true;
                } else if (url.contains("#gosignin")) {
                    // When already logged in, no branch returns, so the method returns false and
                    // the WebView loads the URL itself.
                    if (PreferenceStore.getPreferencesInt(DealDetailActivity.this, "IS_LOGIN", "WMPO") == 0) {
                        Intent loginIntent = new Intent(DealDetailActivity.this, ActLogin.class);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        loginIntent.putExtra("REQUEST_CODE", ActLogin.REQUEST_LOGIN);
                        startActivityForResult(loginIntent, ActLogin.REQUEST_LOGIN);
                        return true;
                    }
                } else if (url.contains("#gate-home")) {
                    // Marks the stored member as certificated = 1 before returning to the home
                    // tab.
                    Gson gson = new Gson();
                    String memberResult = PreferenceStore.getPreferencesString(DealDetailActivity.this, "MEMBER", "WMPO");
                    MemberInfo memberInfo = gson.fromJson(memberResult, MemberInfo.class);
                    if (memberInfo != null) {
                        memberInfo.certificated = 1;
                        PreferenceStore.setPreferencesString(DealDetailActivity.this, "MEMBER", gson.toJson(memberInfo), "WMPO");
                    }
                    Intent gateHomeIntent = new Intent(DealDetailActivity.this, MainActivity.class);
                    gateHomeIntent.putExtra("hasTag", "#gate-home");
                    gateHomeIntent.putExtra("navigationID", R.id.navigation_home);
                    gateHomeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(gateHomeIntent);
                    return true;
                } else if (url.contains("#ticket-home")) {
                    // Also finishes this screen after opening the ticket tab.
                    Intent ticketHomeIntent = new Intent(DealDetailActivity.this, MainActivity.class);
                    ticketHomeIntent.putExtra("hashTag", "#ticket-home");
                    ticketHomeIntent.putExtra("navigationID", R.id.navigation_ticket);
                    ticketHomeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(ticketHomeIntent);
                    finish();
                    return true;
                } else if (url.contains("#delivery-home")) {
                    // Also finishes this screen after opening the delivery tab.
                    Intent pointHomeIntent = new Intent(DealDetailActivity.this, MainActivity.class);
                    pointHomeIntent.putExtra("hashTag", "#delivery-home");
                    pointHomeIntent.putExtra("navigationID", R.id.navigation_delivery);
                    pointHomeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(pointHomeIntent);
                    finish();
                    return true;
                } else if(url.contains("#complete")){
                    // Closes without an animation and reports RESULT_OK to the caller.
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(0,0);
                    return true;
                } else if(url.contains("cupping") && url.contains("doCommand")) {
                    // URLs containing both cupping and doCommand are handed to DeepLinks, then
                    // this screen closes.
                    DeepLinks.setDeepLink(DealDetailActivity.this,url,-1,null);
                    finish();
                    return true;
                } else if (isDealHost(url)) {
                    // Same-host loads keep the token header; any other host is loaded without it.
                    view.loadUrl(url, headers);
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when an exception is thrown outside the intent branch, or for #gosignin
            // while logged in. The intent branch returns false itself when parsing or starting
            // fails.
            return false;
        }

        /**
         * Hosts are compared ignoring letter case. A URL with no host, or a deal without a URL,
         * never matches.
         */
        private boolean isDealHost(String url) {
            if (deal == null || TextUtils.isEmpty(deal.url) || url == null) {
                return false;
            }
            String dealHost = Uri.parse(deal.url).getHost();
            String host = Uri.parse(url).getHost();
            return dealHost != null && dealHost.equalsIgnoreCase(host);
        }
    }

    /**
     * Progress callbacks are ignored. Confirm and prompt dialogs fall back to the WebView
     * defaults.
     */
    public class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
            // The new WebView is never added to a layout. It exists only to catch the window's
            // first navigation.
            WebView newWebView = new WebView(view.getContext());
            // The new window is never shown, so its page opens in this view through the same
            // link handling.
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView window, String url) {
                    // handleUrl gets the visible view, so every load lands there. When it returns
                    // false, the URL is loaded there directly.
                    if (!new UrlClient().handleUrl(view, url)) view.loadUrl(url);
                    return true;
                }
            });
            // Passing the new WebView back through the transport message completes the window
            // request.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The dialog cannot be cancelled, so the page's script waits until the confirm button
            // calls result.confirm.
            if (!isFinishing())
                new AlertDialog.Builder(DealDetailActivity.this, R.style.WebAlertTheme)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                            result.confirm();
                            dialog.dismiss();
                        })
                        .show()
                        .setCanceledOnTouchOutside(false);
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // Returning false leaves confirm dialogs to the WebView's default handling.
            return false;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Returning false leaves prompt dialogs to the WebView's default handling.
            return false;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // An earlier pending input is answered with null before the new callback replaces it.
            if (multiFilePathCallback != null) {
                multiFilePathCallback.onReceiveValue(null);
            }
            multiFilePathCallback = filePathCallback;
            // Below API 23 there are no runtime permissions, so the chooser opens directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                openImageChooser();
            } else {
                requestPermissionsAndPick();
            }
            return true;
        }

        /**
         * Opens the chooser when all three permissions are held. Otherwise it asks for them under
         * request code 100, and onRequestPermissionsResult then opens the chooser or cancels the
         * input.
         */
        private void requestPermissionsAndPick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openImageChooser();
                } else {
                    // Uses the same rationale check as prepareImageFile, so the toast can also
                    // appear before a first request.
                    if (!shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(DealDetailActivity.this, getString(R.string.webview_image_permission_denied), Toast.LENGTH_LONG).show();
                    }else if(!shouldShowRequestPermissionRationale(CAMERA)){
                        Toast.makeText(DealDetailActivity.this, getString(R.string.webview_image_permission_denied), Toast.LENGTH_LONG).show();
                    }
                    requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA},
                            100);
                }
            }
        }
    }


}
