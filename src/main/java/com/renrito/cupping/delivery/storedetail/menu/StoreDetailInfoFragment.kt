/*
 * Shows a store's detail page: delivery fee tiers, extra fees, detail and company info lists, plus
 * a small non-interactive map with the store's address, phone, hours and holidays. The store is
 * passed in through the arguments bundle by newInstance, read back in initData, and later used by
 * both initView and onMapReady. initView shows or hides each list section depending on whether its
 * data is present. onMapReady places the marker and also fills the text fields, so those fields
 * stay unset if the layout has no map fragment.
 */
package com.renrito.cupping.delivery.storedetail.menu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.delivery.adapter2.CompanyInfoAdapter
import com.renrito.cupping.delivery.adapter2.FeeDeliveryAdapter
import com.renrito.cupping.delivery.adapter2.MenuInfoAdapter
import com.renrito.cupping.delivery.adapter2.StoreInfoDetailAdapter
import com.renrito.cupping.delivery.store2.DisposablePresenter
import com.renrito.cupping.delivery.store2.DisposablePresenterImpl
import com.renrito.cupping.delivery.store2.DisposableView

class StoreDetailInfoFragment : BaseFragment<DisposablePresenter>(), DisposableView, OnMapReadyCallback {
    /**
     * Null until initData reads the arguments; it stays null if the key is missing, which hides
     * every optional section.
     */
    private var storeDetail: StoreInfo? = null

