/*
 * Loads the deals of one sub-category and region page by page from the deals API and shows them in
 * a vertical RecyclerView through a DealListAdapter. loadDeals builds a query from the two ids,
 * the host activity's sort and useType, and page. It then enqueues a Retrofit call whose response
 * goes as message 100 to handler2, which fills the adapter and updates page and lastPage. An
 * EndlessScrollListener reads lastPage and loading to ask for the next page, while pull-to-refresh
 * and changeRegion reset paging to page 1 before reloading. The same listener decides the top
 * button's visibility and passes it to CategoryActivity.setUpVisibility.
 */
package com.renrito.cupping.core.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.renrito.cupping.AppConstants;
import com.renrito.cupping.BaseFragment;
import com.renrito.cupping.R;
import com.renrito.cupping.api.Api;
import com.renrito.cupping.api.ApiRequest;
import com.renrito.cupping.home.adapter2.DealListAdapter;
import com.renrito.cupping.network.response.BaseResponse;
import com.renrito.cupping.network.response.ResPaging;
import com.renrito.cupping.network.response.ResTicketFilter;
import com.renrito.cupping.network.response.ResTicketList;
import com.renrito.cupping.util.CuppingUtil;
import com.renrito.cupping.util.EndlessScrollListener;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 카테고리의 딜 리스트를 페이지 단위로 불러와 보여준다
 */

