/*
 * Shows deals on a Google map alongside a horizontally snapping deal list, a category tab row and
 * a button to search the visible area. initData reads the starting center, category, radius and
 * optional preloaded deals from the intent. initView wires the buttons, snap helper and adapter,
 * then asks the presenter for tabs. Selecting a tab either renders the preloaded deals once or
 * runs updateRadius, then requestList2, then the presenter, which answers through loadList;
 * loadList draws markers, fills the adapter and sets the result intent. The markers list and the
 * adapter share the same order, so an index in one maps to the other. loadGPS checks location
 * settings, possibly through a system dialog that re-enters via onActivityResult, and a single
 * location fix pans the camera.
 */
package com.renrito.cupping.screen.ticket.around.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResCategory
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.around.adapter.MapDealAdapter
import com.renrito.cupping.home.presenter.HomePresenter
import com.renrito.cupping.home.presenter.TicketPresenter
import com.renrito.cupping.home.presenter.TicketView
import kotlinx.android.synthetic.main.act_around_map.*
import kotlin.math.max
import kotlin.math.min

class AroundMapActivity : BaseContractActivity<TicketPresenter>(), TicketView, OnMapReadyCallback {

    companion object {
        /**
         * Request codes for the permission prompt and the location-settings resolution dialog.
         */
        const val GPS_PERMISSION_REQUEST_CODE = 101
        const val REQUEST_GPS_SETTING = 10
        /**
         * A custom result code of 200, distinct from the platform's Activity.RESULT_CANCELED;
         * onBackPressed qualifies it with Companion to pick this one.
         */
        const val RESULT_CANCELED = 200
    }

    private var locationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null

    /**
     * Current search center, overwritten by the camera target in updateRadius and by a GPS fix in
     * locationCallback.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * Category sent as "sc"; it stays -1 until a tab is selected.
     */
    private var serviceId: Int = -1
    private var sort: String? = null
    private var useType: String? = null
    /**
     * Search distance in kilometres; 0 means the "d" parameter is left out of the request.
     */
    private var radius: Float = 0f
    /**
     * Deals handed in by the caller, drawn on the first tab selection; loadList then nulls the
     * field, so later selections fetch from the server.
     */
    private var deals: ArrayList<ResDeal>? = null

    private var adapter: MapDealAdapter? = null

    private var map: GoogleMap? = null
    private var boundsBuilder: LatLngBounds.Builder? = null

    /**
     * When true, loadList zooms the camera to fit the result; updateRadius clears it so a
     * user-driven area search keeps the current viewport, and loadList sets it back afterwards.
     */
    private var fitCamera: Boolean = true

    private var tabPosition: Int = -1

    /**
     * Markers in the same order as the adapter's items, each tagged with its deal ID so clicks and
     * snaps can be matched both ways.
     */
    private val markers = arrayListOf<Marker>()

    override fun getLayoutRes(): Int {
        return R.layout.act_around_map
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
    }

    override fun initData() {
        // Fallback coordinates used when the caller passes none.
        latitude = intent.getDoubleExtra("latitude", 37.509664)
        longitude = intent.getDoubleExtra("longitude", 127.063602)
        tabPosition = intent.getIntExtra("tabPosition", -1)
        serviceId = intent.getIntExtra("serviceId", -1)
        sort = intent.getStringExtra("sort")
        useType = intent.getStringExtra("useType")
        radius = intent.getFloatExtra("radius", 0f)
        deals = intent.getParcelableArrayListExtra("deals")
    }

