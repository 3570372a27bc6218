/*
 * Shows the ticket category screen: it fetches a category tree from the ticket API, builds a
 * region list and a service list from it, and shows one tab page per child of the selected
 * service. The current selection lives in the public id fields (service parent/child, region
 * parent/child). parseExtras seeds them from intent extras of the form "parent|child", and the
 * list adapters and fragments read and change them afterwards. Setup runs in a chain: parseExtras,
 * initViews, requestTicketCategories, applyCategories, recentLocation, setupRegionList,
 * setupServiceList, setTab. Three bottom sheets share one dim view, and filter results come back
 * through onActivityResult as comma-joined strings.
 */
package com.renrito.cupping.core.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrito.cupping.BaseActivity;
import com.renrito.cupping.CustomTabLayout.SlidingTabLayout;
import com.renrito.cupping.CustomTabLayout.listener.OnTabSelectListener;
import com.renrito.cupping.R;
import com.renrito.cupping.api2.ApiClients;
import com.renrito.cupping.common.dialog.ErrorDialog;
import com.renrito.cupping.api.service.InitApi;
import com.renrito.cupping.core.categorylist.CategoryAdapter;
import com.renrito.cupping.core.categorylist.ChildrenAdapter;
import com.renrito.cupping.address.AddressManager;
import com.renrito.cupping.network.response.BaseResponse;
import com.renrito.cupping.network.response.ResAddress;
import com.renrito.cupping.network.response.ResCategory;
import com.renrito.cupping.network.response.ResCategoryChildren;
import com.renrito.cupping.network.response.ResCategoryItem;
import com.renrito.cupping.network.response.ResFilterValueValues;
import com.renrito.cupping.network.response.TicketDeliveryInfo;
import com.renrito.cupping.screen.ticket.around.activity.AroundActivity;
import com.renrito.cupping.utils.DebouncedClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.regex.Pattern;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CategoryActivity extends BaseActivity {

    /**
     * Intent extra key for the service selection; its value is read as "parentId|childId" by
     * parseExtras, and a missing or malformed value becomes "0|0".
     */
    public static final String SERVICE_KEY = "SERVICE_KEY";
    /**
     * Intent extra key for the region selection in the same "parentId|childId" form; leaving it
     * out or empty sets regionFromRecent instead.
     */
    public static final String REGION_KEY = "REGION_KEY";

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    private TextView locationText;
    private TextView categoryText;
    private LinearLayout recentLayout;
    private RecyclerView recentList;
    private ExpandableLayout recentExpandable;
    private BottomSheetBehavior categorySheet;
    private BottomSheetBehavior locationSheet;
    private BottomSheetBehavior filterSheet;
    private View dimView;

    /**
     * Public so other classes can set it; tab selection and page swipes push the current position
     * into it only when it is non-null.
     */
    public ChildrenAdapter selectAdaper;

    private ImageView upButton;
    private TextView allLocationText;

    /**
     * Created by setupRegionList; recentLocation uses its nullness to decide whether the region
     * and service lists still need building, so they are built at most once.
     */
    private CategoryAdapter regionAdapter;

    /**
     * Replaced by the SERVICE items from the response; the ids below are matched against getId()
     * of these items and their children, with 0 meaning nothing chosen.
     */
    private ArrayList<ResCategoryItem> serviceItems = new ArrayList<>();
    public int serviceParentId = 0;
    public int serviceChildrenId = 0;

    /**
     * Replaced by the REGION items from the response; regionChildrenId is searched across every
     * region's children in setRegion.
     */
    private ArrayList<ResCategoryItem> regionItems = new ArrayList<>();
    public int regionParentId = 0;
    public int regionChildrenId = 0;
    /**
     * True only when no region extra was given; the first recentLocation call passes it on as
     * isAutoSelect and then resets it to false.
     */
    private boolean regionFromRecent = false;

    /**
     * Holds the category request so onDestroy can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Comma-joined filter values built by requestFilter; null means no filter of that kind.
     */
    public String sort = null;
    public String useType = null;

    /**
     * Wires every view and listener, then starts the category request as its last step, so the
     * sheet behaviors and text views already exist when the response handlers touch them.
     */
    private void initViews() {

        allLocationText = findViewById(R.id.tv_all_location);
        upButton = findViewById(R.id.ivUp);
        upButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Scrolls the page currently shown back to the top; getItem returns the stored
                // fragment instance, so this reaches the live fragment.
                CategoryPagerAdapter pagerAdapter = (CategoryPagerAdapter) viewPager.getAdapter();
                if (pagerAdapter != null) {
                    CategoryListFragment categoryFragment = (CategoryListFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
                    categoryFragment.resetScroll();
                }
            }
        });

        View around = findViewById(R.id.incTicketCategoryAroundFab);
        around.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(CategoryActivity.this, AroundActivity.class);
                startActivity(intent);
            }
        });

        locationText = findViewById(R.id.tv_location);
        locationText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                locationSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        categoryText = findViewById(R.id.tv_category);
        categoryText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                categorySheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        dimView = findViewById(R.id.dim);

        View back = findViewById(R.id.iv_back);
        back.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });

        // Each sheet is collapsed by its own close icon and expanded from the matching header
        // text.
        categorySheet = BottomSheetBehavior.from(findViewById(R.id.bottom_category_panel));
        View categoryClose = findViewById(R.id.iv_category_close);
        categoryClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                categorySheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        locationSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_location_panel));
        View locationClose = findViewById(R.id.iv_location_close);
        locationClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                locationSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        filterSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_filter_panel));
        View filterClose = findViewById(R.id.iv_filter_close);
        filterClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                filterSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        categorySheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Dims the screen in proportion to the sheet's slide: offset 0 (collapsed) gives
                // alpha 0, and offset 1 (expanded) gives 0.7. The same rule is used for all three
                // sheets.
                dimView.setAlpha((float) (0.7 * slideOffset));
            }
        });

        locationSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                dimView.setAlpha((float) (0.7 * slideOffset));
            }
        });

        filterSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                dimView.setAlpha((float) (0.7 * slideOffset));
            }
        });

        tabLayout = findViewById(R.id.tab_category);

        // On tab selection, restores the up button visibility stored by that page's fragment, then
        // maps the tab position onto a child id of the current parent service.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                CategoryPagerAdapter pagerAdapter = (CategoryPagerAdapter) viewPager.getAdapter();
                if (pagerAdapter != null) {
                    // The outer class reads the adapter's private fragments list directly, which
                    // Java allows for an inner class.
                    CategoryListFragment categoryFragment = (CategoryListFragment) pagerAdapter.fragments.get(position);
                    setUpVisibility(categoryFragment.topButtonVisibility);
                }

                for (ResCategoryItem service : serviceItems) {
                    if (service.getId() == serviceParentId) {
                        if (service.getChildren() != null) {
                            // Tabs are built from this parent's children in list order, so the tab
                            // position indexes the same list. For example, tab 2 selects the id of
                            // the third child.
                            serviceChildrenId = service.getChildren().get(position).getId();

                            if (selectAdaper != null) {
                                selectAdaper.setSelectPosition(position);
                            }

                            if (categorySheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                categorySheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }

                            if (locationSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                locationSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                            // Stops after the first parent with a non-null child list whose id
                            // matches.
                            break;
                        }
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        viewPager = findViewById(R.id.vp_category);

        // A page swipe only moves the highlight in the selection adapter; serviceChildrenId is
        // updated by the tab listener above.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (selectAdaper != null) {
                    selectAdaper.setSelectPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // "All regions" clears both region ids, then rebuilds the recent list without
        // auto-selecting and clears the region adapter's highlight. setRegion then finds no child
        // with id 0 in the usual case, so it shows the default label.
        allLocationText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                regionParentId = 0;
                regionChildrenId = 0;

                recentLocation(false);

                if (regionAdapter != null) {
                    regionAdapter.initSelect();
                }

                setRegion();
            }
        });

        View allCategoryLayout = findViewById(R.id.tv_all_category);
        allCategoryLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Hides the tabs and clears the service ids, but leaves the existing pager pages
                // in place.
                tabLayout.setVisibility(View.GONE);

                serviceParentId = 0;
                serviceChildrenId = 0;
            }
        });

        recentLayout = findViewById(R.id.ll_recent);

        LinearLayout recentLocationLayout = findViewById(R.id.ll_recent_location);
        recentExpandable = findViewById(R.id.el_recent);
        recentLocationLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (recentExpandable.isExpanded()) {
                    recentExpandable.collapse();
                } else {
                    recentExpandable.expand();
                }
            }
        });

        recentList = findViewById(R.id.rv_recent_list);

        // The request's success path goes through applyCategories and leads on to the list and tab
        // setup, so this must come after all the views above are found.
        requestTicketCategories();
    }

    /**
     * Region examples: "12|34" gives parent 12 and child 34, and "12|x" gives parent 12 and child
     * 0. "x|34" gives 0 for both because the parent is parsed first. Java's split drops trailing
     * empty strings, so "12|" yields one part and leaves both ids at 0, as does a value without
     * "|".
     */
    private void parseExtras() {
        String regionStr = getIntent().getStringExtra(REGION_KEY);
        if (!TextUtils.isEmpty(regionStr)) {
            if (regionStr.contains("|")) {
                String[] regions = regionStr.split(Pattern.quote("|"));
                if (regions != null && regions.length == 2) {
                    try {
                        regionParentId = Integer.parseInt(regions[0]);
                        try {
                            regionChildrenId = Integer.parseInt(regions[1]);
                        } catch (NumberFormatException e) {
                            regionChildrenId = 0;
                        }
                    } catch (NumberFormatException e) {
                        regionParentId = 0;
                        regionChildrenId = 0;
                    }
                }
            }
        } else {
            regionFromRecent = true;
        }

        String serviceStr = getIntent().getStringExtra(SERVICE_KEY);
        // Unlike the region value, each service part is parsed on its own, so "x|34" gives parent
        // 0 and child 34.
        if (TextUtils.isEmpty(serviceStr) || !serviceStr.contains("|")) {
            serviceStr = "0|0";
        }

        String[] services = serviceStr.split(Pattern.quote("|"));
        if (services != null && services.length == 2) {
            try {
                serviceParentId = Integer.parseInt(services[0]);
            } catch (NumberFormatException e) {
                serviceParentId = 0;
            }

            try {
                serviceChildrenId = Integer.parseInt(services[1]);
            } catch (NumberFormatException e) {
                serviceChildrenId = 0;
            }
        }
    }

    /**
     * Resolves the region label and highlight from the current ids and installs the region
     * adapter. It then chains into setupServiceList, so the service list is built at the same time
     * the region list is.
     */
    private void setupRegionList() {
        RecyclerView regionList = findViewById(R.id.rv_location);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        regionList.setLayoutManager(manager);

        regionAdapter = new CategoryAdapter(this, regionItems, "RESION");

        int position = 0;
        String regionName = "전체지역";

        try {
            for (ResCategoryItem data : regionItems) {

                // Only a parent matching regionParentId is searched. If several children share the
                // child id, the last one wins, because the loop does not break.
                if (data.getId() == regionParentId) {

                    if (data.getChildren() != null) {
                        for (int i = 0; i < data.getChildren().size(); i++) {
                            if (data.getChildren().get(i).getId() == regionChildrenId) {
                                position = i;
                                regionName = data.getChildren().get(i).getName();
                                regionChildrenId = data.getChildren().get(i).getId();
                            }
                        }

                        // no matching child: fall back to the first child of the region
                        if (regionName.equals("전체지역")) {
                            position = 0;
                            regionName = data.getChildren().get(0).getName();
                            regionChildrenId = data.getChildren().get(0).getId();
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter receives the parent id and the child's index rather than the child id.
        regionAdapter.parentId = regionParentId;
        regionAdapter.childPosition = position;

        regionList.setAdapter(regionAdapter);

        locationText.setText(regionName);

        // The default label means no region is chosen: the "all" button gets the red border and
        // the adapter highlight is cleared. Otherwise the button is shown in grey.
        if (regionName.equals("전체지역")) {
            allLocationText.setTextColor(Color.parseColor("#ff3333"));
            allLocationText.setBackgroundResource(R.drawable.round_5_transparent_ff3333_1dp);

            if (regionAdapter != null) {
                regionAdapter.initSelect();
            }
        } else {
            allLocationText.setTextColor(Color.parseColor("#333333"));
            allLocationText.setBackgroundResource(R.drawable.round_5_transparent_cccccc_1dp);
        }

        setupServiceList();
    }

    /**
     * Picks the service parent to show and the page index of its selected child, then passes both
     * to setTab. The whole body is wrapped in a catch that only prints the stack trace.
     */
    private void setupServiceList() {
        try {
            RecyclerView serviceList = findViewById(R.id.rv_category);
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            serviceList.setLayoutManager(manager);

            CategoryAdapter serviceAdapter = new CategoryAdapter(this, serviceItems, "SERVICE");

            int id = 0;
            int position = 0;
            ResCategoryItem temp = null;

            if (serviceItems != null) {
                for (ResCategoryItem data : serviceItems) {
                    // The last matching parent wins; position stays 0 when serviceChildrenId
                    // matches none of its children.
                    if (data.getId() == serviceParentId) {
                        id = data.getId();

                        if (data.getChildren() != null) {
                            for (int i = 0; i < data.getChildren().size(); i++) {
                                if (data.getChildren().get(i).getId() == serviceChildrenId) {
                                    position = i;
                                }
                            }
                        }

                        temp = data;
                    }
                }

                // With no match (for example parent id 0), the first service and its first child
                // become the selection. id stays 0 here, so the adapter is given parent 0 while
                // the tabs show the first service.
                if (temp == null) {
                    temp = serviceItems.get(0);
                    serviceParentId = temp.getId();
                    if (temp.getChildren() != null && !temp.getChildren().isEmpty()) {
                        serviceChildrenId = temp.getChildren().get(0).getId();
                    }
                }
            }

            serviceAdapter.parentId = id;
            serviceAdapter.childPosition = position;

            serviceList.setAdapter(serviceAdapter);

            // A null temp reaches setTab, whose own catch then shows the text_alert_4 popup.
            setTab(temp, position);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries with a null alias are skipped. Only the REGION entry starts the list setup, and at
     * that point setupServiceList reads serviceItems. The SERVICE entry therefore has to come
     * before REGION in the list for its items to be shown.
     */
    private void applyCategories(ArrayList<ResCategory> categories) {
        for (ResCategory category : categories) {
            if (category.getAlias() == null) {
                //pass
            } else if (category.getAlias().equals("SERVICE")) {
                serviceItems = category.getItems();
            } else if (category.getAlias().equals("REGION")) {
                regionItems = category.getItems();
                recentLocation(regionFromRecent);
            }
        }
    }

    private void requestTicketCategories() {
        // Without a connection, an alert is shown and no request is made, so no lists are built.
        if (!BaseActivity.sSecurityHelper.isConnectingToInternet()) {
            openAlertPopup(getString(R.string.text_alert_3), null);
            return;
        }

        // Fallback coordinates used when AddressManager has no current address.
        double latitude = 37.511211;
        double longitude = 127.0587036;

        ResAddress address = AddressManager.getCurrentAddress(this);
        if (address != null) {
            latitude = address.latitude;
            longitude = address.longitude;
        }

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because onNext changes views. A response missing data, ticket or categories is ignored.
        Disposable disposable = ApiClients.getTicketClient().create(InitApi.class).rebase(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseResponse<TicketDeliveryInfo>>() {
                    @Override
                    public void onNext(BaseResponse<TicketDeliveryInfo> response) {
                        if (response.data != null
                                && response.data.getTicket() != null
                                && response.data.getTicket().getCategories() != null) {

                            applyCategories(response.data.getTicket().getCategories());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error dialog is skipped while the activity is finishing.
                        if (!isFinishing()) {
                            ErrorDialog.showErrorMessage(CategoryActivity.this, null, () -> null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        disposables.add(disposable);
    }

    /**
     * Public entry point for the adapters to open or close the recent section.
     */
    public void expandRecent(boolean state) {
        if (state) {
            recentExpandable.expand();
        } else {
            recentExpandable.collapse();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for REQUEST_FILTER_CATEGORY is handled. A missing extra clears that
        // filter; a present but empty list leaves the previous value (see requestFilter).
        if (resultCode == RESULT_OK && requestCode == REQUEST_FILTER_CATEGORY) {
            if (data != null) {
                // Both lists start empty, so when an extra is missing, requestFilter keeps the
                // null set just above.
                ArrayList<ResFilterValueValues> sortList = new ArrayList<>();
                ArrayList<ResFilterValueValues> useTypeList = new ArrayList<>();


                if (data.hasExtra("sort")) {
                    sortList = data.getParcelableArrayListExtra("sort");
                } else {
                    sort = null;
                }

                if (data.hasExtra("useType")) {
                    useTypeList = data.getParcelableArrayListExtra("useType");
                } else {
                    useType = null;
                }

                requestFilter(sortList, useTypeList);
            }

            // Rebuilds the tabs for the current parent at the current page so the fragments are
            // created again after the filter change. setTab runs once for each child whose id
            // equals serviceChildrenId.
            for (ResCategoryItem service : serviceItems) {
                if (service.getId() == serviceParentId) {
                    for (int i = 0 ; i < service.getChildren().size() ; i++) {
                        if (service.getChildren().get(i).getId() == serviceChildrenId) {
                            setTab(service, viewPager.getCurrentItem());
                        }
                    }
                }
            }
        }
    }

    /**
     * Back closes an expanded category sheet first, then an expanded location sheet, and only
     * otherwise leaves the screen. The filter sheet is not checked here.
     */
    @Override
    public void onBackPressed() {

        if (categorySheet != null && categorySheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            categorySheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (locationSheet != null && locationSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            locationSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.hold, R.anim.anim_slide_out_right);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry animation, paired with the slide-out played in onBackPressed.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.hold);
        setContentView(R.layout.frg_category);

        // parseExtras must run before initViews, because initViews starts the request whose
        // handlers read the parsed ids.
        parseExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending request so its callbacks don't run against destroyed views.
        disposables.clear();

        super.onDestroy();
    }

    /**
     * Reads the stored recent-location list (a JSON array of region children) and shows it in a
     * 2-column grid, or hides the section when it is empty. It also builds the region list the
     * first time it is called.
     */
    public void recentLocation (boolean isAutoSelect) {
        regionFromRecent = false;

        String json = BaseActivity.sAppManager.getGsonPreferences("SPC_CATEGORY_RECENT_LOCATION");
        Gson gson = new Gson();
        ArrayList<ResCategoryChildren> list = new ArrayList<>();

        try {
            // Unparseable JSON keeps the empty list. Gson returns null for a null string, which
            // the check below treats as empty.
            list = gson.fromJson(json, new TypeToken<ArrayList<ResCategoryChildren>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (list == null || list.isEmpty()) {
            recentLayout.setVisibility(View.GONE);
        } else {
            recentLayout.setVisibility(View.VISIBLE);

            GridLayoutManager manager = new GridLayoutManager(this, 2);
            recentList.setLayoutManager(manager);

            ChildrenAdapter adapter = new ChildrenAdapter(regionAdapter, this, "RECENT", (ArrayList<ResCategoryChildren>) list, isAutoSelect);
            recentList.setAdapter(adapter);

            if (isAutoSelect) {
				// Auto-select takes only the first recent entry's child id and leaves
				// regionParentId unchanged.
				regionChildrenId = list.get(0).getId();
			}
        }

        if (regionAdapter == null) {
            setupRegionList();
        }
    }

    /**
     * Joins each list's values with commas, for example values a, b and c become "a,b,c", and
     * stores the result in sort or useType.
     */
    public void requestFilter(ArrayList<ResFilterValueValues> sortList, ArrayList<ResFilterValueValues> useTypeList) {
        StringBuffer sortBuffer = new StringBuffer();
        StringBuffer useBuffer = new StringBuffer();

        for(int i = 0 ; i < sortList.size() ; i++) {
            if (i == 0) {
                sortBuffer.append(sortList.get(i).value);
            } else {
                sortBuffer.append("," + sortList.get(i).value);
            }
        }

        // an empty list leaves the previous value untouched
        if (sortList.size() > 0) {
            this.sort = sortBuffer.toString();
        }

        for(int i = 0 ; i < useTypeList.size() ; i++) {
            if (i == 0) {
                useBuffer.append(useTypeList.get(i).value);
            } else {
                useBuffer.append("," + useTypeList.get(i).value);
            }
        }

        if (useTypeList.size() > 0) {
            this.useType = useBuffer.toString();
        }
    }

    /**
     * Collapses any open sheet, then finds the region whose children include regionChildrenId. The
     * last match sets regionParentId and the label, and when nothing matches the default label
     * stays. The current page is then told the new region.
     */
    public void setRegion() {
        if (categorySheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            categorySheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        if (locationSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            locationSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        String text = "전체지역";

        try {
            for (ResCategoryItem region : regionItems) {
                if (region.getChildren() == null) {
                    continue;
                }
                for (ResCategoryChildren children : region.getChildren()) {
                    if (children.getId() == regionChildrenId) {
                        regionParentId = region.getId();
                        text = children.getName();
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        locationText.setText(text);

        if (text.equals("전체지역")) {
            allLocationText.setTextColor(Color.parseColor("#ff3333"));
            allLocationText.setBackgroundResource(R.drawable.round_5_transparent_ff3333_1dp);

            if (regionAdapter != null) {
                regionAdapter.initSelect();
            }

        } else {
            allLocationText.setTextColor(Color.parseColor("#333333"));
            allLocationText.setBackgroundResource(R.drawable.round_5_transparent_cccccc_1dp);
        }

        try {
            CategoryPagerAdapter pagerAdapter = (CategoryPagerAdapter) viewPager.getAdapter();
            // Any failure here, such as no adapter yet or no pages, is caught and only printed.
            CategoryListFragment categoryFragment = (CategoryListFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
            categoryFragment.changeRegion(regionChildrenId);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the ids; no list, label or tab is refreshed here.
     */
    public void setService(int parent, int child) {
        serviceParentId = parent;
        serviceChildrenId = child;
    }

    /**
     * Rebuilds the pager with one CategoryListFragment per non-null child of the category. Each
     * fragment gets the child's id, the current regionChildrenId and this activity. Any exception,
     * including a null category, shows the text_alert_4 popup.
     */
    public void setTab(ResCategoryItem category, int position) {
        try {
            categoryText.setVisibility(View.VISIBLE);
            categoryText.setText(category.getName());

            // The old adapter is detached before the new one is attached.
            viewPager.setAdapter(null);
            CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager());
            adapter.clearItem();
            viewPager.setAdapter(adapter);
            if (category.getChildren() != null) {
                for (ResCategoryChildren item : category.getChildren()) {
                    if (item != null) {
                        adapter.addItem(item.getName(), new CategoryListFragment(item.getId(), regionChildrenId, CategoryActivity.this));
                    }
                }
            }

            // The tab strip is bound only after every page has been added, so it creates one tab
            // per page; the tab and the pager are then both moved to position.
            tabLayout.setViewPager(viewPager);
            adapter.notifyDataSetChanged();
            tabLayout.onPageSelected(position);

            viewPager.setCurrentItem(position);

            if (categorySheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                categorySheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
        catch (Exception e) {
            openAlertPopup(getString(R.string.text_alert_4), null);
            e.printStackTrace();
        }
    }

    /**
     * Called by the tab listener with the visibility stored by the selected page's fragment.
     */
    void setUpVisibility(int visibility) {
        upButton.setVisibility(visibility);
    }

    /**
     * Pager adapter that keeps the fragment instances it was given, so getItem returns the same
     * objects the activity reaches through fragments.
     */
    public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Kept in step with titles: addItem and clearItem always change both lists together, so a
         * position indexes both.
         */
        private ArrayList<CategoryListFragment> fragments = new ArrayList<>();
        private ArrayList<String> titles = new ArrayList<>();

        CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addItem(String title, CategoryListFragment fragment) {
            titles.add(title);
            fragments.add(fragment);
        }

        public void clearItem() {
            fragments.clear();
            titles.clear();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