public class CategoryListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private DealListAdapter adapter;
    /**
     * Page to request next, starting at 1; the server's paging reply overwrites it, and a failed
     * next page steps it back.
     */
    private int page = 1;
    /**
     * Running sum of vertical scroll deltas, kept at 0 or above and zeroed by resetScroll.
     */
    private int scrollOffset = 0;
    int topButtonVisibility = View.GONE;
    private boolean lastPage = false;
    /**
     * True while a next-page request is out, so the scroll listener does not start a second one
     * for the same page.
     */
    private boolean loading = false;

    /**
     * A value of -1 in either id leaves that key out of the request query.
     */
    private int subCategoryId;
    private int regionChildId;
    private CategoryActivity activity;

    /**
     * The constructor values live in fields. The ids are kept in the saved state, and onCreate
     * and onAttach give a fragment re-created through the no-arg constructor its ids and activity.
     */
    @SuppressLint("ValidFragment")
    CategoryListFragment(int subCategoryId, int regionChildId, CategoryActivity activity) {
        this.subCategoryId = subCategoryId;
        this.regionChildId = regionChildId;
        this.activity = activity;
    }

    /**
     * Applies a deals response to the list; only message 100 is handled, and any other what value
     * just hides the loading dialog.
     */
    private class ResponseHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            hideLoading2();
            if (msg.what == 100) {
                try {
                    Response<BaseResponse<ResTicketList>> obj = (Response<BaseResponse<ResTicketList>>) msg.obj;

                    int code = obj.body().result.code;
                    String message = obj.body().result.message;
                    String action = obj.body().result.action;

                    // Result code 1 is success; any other code undoes a pending next page and
                    // hands code, message and action to onException.
                    if (code == 1) {
                        ResTicketList data = obj.body().data;
                        ResPaging pagingModel = obj.body().paging;

                        if (data != null) {
                            // The adapter is built once, on the first response with data, so its
                            // filters come from that first response only.
                            if (recyclerView.getAdapter() == null) {
                                RequestManager glide = Glide.with(CategoryListFragment.this);

                                // A response without filters gets an empty filter, so the deals
                                // still show.
                                adapter = new DealListAdapter(glide, data.filters != null ? data.filters : new ResTicketFilter());
                                recyclerView.setAdapter(adapter);
                            }

                            // Page 1 replaces the list, as on first load, refresh or region
                            // change; later pages append.
                            if (page == 1) {
                                adapter.clearItem();
                            }
                            if (data.deals != null) {
                                adapter.addItem(data.deals);
                            }

                            adapter.notifyDataSetChanged();
                        }

                        // Example: with 20 items per page and a total of 45, the count is 40 after
                        // page 2, so lastPage stays false; after page 3 it is 45 and lastPage
                        // turns true, which stops loadMoreItems.
                        if (pagingModel != null) {
                            page = pagingModel.getPage();
                            lastPage = adapter.getCount() >= pagingModel.getTotalCount();
                        }

                        // A successful response, a refresh or a region change clears loading; a
                        // failed next page clears it too and gives its page number back.
                        loading = false;

                    } else {
                        releaseNextPageLoading();
                        onException(code, message, action);
                    }
                } catch (Exception e) {
                    // A null body or a failed cast ends up here and is handled like a failed page.
                    releaseNextPageLoading();
                    e.printStackTrace();
                }
            }
        }
    }

    ;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs the fragment, and the Retrofit callback's message is handled on that thread.
     */
    ResponseHandler handler2 = new ResponseHandler();

    private void initViews(View view) {

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            // loading is set before the request so that further scroll events wait for the
            // response; page is raised here and given back by releaseNextPageLoading if the
            // request fails.
            @Override
            public void loadMoreItems() {
                if (!lastPage) {
                    loading = true;
                    page++;
                    loadDeals();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                // Dragging hides the top button; on idle it shows only when the first visible item
                // is past position 0. The settling state keeps the last value but still passes it
                // to the activity.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    topButtonVisibility = View.GONE;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findFirstVisibleItemPosition() > 0) {
                        topButtonVisibility = View.VISIBLE;
                    } else {
                        topButtonVisibility = View.GONE;
                    }
                }

                if (activity != null) {
                    activity.setUpVisibility(topButtonVisibility);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // dy is negative when scrolling up, so the clamp stops the offset from going below
                // 0 after an overshoot.
                scrollOffset += dy;
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
            }
        });

        // The top button starts hidden because the list opens at its top, and then the first page
        // is requested.
        topButtonVisibility = View.GONE;
        if (activity != null) {
            activity.setUpVisibility(topButtonVisibility);
        }


        loadDeals();
    }


    // A failed next-page request gives its page number back so the next scroll asks for it again.
    private void releaseNextPageLoading() {
        // Example: page 3 fails, page goes back to 2, and the next scroll raises it to 3 again.
        // Page never drops below 1, and nothing changes unless a request was marked as loading, so
        // a failed first load or refresh leaves page alone.
        if (loading) {
            loading = false;
            if (page > 1) page--;
        }
    }

    private void loadDeals() {


        // Without a connection an alert opens and no request is sent.
        if (!networkChecker.isConnectingToInternet()) {

            openAlertPopup(getString(R.string.text_alert_3), null);
            return;
        }

        // The loading dialog is skipped during pull-to-refresh, whose own spinner is already
        // showing.
        if (refreshLayout != null && !refreshLayout.isRefreshing())
            showLoading2();

        try {

            HashMap<String, Object> data = new HashMap<>();

            // Example: subCategoryId 12, regionChildId -1, empty sort and useType and page 2 give
            // the query {sc=12, page=2}.
            if (subCategoryId != -1)
                data.put("sc", subCategoryId);
            if (regionChildId != -1)
                data.put("rc", regionChildId);
            if (activity != null) {
                if (!TextUtils.isEmpty(activity.sort))
                    data.put("sort", activity.sort);
                if (!TextUtils.isEmpty(activity.useType))
                    data.put("useType", activity.useType);
            }

            data.put("page", page);

            Api.Deals api = Api.deals(ApiRequest.HttpMethod.GET);

            Call<BaseResponse<ResTicketList>> call = api.deals(AppConstants.URL_WMPO_HOST, data);

            call.enqueue(new Callback<BaseResponse<ResTicketList>>() {
                @Override
                public void onFailure(Call<BaseResponse<ResTicketList>> call, Throwable t) {

                    // The alert needs an attached activity for getString and the dialog, so when
                    // the fragment is detached the failure is dropped.
                    if (getActivity() != null) {

                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }

                        t.printStackTrace();
                        releaseNextPageLoading();
                        hideLoading2();
                        openAlertPopup(getString(R.string.text_alert_4), null);
                    }
                }

                @Override
                public void onResponse(Call<BaseResponse<ResTicketList>> call, Response<BaseResponse<ResTicketList>> obj) {

                    // The swipe spinner stops here in the callback, while the list itself is
                    // updated through handler2.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }

                    Message msg = new Message();
                    msg.obj = obj;
                    msg.what = 100; // 리스트 통신
                    handler2.sendMessage(msg);
                }
            });

        } catch (Exception e) {
            hideLoading2();
            e.printStackTrace();
        }

    }

    public CategoryListFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An activity given to the constructor is kept; the context is used only when none was
        // set.
        if (activity == null && context instanceof CategoryActivity) activity = (CategoryActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved values win, and the current field values serve only as defaults when a key is
            // missing.
            subCategoryId = savedInstanceState.getInt("subCategoryId", subCategoryId);
            regionChildId = savedInstanceState.getInt("regionChildId", regionChildId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("subCategoryId", subCategoryId);
        outState.putInt("regionChildId", regionChildId);
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup vg, Bundle savedInstanceState) {
        View view = inf.inflate(R.layout.frg_category_list, vg, false);

        initViews(view);

        return view;
    }

    @Override
    public void onRefresh() {
        // Paging goes back to page 1 so that handleMessage clears the list before adding the fresh
        // results.
        refreshLayout.setRefreshing(true);

        page = 1;
        lastPage = false;
        loading = false;

        topButtonVisibility = View.GONE;
        if (activity != null) {
            activity.setUpVisibility(topButtonVisibility);
        }


        loadDeals();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // When this page becomes visible and the activity's region differs from the one this
        // fragment loaded, it reloads for the new region; for example, activity region 5 and
        // fragment region 3 lead to changeRegion(5).
        if (activity != null && menuVisible && activity.regionChildrenId != regionChildId) {
            changeRegion(activity.regionChildrenId);
        }

    }

    void resetScroll() {
        scrollOffset = 0;
        topButtonVisibility = View.GONE;
        if (activity != null) {
            activity.setUpVisibility(topButtonVisibility);
        }

        // After the offset is cleared and the top button hidden, CuppingUtil scrolls the list back
        // to its first item.
        CuppingUtil.Companion.setScrollTop(recyclerView);
    }

    /**
     * Same reset as onRefresh but without the swipe spinner, so loadDeals shows the loading
     * dialog. The new region is stored first, so setMenuVisibility sees a match and does not
     * reload it again.
     */
    void changeRegion(int region) {
        this.regionChildId = region;
        page = 1;
        lastPage = false;
        loading = false;

        topButtonVisibility = View.GONE;
        if (activity != null) {
            activity.setUpVisibility(topButtonVisibility);
        }

        loadDeals();
    }
}