    override fun initView() {
        mPresenter = HomePresenter().apply {
            setView(this@AroundMapActivity)
        }
        val gm = Glide.with(this)

        // 맵프래그먼트 생성
        (supportFragmentManager.findFragmentById(R.id.mapview) as SupportMapFragment?)?.getMapAsync(this)

        // 현위치 변경
        ivMyLocation?.onClick {
            // Starts the current-location flow through the presenter.
            mPresenter.requestGPS(this)
        }

        ivClose?.onClick { onBackPressed() }
        tvList?.onClick {
            finish()
            overridePendingTransition(0, 0)
        }
        // Re-searches around the area currently visible on the map.
        ivSearchLocation?.onClick { updateRadius() }

        // 한 번에 한 항목씩 넘기고 해당 마커를 강조
        object : LinearSnapHelper() {
            /**
             * Moves at most one item per fling, in the direction of the velocity. For example, if
             * item 3 is centred and velocityX is negative, the target is 2; the result is clamped
             * to the range 0 to itemCount-1. It also highlights that item's marker.
             */
            override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
                var position = RecyclerView.NO_POSITION

                findSnapView(layoutManager)?.let { centerView ->
                    val centerPosition = layoutManager.getPosition(centerView)
                    var targetPosition = -1
                    if (layoutManager.canScrollHorizontally()) {
                        targetPosition = if (velocityX < 0) centerPosition - 1 else centerPosition + 1
                    }
                    // If a layout manager scrolled on both axes, the vertical check would run
                    // second and win.
                    if (layoutManager.canScrollVertically()) {
                        targetPosition = if (velocityY < 0) centerPosition - 1 else centerPosition + 1
                    }
                    position = min(layoutManager.itemCount - 1, max(targetPosition, 0))
                    val targetDeal = adapter?.getItem(position)

                    // A missing item maps to ID 0, which deselects every marker unless a deal
                    // actually has ID 0.
                    highlightMarker(targetDeal?.ID ?: 0)
                }

                return position
            }
        }.attachToRecyclerView(rvList)

        adapter = MapDealAdapter(mPresenter, gm)

        rvList.adapter = adapter


