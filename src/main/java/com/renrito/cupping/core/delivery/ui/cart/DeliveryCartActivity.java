/*
 * Shows the delivery cart stored in the local CartStorage tables, lets the user change quantities
 * or delete rows, and hands off to the purchase screen for pickup or delivery. On open and on
 * pull-to-refresh, checkCartOnServer asks the readyToOrder endpoint for the store's current
 * delivery fee and writes it into the local rows. refreshCart then rebuilds the in-memory list
 * from the database and runs the button and price updates. updateTotalPrice ends by requesting the
 * fee again, and only a completed fee request sets isReadyToOrder, so both order buttons do
 * nothing while a request is pending. Quantity edits go to the database at once, and their new
 * totals pass through a debounced subject that triggers one more fee request.
 */
package com.renrito.cupping.core.delivery.ui.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrito.cupping.R;
import com.renrito.cupping.api2.ApiClients;
import com.renrito.cupping.common.dialog.ErrorDialog;
import com.renrito.cupping.common.dialog.ResponseHandler;
import com.renrito.cupping.core.delivery.DeliveryBaseActivity;
import com.renrito.cupping.core.delivery.adapter.DeliveryCartAdapter;
import com.renrito.cupping.core.delivery.cart.CartItem;
import com.renrito.cupping.core.delivery.cart.CartOption;
import com.renrito.cupping.core.delivery.cart.CartStorage;
import com.renrito.cupping.core.delivery.listener.SelectionListener;
import com.renrito.cupping.core.delivery.api.OrderApi;
import com.renrito.cupping.core.delivery.model.CartResponse;
import com.renrito.cupping.core.delivery.model.detail.CartOptions;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.network.response.BaseResponse;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity;
import com.renrito.cupping.screen.purchase.activity.PurchaseActivity;
import com.renrito.cupping.utils.AppVersionInfo;
import com.renrito.cupping.utils.DebouncedClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class DeliveryCartActivity extends DeliveryBaseActivity {

    /**
     * Value of the "from" extra; when it equals "H", the more button opens the store detail screen
     * instead of simply closing the cart.
     */
    private String fromScreen;

    private RecyclerView recyclerView;
    private LinearLayout moreButton;

    private LinearLayout deliveryChargeLayout;
    private TextView deliveryChargeText;

    private LinearLayout orderPriceLayout;
    private TextView totalPriceText;

    private TextView minimumPriceText;
    private TextView maximumCountText;

    private LinearLayout pickupOrderButton;
    private LinearLayout deliveryOrderButton;

    private LinearLayout noDataLayout;
    private LinearLayout contentLayout;

    private SwipeRefreshLayout swipeRefreshLayout;

    private AlertDialog.Builder alertDialogBuilder;

    private LinearLayout validateLayout;

    private DeliveryCartAdapter cartAdapter;
    /**
     * In-memory mirror of the cart, one CartOptions per cart row with its options attached. The
     * adapter holds this same list, so it is changed in place and followed by a notify call, never
     * replaced.
     */
    private ArrayList<CartOptions> cartItems;

    /**
     * Sum over rows of (sum of option prices × orderCount), set by updateTotalPrice and sent as
     * the amount of readyToOrder requests.
     */
    private int totalPrice;

    /**
     * Receives the new total after each quantity change or delete; the subscription in onCreate
     * debounces it into a single fee request.
     */
    PublishSubject<Integer> orderCountSubject = PublishSubject.create();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Last positive fee returned for a delivery store, or 0; passed to the purchase screen as
     * "feeForDelivery".
     */
    private int deliveryFee = 0;
    /**
     * Gate for both order buttons: cleared whenever the cart changes or is re-checked, and set
     * again only in fetchDeliveryFee's onComplete.
     */
    private boolean isReadyToOrder = false;
    private LinearLayout deliveryDiscountNotice;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content view
        setContentView(R.layout.act_delivery_cart);

        // bind toolbar
        findViewById(R.id.cl_header_options).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_header_title)).setText(R.string.text_cart_title);
        findViewById(R.id.iv_header_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                onBackPressed();
            }
        });

        // Read once here; only the more button's click handler uses it.
        fromScreen = getIntent().getStringExtra("from");

        recyclerView = findViewById(R.id.recyclerView);
        moreButton = findViewById(R.id.btn_more);
        deliveryChargeText = findViewById(R.id.tv_delivery_charge);
        deliveryChargeLayout = findViewById(R.id.ll_delivery_charge);
        orderPriceLayout = findViewById(R.id.ll_delivery_order_price);
        totalPriceText = findViewById(R.id.tv_total_price);
        minimumPriceText = findViewById(R.id.tv_minimum_price);
        maximumCountText = findViewById(R.id.tv_maximum_count);
        pickupOrderButton = findViewById(R.id.btn_pickup_order);
        deliveryOrderButton = findViewById(R.id.btn_delivery_order);
        noDataLayout = findViewById(R.id.ll_nodata);
        contentLayout = findViewById(R.id.ll_content);
        swipeRefreshLayout = findViewById(R.id.swipeContainer);
        validateLayout = findViewById(R.id.ll_validate);
        NestedScrollView scrollView = findViewById(R.id.scrollview);
        ConstraintLayout header = findViewById(R.id.header);
        deliveryDiscountNotice = findViewById(R.id.ll_delivery_discount_notice);

        cartItems = new ArrayList<>();
        // The adapter receives the same list instance that refreshCart and the delete dialog later
        // change.
        cartAdapter = new DeliveryCartAdapter(this, cartItems);

        // Handles the adapter's row taps: "del" opens a confirmation, while "minus" and "plus"
        // change the count by one in both the database and the in-memory row.
        cartAdapter.mSelectListListener = new SelectionListener() {
            @Override
            public void onSelectItem(String tag, int position) {
                // A position can be stale if the list was cleared, for example by a
                // pull-to-refresh, after the row was bound.
                if (cartItems.size() <= position) return;

                long cartId = cartItems.get(position).cartData.cartID; // 카트 아이템 아이디

                // 장바구니 아이템 삭제
                if ("del".equals(tag)) {
                    showDeleteConfirm(getString(R.string.text_cart_13), position, cartId); // 삭제 팝업노출
                }
                // 아이템 감소 터치
                if ("minus".equals(tag)) {
                    // Quantity never drops below 1; removing a row goes through "del" instead.
                    if (1 == cartItems.get(position).cartData.orderCount) return;
                    isReadyToOrder = false;

                    // The database is updated with a delta of -1 before the in-memory count, so a
                    // later refreshCart reads the same value the screen shows.
                    CartStorage.updateCartTable(DeliveryCartActivity.this, cartId,-1); // 즉시 반영(-1)
                    cartItems.get(position).cartData.orderCount--;

                    cartAdapter.notifyItemChanged(position);
                    updateTotalPrice();
                    orderCountSubject.onNext(totalPrice);
                }
                // 아이템 증가 터치
                if ("plus".equals(tag)) {
                    // Quantity is capped at 99; a tap at 99 changes nothing.
                    if (99 == cartItems.get(position).cartData.orderCount) return;
                    isReadyToOrder = false;

                    CartStorage.updateCartTable(DeliveryCartActivity.this, cartId,1); // 즉시 반영(+1)
                    cartItems.get(position).cartData.orderCount++;

                    cartAdapter.notifyItemChanged(position);
                    updateTotalPrice();
                    orderCountSubject.onNext(totalPrice);

                }
                // Runs for every tag, including "del" before the user has confirmed, and re-reads
                // the pickup availability from the database.
                updatePickupButton();
            }
        };

        // Taps within 300 ms collapse into one request: totals of 7000, 10500 and 14000 sent 100
        // ms apart reach fetchDeliveryFee only as 14000. debounce emits on a background scheduler,
        // so observeOn moves the view updates back to the main thread.
        disposables.add(orderCountSubject.debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(amount -> {
            fetchDeliveryFee(amount);
        }));

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(cartAdapter);

       moreButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // 상세 화면으로 가서 새로 장바구니 이뤄져야 할 때
                if ("H".equals(fromScreen)) {
                    CartItem cartItem = CartStorage.selectOneCartTable(DeliveryCartActivity.this);

                    Intent intent = new Intent();
                    intent.setClass(DeliveryCartActivity.this, StoreDetailedActivity.class);
                    intent.putExtra("id", String.valueOf(cartItem.storeID));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The result comes back as request 1001, and onActivityResult compares the
                    // database with cartItems to decide whether to re-check.
                    startActivityForResult(intent, 1001);
                }
                else {
                    // RESULT_OK tells the calling screen that the user asked to add more items.
                    setResult(Activity.RESULT_OK);
                    onBackPressed();
                }
            }
        });

        // 픽업 주문 하기 버튼 클릭
        pickupOrderButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // isSelected() true is the disabled state set by updatePickupButton when the store
                // has no pickup.
                if (!isReadyToOrder) return;               // 픽업 호출 사용가능한 상태가 아니라면 아무일도 일어나지 않는다.
                if (pickupOrderButton.isSelected()) return;  // 선택 가능상태가 아니라면 아무일도 일어나지 않는다.

                startPurchase("P");
            }
        });

        deliveryOrderButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // 딜리버리 호출 사용 가능한 상태가 아니라면 아무일도 일어나지 않는다.
                if (!isReadyToOrder) return;
                // isSelected() true is the disabled state set by updateDeliveryButton when the
                // store has no delivery.
                if (deliveryOrderButton.isSelected()) return;

                startPurchase("D");
            }
        });

        // 새로고침
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared first so stale quantities are not shown while the server check
                // runs; refreshCart refills them.
                cartItems.clear();
                cartAdapter.notifyDataSetChanged();

                // 스토어 최신 정보와 장바구니의 정보가 동일한지 확인하는 과정
                checkCartOnServer();
            }
        });

        // 장바구니 및 옵션테이블 업데이트
        checkCartOnServer();
    }

    /**
     * 로컬 DB의 장바구니를 다시 읽어 화면을 갱신한다
     */
    private void refreshCart() {
        // 장바구니 및 옵션테이블 조회(기존 데이터 query)
        ArrayList<CartItem> carts = CartStorage.selectAllCartTable(this);
        // An empty or missing cart shows only the no-data layout and skips every price and fee
        // update, so no readyToOrder request starts from here.
        if (null == carts || 0 == carts.size()) {
            noDataLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
        else {

            // The first row supplies the store-wide flags read below (delivery, pay type and
            // discounts).
            CartItem cartItem = carts.get(0);

            noDataLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            // Cleared before refilling, so repeated refreshes never duplicate rows.
            if (!cartItems.isEmpty()) cartItems.clear();

            // retrieve cart data from local db and put it on new ArrayList
            for (CartItem item : carts) {
                CartOptions cartOptions = new CartOptions();
                cartOptions.cartData = item;
                cartItems.add(cartOptions);
            }
            // retrieve goods options from local db and conjoin it with carts
            for (CartOptions item : cartItems) {
                // Each row's options are loaded by its cartID and attached as a new ArrayList.
                ArrayList<CartOption> retrievedOptions = CartStorage.selectAllOptionTable(this, item.cartData.cartID);
                ArrayList<CartOption> mutableList = new ArrayList<>();
                mutableList.addAll(retrievedOptions);

                item.options = mutableList;
            }

            cartAdapter.notifyDataSetChanged();

            // The charge row is hidden for stores without delivery or with pay type 3. Otherwise
            // it is left unchanged here, and fetchDeliveryFee decides later whether it is visible.
            if (cartItem.isDelivery != 1) {
                deliveryChargeLayout.setVisibility(View.GONE);
            }
            else if (3 == cartItem.deliveryPayType){
                deliveryChargeLayout.setVisibility(View.GONE);
            }

            // 배달할인 or 픽업 할인이 적용된 경우
            if (0 < cartItem.deliverySaleValue || 0 < cartItem.pickupSaleValue) {
                deliveryDiscountNotice.setVisibility(View.VISIBLE);
            }
            else {
                deliveryDiscountNotice.setVisibility(View.GONE);
            }

            // Button states come first, because updateTotalPrice ends with a fee request whose
            // completion re-enables ordering.
            updateDeliveryButton();
            updatePickupButton();
            updateTotalPrice();

        }

        // swipeRefreshLayout refresh 처리
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Null is treated as 0; the number is formatted by AppVersionInfo.getDecimalFormat and placed
     * into the text_cart_8 string.
     */
    private String formatPrice(Integer value) {
        if(value == null) {
            value = 0;
        }
        return getString(R.string.text_cart_8, AppVersionInfo.getDecimalFormat(String.valueOf(value) ));
    }

    // 장바구니 호출
    private void checkCartOnServer() {
        // Ordering stays blocked from here until a later fee request completes.
        isReadyToOrder = false;
        showLoading3();

        CartItem cartItem = CartStorage.selectOneCartTable(this);
        ResAddress selectAddr = AddressManager.getCurrentAddress(this);
        // Coordinates stay 0 unless the current address has both latitude and longitude above 0.
        double latitude = 0;
        double longitude = 0;
        if (null != selectAddr && selectAddr.latitude > 0 && selectAddr.longitude > 0) {
            latitude = selectAddr.latitude;
            longitude = selectAddr.longitude;
        }

        // With no cart row there is nothing to check, so the empty layout is shown without a
        // request.
        if (null == cartItem) {
            // 화면 접근시 빈 장바구니
            refreshCart();
            hideLoading3();
            return;
        }

        // Sends the totalPrice field, which is still 0 on the first call because refreshCart has
        // not run yet; the fee used for display comes from the request made afterwards in
        // updateTotalPrice.
        disposables.add(ApiClients.getDeliveryClient()
                .create(OrderApi.class)
                .readyToOrder(String.valueOf(cartItem.storeID), latitude, longitude, totalPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse<CartResponse>>() {
                    @Override
                    public void onNext(BaseResponse<CartResponse> res) {
                        if (null != res && null != res.result) {
                            // Code 1 with store data writes the returned delivery fee into every
                            // local cart row before onComplete rebuilds the screen from them.
                            if (res.result.code == 1) {
                                // 누락되거나 null로 응답이 온 외의 케이스들은 모두 업데이트 조건. 따라서 여기서는 공통으로 업데이트 처리
                                if (null != res.data && null != res.data.resCartStore) {
                                    CartStorage.updateAllStoreInfo(DeliveryCartActivity.this, res.data.resCartStore.deliveryFee);
                                }
                            }
                            else if (res.result.code == HttpURLConnection.HTTP_UNAUTHORIZED) { // 로그인 만료
                                if (null != res && null != res.result) {
                                    ResponseHandler.setResult(DeliveryCartActivity.this, res.result);
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure the error dialog is shown and the cart is rebuilt from
                        // whatever the database already holds, unless the activity is finishing.
                        if (!DeliveryCartActivity.this.isFinishing()) {
                            hideLoading3();
                            ErrorDialog.showErrorMessage(DeliveryCartActivity.this, null, () -> null);
                            refreshCart();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onComplete runs after onNext, so refreshCart reads the rows that were
                        // just updated.
                        refreshCart();
                        hideLoading3();
                    }
                }));
    }

    /**
     *
     * @param totalAmount 결제예정금액
     */
    private void fetchDeliveryFee(int totalAmount) {
        // Requests the fee for a given amount and shows or hides the charge row; called by
        // updateTotalPrice and by the debounced subject.
        CartItem cartItem = CartStorage.selectOneCartTable(this);
        ResAddress selectAddr = AddressManager.getCurrentAddress(this);
        double latitude = 0;
        double longitude = 0;
        if (null != selectAddr && selectAddr.latitude > 0 && selectAddr.longitude > 0) {
            latitude = selectAddr.latitude;
            longitude = selectAddr.longitude;
        }
        // No cart row means the cart was emptied, for example after the last delete; refreshCart
        // then shows the empty layout and does not call back here.
        if (null == cartItem) {
            refreshCart();
            return;
        }

        disposables.add(ApiClients.getDeliveryClient()
                .create(OrderApi.class)
                .readyToOrder(String.valueOf(cartItem.storeID), latitude, longitude, totalAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse<CartResponse>>() {
                    @Override
                    public void onNext(BaseResponse<CartResponse> res) {
                        if (null != res && null != res.result) {
                            if (res.result.code == 1) {
                                if (null != res.data && null != res.data.resCartStore) {
                                    deliveryChargeLayout.setVisibility(View.VISIBLE);
                                    // Reset before the check so an earlier fee is not sent to
                                    // checkout after the store stops charging one.
                                    deliveryFee = 0;

                                    // The charge row is shown only for a positive fee on a delivery store.
                                    if (res.data.resCartStore.deliveryFee > 0 && cartItem.isDelivery == 1) {
                                        deliveryFee = res.data.resCartStore.deliveryFee;
                                        deliveryChargeText.setText(String.format("+ %s", formatPrice(deliveryFee)));
                                    }
                                    else {
                                        deliveryChargeLayout.setVisibility(View.GONE);
                                    }
                                }
                                else {
                                    deliveryChargeLayout.setVisibility(View.GONE);
                                }
                            }
                            else {
                                deliveryChargeLayout.setVisibility(View.GONE);
                            }
                        }
                        else {
                            deliveryChargeLayout.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (!DeliveryCartActivity.this.isFinishing()) {
                            ErrorDialog.showErrorMessage(DeliveryCartActivity.this, null, () -> null);
                            deliveryChargeLayout.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onComplete() {
                        // Only a completed request enables ordering; after onError the buttons
                        // stay inert until another fee request succeeds.
                        isReadyToOrder = true; // 픽업이나 배달 호출 처리 가능
                    }
                }));

    }

    /**
     * 배달 주문 버튼 활성화 처리
     */
    private void updateDeliveryButton() {
        // Availability is read from the first database row. The background drawable and the
        // selected flag change together, and the click handler treats selected as disabled.
        ArrayList<CartItem> carts = CartStorage.selectAllCartTable(this);
        if (null == carts || carts.isEmpty()) return;

        int amount = 0;
        CartItem item = carts.get(0);
        // 배달 주문하기 가능한 상태
        if (item.isDelivery == 1) {
            deliveryOrderButton.setBackgroundResource(R.drawable.round_5_ff3333);
            // Not selected means the delivery button will accept clicks.
            deliveryOrderButton.setSelected(false);

            if (item.deliverySaleType == 1) {
                amount = item.deliverySaleValue;
            }
            else {
                for (CartOptions cartItem : cartItems){
                    for (CartOption option : cartItem.options) {
                        amount += option.price;
                    }

                    amount *= cartItem.cartData.orderCount; // 상품 공통
                }
                amount = cartItems.get(0).cartData.deliverySaleValue;
            }
        }
        // 배달 주문하기 불가능한 상태
        else {
            deliveryOrderButton.setBackgroundResource(R.drawable.round_5_e4e4e4);
            // Selected marks delivery as unavailable; the click handler returns early.
            deliveryOrderButton.setSelected(true);
        }
    }

    private void updatePickupButton() {
        // Same scheme as updateDeliveryButton, driven by the first row's isPickup flag.
        ArrayList<CartItem> carts = CartStorage.selectAllCartTable(this);
        if (null == carts || carts.isEmpty()) return;

        int amount = 0;
        CartItem item = carts.get(0);
        // 픽업 주문하기 가능한 상태
        if (item.isPickup == 1) {
            pickupOrderButton.setBackgroundResource(R.drawable.round_5_ff5a00);
            pickupOrderButton.setSelected(false);

            if (item.pickupSaleType == 1) {
                amount = item.pickupSaleValue;
            }
            else {
                for (CartOptions cartItem : cartItems){
                    for (CartOption option : cartItem.options) {
                        amount += option.price;
                    }

                    amount *= cartItem.cartData.orderCount; // 상품 공통
                }

                amount = cartItems.get(0).cartData.pickupSaleValue;
            }

        }
        // 픽업 주문하기 불가능한 상태
        else {
            pickupOrderButton.setBackgroundResource(R.drawable.round_5_e4e4e4);
            // Selected marks pickup as unavailable; the click handler returns early.
            pickupOrderButton.setSelected(true);
        }
    }

    /**
     * Message-only dialog whose single button just dismisses it; a failure to build or show it is
     * printed and otherwise ignored.
     */
    private void showAlert(final String message) {
        try{
            alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(null);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton(getString(R.string.text_com_1)
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            alertDialogBuilder.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks before deleting one row; cancelling leaves both the list and the database unchanged.
     */
    private void showDeleteConfirm(final String message, final int position, long cartId) {
        try{
            alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(null);
            alertDialogBuilder.setMessage(message);

            alertDialogBuilder.setNegativeButton(getString(R.string.text_com_2)
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            alertDialogBuilder.setPositiveButton(getString(R.string.text_com_1)
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Bounds are checked again because the list can change while the
                            // dialog is open, for example through a pull-to-refresh.
                            if (position < cartItems.size()) {
                                cartItems.remove(position);
                                cartAdapter.notifyItemRemoved(position);
                                // The range change rebinds the rows that moved up, so their
                                // adapter positions match cartItems again.
                                cartAdapter.notifyItemRangeChanged(position, cartAdapter.getItemCount());

                                // 로컬 DB 처리
                                CartStorage.deleteCartTable(DeliveryCartActivity.this, cartId);
                                CartStorage.deleteOptionTable(DeliveryCartActivity.this, cartId);

                                // When the last row is removed, updateTotalPrice shows the empty
                                // layout and keeps the old total. The debounced fetch then finds
                                // no cart row and calls refreshCart.
                                updateTotalPrice();
                                orderCountSubject.onNext(totalPrice);
                            }
                        }
                    });

            alertDialogBuilder.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type is "P" from the pickup button and "D" from the delivery button; only "D" gets the
     * quantity and minimum-price checks.
     */
    private void startPurchase(String type) {
        if (null == cartItems || 0 == cartItems.size()) return;

        // The first row supplies the store-wide limits checked below.
        CartItem item = cartItems.get(0).cartData; // 전체 값의 참조용으로 앞의 데이터 사용
        if (null == item) return;

        // 주류 포함 관련 처리
        boolean hasNoAlcohol = false;
        // Checkout is refused only when every row has alcohol == 1; one row without that flag is
        // enough to continue.
        for (CartOptions options : cartItems) {
            if (options.cartData.alcohol != 1) {
                hasNoAlcohol = true;
                break;
            }
        }
        if (!hasNoAlcohol) {
            showAlert(getString(R.string.text_store_detail_41));
            return;
        }

        // 최대 수량 파악에 필요
        int orderCount = 0;
        // Total computed locally with the same formula as updateTotalPrice; the totalPrice field
        // is not changed.
        int totalPrice = 0;

        for (CartOptions options : cartItems) {
            orderCount += options.cartData.orderCount;

            int optionPrice = 0;
            for (CartOption option : options.options) {
                if (option.isPromotion == 1) {
                    // A maxCount of 0 means no limit on a promotional option. With maxCount 2 and
                    // an orderCount of 3, the alert is shown and checkout stops.
                    if (option.maxCount != 0 && option.maxCount < options.cartData.orderCount) {
                        showAlert(getString(R.string.text_store_detail_54));
                        return;
                    }
                }
                optionPrice += option.price;
            }
            totalPrice += (optionPrice * options.cartData.orderCount);
        }

        // 배달구매시 배달구매 선택가능 최대 수량 관련 처리
        if ("D".equals(type)) {
            // 최대 배달 가능 수량 확인
            if (item.maxDeliveryCount < orderCount && item.maxDeliveryCount != 0) {
                showAlert(getString(R.string.text_cart_15));
                return;
            }
            // 최소금액 확인
            if (totalPrice < item.minDeliveryPrice) {
                showAlert(getString(R.string.text_cart_14));;
                return;
            }
        }

        // Request 1003; onActivityResult reads "isRefreshable" from the result.
        Intent intent = new Intent();
        intent.setClass(DeliveryCartActivity.this, PurchaseActivity.class);
        intent.putExtra("from", "cart");
        intent.putExtra("orderType", 0);
        intent.putExtra("deliveryType", type);
        intent.putExtra("feeForDelivery", deliveryFee);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 1003);
    }

    /**
     * 최소 주문, 결제금액 업데이트
     * 장바구니의 금액 업데이트
     */
    private void updateTotalPrice() {
        // With no rows, only the empty layout is shown, and no fee request is made.
        if (0 == this.cartItems.size()) {
            noDataLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            return;
        }
        int price = 0;
        for (CartOptions cartItem : this.cartItems) {
            int amount = 0;
            // 공통적임
            amount += cartItem.cartData.orderCount;

            // 옵션별
            int optionPrice = 0;
            for (CartOption option: cartItem.options) {
                optionPrice += option.price;
            }
            // 각 계산
            price += (optionPrice * cartItem.cartData.orderCount);
        }

        totalPrice = price;
        totalPriceText.setText(formatPrice(price));
        orderPriceLayout.setVisibility(View.VISIBLE);


        // Counts how many limit lines are visible; the validation layout is shown only if at least
        // one is.
        int count = 0;
        CartItem item = this.cartItems.get(0).cartData;
        // 배달 지원 주문이 아닌 경우
        if (item.isDelivery != 1) {
            minimumPriceText.setVisibility(View.GONE);
            maximumCountText.setVisibility(View.GONE);
        }
        else {
            // A minimum price of 0 means there is none, so its line is hidden.
            if (item.minDeliveryPrice == 0) {
                minimumPriceText.setVisibility(View.GONE);
            }
            else {
                count++;
                minimumPriceText.setVisibility(View.VISIBLE);
                minimumPriceText.setText(getString(R.string.text_cart_6, formatPrice(item.minDeliveryPrice)));
            }

            // A maximum count of 0 means there is none, so its line is hidden.
            if (item.maxDeliveryCount == 0) {
                maximumCountText.setVisibility(View.GONE);
            }
            else {
                count++;
                maximumCountText.setVisibility(View.VISIBLE);
                maximumCountText.setText(getString(R.string.text_cart_7, String.valueOf(item.maxDeliveryCount)));
            }
        }

        if (0 < count) {
            validateLayout.setVisibility(View.VISIBLE);
        }
        else {
            validateLayout.setVisibility(View.GONE);
        }

        // Every call ends with a fee request. After a quantity change this runs alongside the
        // debounced request for the same total.
        fetchDeliveryFee(totalPrice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 장바구니 변경사항에 대해 파악하기 위해 결과값 처리하여 동기화로 처리
        if (1001 == requestCode) {
            ArrayList<CartItem> carts = CartStorage.selectAllCartTable(this);
            if (cartItems.size() != carts.size()) {
                checkCartOnServer();
            }
            else if (cartItems.size() == carts.size()){
                for (int i = 0; i < carts.size(); i++) {
                    if (carts.get(i).orderCount != cartItems.get(i).cartData.orderCount) {
                        checkCartOnServer();
                        break;
                    }
                }
            }
        }
        else if (1002 == requestCode) {
            // 아이템 초기화
            CartStorage.deleteAllCartTable(this);
            CartStorage.deleteAllOptionTable(this);

            ArrayList<CartItem> carts = CartStorage.selectAllCartTable(this);
            if (cartItems.size() != carts.size()) {
                checkCartOnServer();
            }
        }
        else if (1003 == requestCode) {
            // Only an OK result that carries data is handled.
            if (resultCode != Activity.RESULT_OK || null == data) return;
            boolean isNeedRefresh = data.getBooleanExtra("isRefreshable", false);
            if (isNeedRefresh) {
                // The store id comes from the database row, or from the in-memory first row if the
                // database is already empty; both are then cleared before the store screen opens.
                Intent intent = new Intent(this, StoreDetailedActivity.class);

                CartItem cartItem = CartStorage.selectOneCartTable(this);
                if (null != cartItem) {
                    intent.putExtra("id", String.valueOf(cartItem.storeID));
                }
                else if (null != cartItems && !cartItems.isEmpty()) {
                    intent.putExtra("id", String.valueOf(cartItems.get(0).cartData.storeID));
                }

                CartStorage.deleteAllOptionTable(this);
                CartStorage.deleteAllCartTable(this);
                if (!cartItems.isEmpty()) cartItems.clear();

                // CLEAR_TOP brings back an existing store detail screen if one is in the stack,
                // and this cart screen then closes.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests and the debounce subscription, so no response or debounced
        // total reaches this screen's views after destruction.
        disposables.clear();
        super.onDestroy();
    }

}