    companion object {
        const val KEY_CODE_DETAIL_DATA = "KEY_CODE_DETAIL_DATA"

        /**
         * Stores the store as a Serializable under KEY_CODE_DETAIL_DATA so it survives fragment
         * re-creation.
         */
        fun newInstance(resStoreDetail: StoreInfo): StoreDetailInfoFragment {
            return StoreDetailInfoFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_CODE_DETAIL_DATA, resStoreDetail) }
            }
        }
    }

    override fun initData() {
        arguments?.run {
            storeDetail = getSerializable(KEY_CODE_DETAIL_DATA) as StoreInfo?
        }
    }

    override fun initView() {
        // The presenter gets this fragment as its view, so the DisposableView error and result
        // callbacks below land here.
        presenter = DisposablePresenterImpl().apply { setView(this@StoreDetailInfoFragment) }

        Glide.with(this)

        // The map is a child fragment; onMapReady runs asynchronously, after this method has
        // already bound the lists.
        val support = childFragmentManager.findFragmentById(R.id.mapview) as SupportMapFragment?
        support?.getMapAsync(this)

        // With no delivery data the whole fee section is hidden, so neither the tier list nor the
        // extra-fee list is shown.
        if (storeDetail?.delivery == null) {
            view?.findViewById<View>(R.id.deliveryFee)?.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.deliveryFee)?.visibility = View.VISIBLE

            // Null and empty tier lists are treated alike, and the tier block is hidden in both
            // cases.
            storeDetail?.delivery?.let { delivery ->
                if (delivery.orderAmounts.isNullOrEmpty()) {
                    view?.findViewById<View>(R.id.incDeliveryPay)?.visibility = View.GONE
                } else {
                    view?.findViewById<View>(R.id.incDeliveryPay)?.visibility = View.VISIBLE

                    view?.findViewById<RecyclerView>(R.id.rvDeliveryFee)?.run {
                        adapter = FeeDeliveryAdapter(delivery.orderAmounts)
                    }
                }

                // The label and its list are hidden together so a heading is never shown above an
                // empty list.
                if (delivery.extraFees.isNullOrEmpty()) {
                    view?.findViewById<TextView>(R.id.tvFeeInfo)?.visibility = View.GONE
                    view?.findViewById<RecyclerView>(R.id.rvExtraFee)?.visibility = View.GONE
                } else {
                    view?.findViewById<TextView>(R.id.tvFeeInfo)?.visibility = View.VISIBLE
                    view?.findViewById<RecyclerView>(R.id.rvExtraFee)?.visibility = View.VISIBLE

                    view?.findViewById<RecyclerView>(R.id.rvExtraFee)?.run {
                        adapter = MenuInfoAdapter(delivery.extraFees)
                    }
                }
            }
        }


        // This is a plain let, not ?.let, so a null store passes null here; isNullOrEmpty then
        // hides the list. The non-null assertion below is reached only after this check has found
        // the list non-empty.
        storeDetail?.detailInfo.let {
            if (it.isNullOrEmpty()) {
                view?.findViewById<RecyclerView>(R.id.rvList)?.visibility = View.GONE
            } else {
                view?.findViewById<RecyclerView>(R.id.rvList)?.visibility = View.VISIBLE
                view?.findViewById<RecyclerView>(R.id.rvList)?.run {
                    adapter = StoreInfoDetailAdapter(storeDetail?.detailInfo!!)
                }
            }
        }

        // Same pattern as detailInfo: a missing or empty company list hides the whole companyInfo
        // block.
        storeDetail?.companyInfo.let {
            if (it.isNullOrEmpty()) {
                view?.findViewById<View>(R.id.companyInfo)?.visibility = View.GONE
            } else {
                view?.findViewById<View>(R.id.companyInfo)?.visibility = View.VISIBLE

                view?.findViewById<RecyclerView>(R.id.rvCompanyInfo)?.run {
                    adapter = CompanyInfoAdapter(storeDetail?.companyInfo!!)
                }
            }
        }
    }

    override fun loadErrorMessage(e: Throwable) {
        // After the fragment is detached, context is null and the error is dropped without a
        // dialog.
        context?.let {
            ErrorDialog.showErrorMessage(it, null) { }
        }
    }

    override fun loadResultCode(result: ApiResult?) {
        context?.let {
            ResponseHandler.setResult(it, result)
        }
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        googleMap?.run {
            // Removes any earlier markers so that a repeated callback does not stack pins.
            clear()
            uiSettings.isMapToolbarEnabled = false
            // With gestures and the toolbar turned off, the map acts as a static preview, and taps
            // reach the click listeners below.
            uiSettings.isZoomGesturesEnabled = false
            uiSettings.isScrollGesturesEnabled = false
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isRotateGesturesEnabled = false

            storeDetail?.run {
                // Daum Map link to the store, labelled with its name
                val linkMap = "http://map.daum.net/link/map/${name},${lat},${lon}"
                googleMap.setOnMapClickListener {
                    val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(linkMap))
                    startActivity(myIntent)
                }

                googleMap.setOnMarkerClickListener {
                    val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(linkMap))
                    startActivity(myIntent)
                    // Returning true consumes the marker tap, so the map's default info window and
                    // camera move do not happen.
                    true
                }

                view?.findViewById<TextView>(R.id.tvLocation)?.run {
                    text = address
                }

                view?.findViewById<TextView>(R.id.tvStorePhone)?.run {
                    text = phone
                }

                // Empty strings leave the view's layout text in place, and "^" separates lines;
                // for example, "Mon-Fri 9-18^Sat 10-15" shows as two lines.
                open?.let {
                    if (it.isNotEmpty()) {
                        view?.findViewById<TextView>(R.id.tvStoreTime)?.run {
                            text = open.replace("^", "\n")
                        }
                    }
                }

                holiday?.let {
                    if (it.isNotEmpty()) {
                        view?.findViewById<TextView>(R.id.tvStoreHoliday)?.run {
                            text = holiday?.replace("^", "\n")
                        }
                    }
                }

                val location = LatLng(lat, lon)
                // Zoom level 14 centres the camera on the store before the pin is added at the
                // same coordinates.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14.0f))
                val markerDrawable = BitmapDescriptorFactory.fromResource(R.drawable.btn_map_pin_default)
                // The icon is set on the marker returned by addMarker, so the custom pin replaces
                // the default marker image.
                googleMap.addMarker(MarkerOptions().position(location)).setIcon(markerDrawable)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_storedetail_info
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
