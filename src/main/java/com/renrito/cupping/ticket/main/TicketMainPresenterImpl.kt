/*
 * Loads the ticket main screen for a latitude and longitude and turns the response into list items
 * for the view. requestTicketMain builds a HomeApi service, runs the home call on the IO scheduler
 * and delivers results on the main thread; the subscription is registered through addDisposable
 * into mCompositeDisposable. A result code of 1 sends the data through buildTicketList, which
 * saves any search keywords and wraps each known template in its own item class; other codes and
 * stream errors go back to the view. Until setView is called, each view call is null-safe and does
 * nothing.
 */
package com.renrito.cupping.ticket.main

import com.renrito.cupping.api.service.HomeApi
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResTicketMain
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template11Item
import com.renrito.cupping.template.data.Template12Item
import com.renrito.cupping.template.data.Template13Item
import com.renrito.cupping.template.data.Template14Item
import com.renrito.cupping.template.data.Template16Item
import com.renrito.cupping.template.data.Template17Item
import com.renrito.cupping.template.data.Template18Item
import com.renrito.cupping.template.data.Template19Item
import com.renrito.cupping.template.data.Template20Item
import com.renrito.cupping.template.data.Template21Item
import com.renrito.cupping.template.data.Template22Item
import com.renrito.cupping.template.data.Template23Item
import com.renrito.cupping.template.data.Template24Item
import com.renrito.cupping.template.data.Template25Item
import com.renrito.cupping.template.data.Template26Item
import com.renrito.cupping.template.data.Template27Item
import com.renrito.cupping.template.data.Template28Item
import com.renrito.cupping.template.data.Template29Item
import com.renrito.cupping.template.data.Template30Item
import com.renrito.cupping.template.data.Template31Item
import com.renrito.cupping.template.data.Template32Item
import com.renrito.cupping.template.data.Template33Item
import com.renrito.cupping.template.data.Template34Item
import com.renrito.cupping.template.data.Template35Item
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

class TicketMainPresenterImpl : TicketMainPresenter {
    /**
     * Created at construction, so a container exists before the first request unless it is
     * reassigned.
     */
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Nullable so that callbacks arriving after setView(null) do nothing instead of touching a
     * released view.
     */
    private var view: TicketMainView? = null

    override fun setView(view: TicketMainView?) {
        this.view = view
    }

    override fun requestTicketMain(lat: Double, lng: Double) {
        // A new HomeApi service is created from the ticket client on every request.
        val call = ApiClient.getTicketClient().create(HomeApi::class.java)
        // Network work runs on the IO scheduler, while the observer runs on the Android main
        // thread, so every callback below can update the view directly.
        addDisposable(call.home(lat, lng)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResTicketMain>>() {
                // Hides loading again after the last onNext.
                override fun onComplete() {
                    view?.showLoading(false)
                }

                // Hides loading before looking at the body, so the indicator is cleared for both
                // success and a server-reported failure.
                override fun onNext(t: BaseResponse<ResTicketMain>) {
                    view?.showLoading(false)
                    // Only a result code of 1 counts as success; a null result or any other code,
                    // such as 0, goes to loadResultCode, which may then receive a null ApiResult.
                    if (t.result?.code == 1) {
                        buildTicketList(t.data)
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }

                // Any failure of the stream lands here: loading is hidden and the Throwable is
                // handed to the view unchanged.
                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }
            })
        )
    }

    /**
     * Does no network work; it only tells the view to open search.
     */
    override fun requestSearch() {
        view?.loadSearch()
    }

    // Maps each template code of the response to its list item; unknown codes are skipped
    private fun buildTicketList(data: ResTicketMain?) {
        // Built fresh for each response, so items never carry over from an earlier load.
        val ticketList = ArrayList<ListItem>()

        // A null keyword list skips saveKeyword entirely; an empty list is still passed on.
        val keywords = data?.searchKeywords
        if (keywords != null) {
            view?.saveKeyword(keywords)
        }

        // With null data or null templates the loop is skipped, and the view still receives an
        // empty list.
        val templates = data?.templates
        if (templates != null) {
            for (i in templates) {
                // Response order is kept: templates with codes 12, 15, 11 yield Template12Item
                // then Template11Item, because 15 and any code outside 11–14 and 16–35 match no
                // branch.
                when (i.template) {
                    11 -> {
                        // Each item gets its source template through resTemplate, the same pattern
                        // every branch below repeats.
                        val item: Template11Item = Template11Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    12 -> {
                        val item: Template12Item = Template12Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    13 -> {
                        val item: Template13Item = Template13Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    14 -> {
                        val item: Template14Item = Template14Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    16 -> {
                        val item: Template16Item = Template16Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    17 -> {
                        val item: Template17Item = Template17Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    18 -> {
                        val item: Template18Item = Template18Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    19 -> {
                        val item: Template19Item = Template19Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    20 -> {
                        val item: Template20Item = Template20Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    21 -> {
                        val item: Template21Item = Template21Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    22 -> {
                        val item: Template22Item = Template22Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    23 -> {
                        val item: Template23Item = Template23Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    24 -> {
                        val item: Template24Item = Template24Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    25 -> {
                        val item: Template25Item = Template25Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    26 -> {
                        val item: Template26Item = Template26Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    27 -> {
                        val item: Template27Item = Template27Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    28 -> {
                        val item: Template28Item = Template28Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    29 -> {
                        val item: Template29Item = Template29Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    30 -> {
                        val item: Template30Item = Template30Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    31 -> {
                        val item: Template31Item = Template31Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    32 -> {
                        val item: Template32Item = Template32Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    33 -> {
                        val item: Template33Item = Template33Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    34 -> {
                        val item: Template34Item = Template34Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                    35 -> {
                        val item: Template35Item = Template35Item()
                        item.resTemplate = i
                        ticketList.add(item)
                    }
                }
            }
        }

        // Called once per successful response, even when the list is empty.
        view?.loadTicketMain(ticketList)
    }
}