        // 카테고리 불러오기
        AddressManager.getCurrentAddress(this)?.let {
            mPresenter.requestTab(it.latitude, it.longitude)
        }
    }

    override fun loadTab(data: ResCategory?) {
        data?.items?.let { items ->
            items.forEach { categoryItem ->
                val (id, name) = categoryItem

                val tabLayout: View? = LayoutInflater.from(this)
                        .inflate(R.layout.item_around_map_tab, tabAround, false)
                tabLayout?.findViewById<TextView>(R.id.textView)?.text = name
                // The tag carries the category ID, which the listener casts back to Int.
                val tab = tabAround.newTab().setTag(id).setCustomView(tabLayout)

                tabAround.addTab(tab)
            }

            // The listener is added after all tabs exist, so it only reacts to selections made
            // later, such as the posted one below or a user tap.
            tabAround?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Tapping the already-selected tab re-runs the search, so it acts as a refresh.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    this@AroundMapActivity.serviceId = tab?.tag as Int
                    // deals is non-null only before the first loadList, so only the first
                    // selection shows the deals passed in.
                    if (deals == null) {
                        updateRadius()
                    } else {
                        loadList(deals)
                    }
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    this@AroundMapActivity.serviceId = tab?.tag as Int
                    this@AroundMapActivity.tabPosition = tab.position
                    if (deals == null) {
                        updateRadius()
                    } else {
                        loadList(deals)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }
            })

            // The selection is posted so it runs after the tabs are laid out; selecting a tab
            // fires onTabSelected, which loads that category.
            if (tabPosition != -1) {
                tabAround?.post {
                    tabAround?.getTabAt(tabPosition)?.select()
                }
            }
        }
    }

    override fun onMapReady(map: GoogleMap?) {
        this@AroundMapActivity.map = map
        // 현재위치 표시
        if (ContextCompat.checkSelfPermission(this@AroundMapActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this@AroundMapActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this@AroundMapActivity.map?.isMyLocationEnabled = true
        }
        // The built-in button is hidden because ivMyLocation provides its own.
        this@AroundMapActivity.map?.uiSettings?.isMyLocationButtonEnabled = false
        this@AroundMapActivity.map?.setOnMarkerClickListener {
            val id = it.tag as Int
            highlightMarker(id)

            // Because the markers and the adapter share an order, the marker's index is also the
            // list position to scroll to.
            markers.forEachIndexed { index, marker ->
                if (marker.tag as Int == id) {
                    rvList?.smoothScrollToPosition(index)
                }
            }

            // Returning true consumes the click, so the map's default marker behaviour does not
            // run.
            true
        }

        // Opens tightly zoomed (level 18) on the starting center from the intent.
        this@AroundMapActivity.map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(this@AroundMapActivity.latitude, this@AroundMapActivity.longitude), 18f))
    }

    override fun onBackPressed() {
        // Replaces any RESULT_OK set by loadList, so the caller gets 200 and no data on back.
        setResult(Companion.RESULT_CANCELED)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Once the user accepts the location-settings dialog, the GPS setup is retried from
        // scratch.
        if (requestCode == REQUEST_GPS_SETTING && resultCode == Activity.RESULT_OK) {
            loadGPS()
        }
    }

    override fun onDestroy() {
        // Reading the lazy callback here creates it if it was never used; removing it is then
        // harmless.
        locationClient?.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    /**
     * Takes the camera target as the new center and measures horizontally to the far-right
     * longitude (retL) and vertically to the far-right latitude (retS). The larger distance in
     * metres divided by 1000 becomes the radius. For example, 1500 m and 2400 m give a radius of
     * 2.4. Without a map, the old center and radius are kept.
     */
    private fun updateRadius() {
        fitCamera = false

        val visibleRegion = map?.projection?.visibleRegion
        val retL: FloatArray = FloatArray(2)
        val retS: FloatArray = FloatArray(2)
        if (map?.cameraPosition != null && map?.cameraPosition?.target != null) {
            latitude = map?.cameraPosition?.target?.latitude ?: latitude
            longitude = map?.cameraPosition?.target?.longitude ?: longitude
            // distanceBetween writes the distance in metres into element 0 of the array.
            Location.distanceBetween(latitude, longitude, latitude, visibleRegion?.farRight?.longitude
                    ?: 0.0, retL)
            Location.distanceBetween(latitude, longitude, visibleRegion?.farRight?.latitude
                    ?: 0.0, longitude, retS)

            val width = if (retL[0] > retS[0]) retL[0] else retS[0]

            radius = width / 1000
        }

        requestList2()
    }

    private fun requestList2() {
        // Old pins and the scroll position are cleared before the request, so the new result
        // starts at item 0 with no stale markers.
        rvList?.scrollToPosition(0)
        map?.clear()
        markers.clear()
        val params = hashMapOf<String, Any>().apply {
            put("sc", serviceId) // 카테고리 타입 (tabAround의 태그값 전달)
            put("lat", latitude) // 위도
            put("lon", longitude) // 경도
            sort?.let { put("sort", it) } // 정렬
            useType?.let { put("useType", it) }
            if (radius > 0) {
                put("d", radius) // 검색 거리
            }
        }
        mPresenter.requestList(params)
    }

    override fun loadList(data: ArrayList<ResDeal>?) {
        // Marks the passed-in deals as used, so later tab selections fetch fresh data.
        deals = null

        // A new builder each time, so the bounds cover only this result plus the search center.
        boundsBuilder = LatLngBounds.Builder()

        // Passes the flag's current value before it is reset below.
        addDealMarkers(fitCamera, data)

        fitCamera = true

        // The result lets the caller restore the same center, category, radius, list and tab. It
        // is set on every load, so the latest load wins unless back is pressed.
        val intent = Intent()

        intent.putExtra("latitude", latitude)
        intent.putExtra("longitude", longitude)
        intent.putExtra("serviceId", serviceId)
        intent.putExtra("radius", radius)
        intent.putExtra("deals", data)
        intent.putExtra("tabPosition", tabPosition)
        setResult(Activity.RESULT_OK, intent)

        adapter?.clearItem()
        adapter?.addItem(data)
        adapter?.notifyDataSetChanged()
    }

    override fun loadErrorMessage(e: Throwable) {
        ErrorDialog.showErrorMessage(this, null, {})
    }

    /**
     * Asks for high-accuracy updates every 7 seconds after checking location settings. If the
     * settings are met, updates start. RESOLUTION_REQUIRED shows the system dialog, whose answer
     * arrives in onActivityResult. Any other status ends in failGPS.
     */
    override fun loadGPS() {
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        locationRequest = LocationRequest().apply {
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            interval = 7000
        }

        val builder = LocationSettingsRequest.Builder().apply {
            locationRequest?.let { addLocationRequest(it) }
        }
        with(LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())) {
            addOnCompleteListener(object : OnCompleteListener<LocationSettingsResponse> {
                override fun onComplete(task: Task<LocationSettingsResponse>) {
                    try {
                        // Initialize location requests here.
                        task.getResult(ApiException::class.java)
                        // The task listener runs on the main thread, so Looper.myLooper() delivers
                        // the callbacks there.
                        locationClient?.requestLocationUpdates(locationRequest, locationCallback,
                                Looper.myLooper())
                    } catch (exception: ApiException) {
                        when (exception.getStatusCode()) {
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                                try {
                                    // Location settings are not satisfied. But could be fixed by showing the
                                    // user a dialog.
                                    val resolvable = exception as ResolvableApiException
                                    // Show the dialog by calling startResolutionForResult().
                                    resolvable.startResolutionForResult(this@AroundMapActivity,
                                            REQUEST_GPS_SETTING)
                                } catch (e: IntentSender.SendIntentException) {
                                    failGPS(getString(R.string.location_error))
                                    e.printStackTrace()
                                } catch (e: ClassCastException) {
                                    failGPS(getString(R.string.location_error))
                                    e.printStackTrace()
                                }

                            else -> {
                                failGPS(getString(R.string.location_error))
                            }
                        }
                    }

                }
            })
        }
    }

    override fun failGPS(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        // Stops any running updates so a failed lookup does not keep polling.
        locationClient?.removeLocationUpdates(locationCallback)
    }

    override fun loadResultCode(data: ApiResult?) {
        ResponseHandler.setResult(this, data)
    }

    /**
     * Padding is 20% of the shorter screen side; for example, 1080×1920 pixels gives 216 px. The
     * first marker added gets the selected pin and a higher zIndex, matching the list, which
     * starts at position 0. The others get the deselected pin.
     */
    private fun addDealMarkers(fitCamera: Boolean, data: ArrayList<ResDeal>?) {
        val x = resources.displayMetrics.widthPixels
        val y = resources.displayMetrics.heightPixels
        val padding = (minOf(x, y) * 0.2).toInt()

        // The center is included so the bounds stay valid and keep the search point in view even
        // with a single deal.
        boundsBuilder?.include(LatLng(latitude, longitude))

        if (data != null) {
            data.forEach { deal ->
                val latLng = LatLng(deal.lat, deal.lon)

                boundsBuilder?.include(latLng)
                val marker = map?.addMarker(MarkerOptions().position(latLng))

                if (marker != null) {
                    if (markers.size == 0) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.btn_map_pin_default))
                        marker.zIndex = 1.0.toFloat()
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.btn_map_pin_deselect))
                        marker.zIndex = 0.7.toFloat()
                    }

                    marker.tag = deal.ID
                    markers.add(marker)
                }
            }

            // The bounds fit waits for the map to finish loading, because newLatLngBounds needs a
            // laid-out map. An empty result leaves the camera where it is.
            map?.setOnMapLoadedCallback {
                if (fitCamera && data.size > 0) {
                    boundsBuilder?.build()?.let {
                        map?.animateCamera(CameraUpdateFactory.newLatLngBounds(
                                it, padding), 400, null)
                    }
                }
            }
        }
    }

    /**
     * The marker whose tag matches gets the selected pin and zIndex 1.0; every other marker is
     * reset to the deselected pin and 0.7, so at most one pin looks selected at a time.
     */
    private fun highlightMarker(selectId: Int) {

        markers.forEach { marker ->
            val id = marker.tag as Int

            if (selectId == id) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.btn_map_pin_default))
                marker.zIndex = 1.0.toFloat()
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.btn_map_pin_deselect))
                marker.zIndex = 0.7.toFloat()
            }
        }
    }

    /**
     * Lazy, so the same instance is passed both to requestLocationUpdates and to every
     * removeLocationUpdates call; removal only works on that identical object.
     */
    private val locationCallback: LocationCallback by lazy { object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)
            if (!locationAvailability.isLocationAvailable) {
                failGPS(getString(R.string.location_error))
            }
        }

        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            with(locationResult.locations) {
                // Uses the newest location in the batch and then stops updates, which makes this a
                // one-shot fix. The camera pans at its current zoom and no new list is requested.
                if ((this?.size ?: 0) > 0) {
                    this?.let {
                        this@AroundMapActivity.latitude = it[it.size - 1].latitude
                        this@AroundMapActivity.longitude = it[it.size - 1].longitude

                        this@AroundMapActivity.locationClient?.removeLocationUpdates(this@AroundMapActivity.locationCallback)

                        this@AroundMapActivity.map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(this@AroundMapActivity.latitude, this@AroundMapActivity.longitude)))
                    }
                }
            }
        }
    } }
}
