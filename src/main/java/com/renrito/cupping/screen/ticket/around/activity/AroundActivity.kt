/*
 * Shows a tabbed list of nearby items for a location and lets the user open a map screen from it.
 * initView builds the presenter and calls requestGPS. loadGPS checks the device location settings
 * and then requests high-accuracy updates. The first fix stores latitude and longitude, looks up
 * their address and, if the pager is still empty, asks the presenter for tabs using
 * AddressManager's stored address. loadTab builds one AroundListFragment per category and links
 * two TabLayouts to the same pager. Every location failure goes through failGPS. The map screen
 * receives the current state and can send back new coordinates, a radius and a tab position.
 */
package com.renrito.cupping.screen.ticket.around.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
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
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.network.response.ResCategory
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.around.adapter.TabFragmentAdapter
import com.renrito.cupping.home.presenter.LocationPresenter
import com.renrito.cupping.home.presenter.LocationPresenterImpl
import com.renrito.cupping.home.presenter.LocationView
import com.renrito.cupping.ticket.around.view.AroundListFragment
import kotlinx.android.synthetic.main.activity_around.*
import kotlin.math.abs

/**
 * The activity is its own LocationView, so the presenter reports results back through the
 * overridden load and failGPS methods; mPresenter is typed by the LocationPresenter parameter and
 * is assigned in initView.
 */
class AroundActivity : BaseContractActivity<LocationPresenter>(), LocationView {
    override fun getLayoutRes(): Int = R.layout.activity_around


    /**
     * Both the expanded header label and the collapsed toolbar label get the same text, taken only
     * from the first address. An empty list, or a first entry with a null or empty displayText,
     * shows text_around4 instead. A null data payload leaves both labels unchanged.
     */
    override fun loadAddress(data: BaseResponse<ArrayList<ResAddress>>) {
        data.data?.let {
            if (it.isEmpty()) {
                tvLocation?.text = getString(R.string.text_around4)
                tvAddressCollapse?.text = getString(R.string.text_around4)
            } else {
                if(it[0].displayText.isNullOrEmpty()){
                    tvLocation?.text = getString(R.string.text_around4)
                    tvAddressCollapse?.text = getString(R.string.text_around4)
                } else {
                    tvLocation?.text = it[0].displayText
                    tvAddressCollapse?.text = it[0].displayText
                }
            }
        }
    }

    /**
     * Only loadTab assigns this. It stays null until tabs load, so the location callback and
     * goAroundMap skip their fragment work before then.
     */
    private var adapter: TabFragmentAdapter? = null

    /**
     * These start values hold until a GPS fix or a map result replaces them.
     * requestAddressByLocation sends whatever they hold, and goAroundMap passes them on.
     */
    var latitude: Double = 37.5096897
    var longitude: Double = 127.0635702
    /**
     * Reset to 0 on each new GPS fix and overwritten by the map screen's result; this class only
     * forwards it.
     */
    var radius = 0f
    /**
     * sort and useType are never assigned in this class and are forwarded to the map screen as
     * they are, possibly null.
     */
    var sort: String? = null
    var useType: String? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mLocationRequest: LocationRequest? = null
    /**
     * Read from the launching intent. If the extra is missing it is 0, and the first tab stays
     * selected unless some category has id 0.
     */
    private var categoryId: Int = 0

    /**
     * One shared instance, so loadGPS, onActivityResult, failGPS and onDestroy register and remove
     * the same callback.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(availability: LocationAvailability) {
            super.onLocationAvailability(availability)
            // Losing availability while updates run takes the same fallback path as a denied
            // permission.
            if (!availability.isLocationAvailable) {
                failGPS()
            }
        }

        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            if (locationResult.locations.size > 0) {
                // Only the last location in the batch is used.
                val location = locationResult.locations[locationResult.locations.size - 1]
                latitude = location.latitude
                longitude = location.longitude
                radius = 0f
                requestAddressByLocation()
                vpList?.let {
                    // Tabs are requested only while the pager has no adapter. The request uses
                    // AddressManager's stored address, not the fix just received.
                    if (it.adapter == null) {
                        val currentAddress = AddressManager.getCurrentAddress(this@AroundActivity)
                        currentAddress?.let {
                            mPresenter.requestTab(it.latitude, it.longitude)
                        }
                    }
                    // Calls onResume directly on the visible page's fragment, so that page runs
                    // its resume logic again after the position changes. Skipped before tabs
                    // exist.
                    adapter?.run {
                        getFragment(it.currentItem).onResume()
                    }
                }
                // One-shot: updates are removed after the first non-empty result. Later movement
                // is not tracked until updates are requested again.
                mFusedLocationClient?.removeLocationUpdates(this)
            }
        }
    }

    /**
     * Builds a reverse-lookup request, searchType "L" plus the current coordinates, and hands it
     * to the presenter; loadAddress is the view method that shows such an address list.
     */
    private fun requestAddressByLocation() {
        val map = HashMap<String, Any>()
        map["searchType"] = "L"
        map["lat"] = latitude
        map["lon"] = longitude
        mPresenter.requestAddress(map)
    }

    /**
     * Fallback when no location can be obtained. It shows the toast and loads tabs from the stored
     * address if none are loaded. It then stops updates and still asks for the address of whatever
     * latitude and longitude hold, the field defaults on a first launch.
     */
    override fun failGPS() {
        Toast.makeText(this@AroundActivity, getString(R.string.location_permission_denied), Toast.LENGTH_LONG).show()
        if (vpList?.adapter == null) {
            val currentAddress = AddressManager.getCurrentAddress(this@AroundActivity)
            currentAddress?.let {
                mPresenter.requestTab(it.latitude, it.longitude)
            }
        }
        // The ?. skips this when loadGPS has not yet created the client.
        mFusedLocationClient?.removeLocationUpdates(locationCallback)

        requestAddressByLocation()
    }

    override fun initData() {
        intent.let {
            categoryId = it.getIntExtra("categoryId", 0)
        }
    }

    /**
     * The presenter is created here and has to be set before any mPresenter call. requestGPS runs
     * last, after the click and scroll listeners are in place.
     */
    override fun initView() {
        val locationPresenter = LocationPresenterImpl()
        locationPresenter.setView(this)
        mPresenter = locationPresenter
        Glide.with(this)
        ivClose?.let {
            it.onClick {
                onBackPressed()
            }
        }
        clMap?.let {
            it.onClick {
                mPresenter.goAroundMap()
            }
        }
        // Tapping either address label requests GPS again to refresh the location.
        tvLocation?.let {
            it.onClick {
                mPresenter.requestGPS(this)
            }
        }
        tvAddressCollapse?.let {
            it.onClick {
                mPresenter.requestGPS(this)
            }
        }
        appBarLayout?.let {
            it.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // verticalOffset is 0 when fully expanded and grows negative as the bar
                    // scrolls up. Example: totalScrollRange 300 and verticalOffset -300 give
                    // offset 300, the collapsed styling; -120 gives 120, the expanded styling.
                    val offset = abs(verticalOffset)

                    // Only the fully collapsed position counts as collapsed; any partial scroll
                    // keeps the expanded styling.
                    if (offset >= appBarLayout.totalScrollRange) {
                        // when collapsed
                        header?.let {
                            it.visibility = View.GONE
                        }
                        ivClose?.let {
                            it.setImageResource(R.drawable.btn_close)
                        }
                        tvTitle?.let {
                            it.visibility = View.GONE
                        }
                        tvAddressCollapse?.let {
                            it.visibility = View.VISIBLE
                        }
                        tvMap?.let {
                            it.setTextColor(Color.BLACK)
                        }
                        ivMap?.let {
                            it.setImageResource(R.drawable.svg_ic_gnb_map_black)
                        }
                        tabCollapse?.let {
                            it.visibility = View.VISIBLE
                        }
                        toolBar?.let {
                            it.setBackgroundColor(Color.WHITE)
                        }
                    } else {
                        // when expand
                        header?.let {
                            it.visibility = View.VISIBLE
                        }
                        ivClose?.let {
                            it.setImageResource(R.drawable.svg_ic_btn_close_white)
                        }
                        tvTitle?.let {
                            it.visibility = View.VISIBLE
                        }
                        tvAddressCollapse?.let {
                            it.visibility = View.GONE
                        }
                        tvMap?.let {
                            it.setTextColor(Color.WHITE)
                        }
                        ivMap?.let {
                            it.setImageResource(R.drawable.svg_gnb_map_white)
                        }
                        // INVISIBLE rather than GONE keeps the space of the collapsed tab row
                        // reserved while expanded.
                        tabCollapse?.let {
                            it.visibility = View.INVISIBLE
                        }
                        toolBar?.let {
                            it.setBackgroundColor(Color.TRANSPARENT)
                        }
                    }
                }
            })
        }
        mPresenter.requestGPS(this)
    }

    /**
     * Both error callbacks only hide the loading indicator; nothing is shown and nothing is
     * retried here.
     */
    override fun loadErrorMessage(e: Throwable) {
        showLoading(false)
    }

    override fun loadResultCode(result: ApiResult?) {
        showLoading(false)
    }

    override fun loadTab(category: ResCategory?) {
        // A null category or null items leaves the pager without an adapter, so the next GPS fix
        // or failGPS asks for tabs again.
        category?.let { result ->
            result.items?.let {
                val fragments = ArrayList<AroundListFragment>()
                var currentPosition: Int = 0
                // Keeps every page alive off screen; skipped for an empty list.
                if (it.isNotEmpty()) vpList?.setOffscreenPageLimit(it.size)
                for (i in 0 until it.size) {
                    val fragment = AroundListFragment()
                    val b = Bundle()
                    // Each fragment receives its category id as the "categoryId" argument.
                    b.putInt("categoryId", it[i].id)
                    fragment.setArguments(b)
                    fragments.add(fragment)
                    // If several items share categoryId, the last match wins; no match leaves
                    // position 0.
                    if (it[i].id == categoryId) {
                        currentPosition = i
                    }
                }
                adapter = TabFragmentAdapter(this, fragments)
                adapter?.let {
                    vpList?.adapter = it
                }

                // Two mediators share one pager: plain text tabs for the collapsed row and
                // inflated custom views for the expanded header, so both rows follow page swipes.
                val tab1 = TabLayoutMediator(tabCollapse, vpList, object : TabLayoutMediator.TabConfigurationStrategy {
                    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                        tab.text = it[position].name
                    }
                })
                tab1.attach()

                val tab2 = TabLayoutMediator(tabExpand, vpList, object : TabLayoutMediator.TabConfigurationStrategy {
                    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                        val view = LayoutInflater.from(this@AroundActivity)
                            .inflate(R.layout.item_around_snap_recyclerview, tabExpand, false)
                        view.findViewById<TextView>(R.id.tv_name)?.text = it[position].name
                        tab.customView = view
                    }
                })
                tab2.attach()

                // Selecting after both attach calls lets both tab rows show the initial page.
                vpList?.let {
                    it.currentItem = currentPosition
                }
            }
        }
    }

    /**
     * A view callback that creates the client and a high-accuracy request with a 7-second interval
     * (7 * 1000 ms). It checks the device settings before any updates start.
     */
    override fun loadGPS() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mLocationRequest =
                LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval((7 * 1000).toLong())

        var builder = LocationSettingsRequest.Builder()
        mLocationRequest?.let {
            builder.addLocationRequest(it)
        }

        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())

        task.addOnCompleteListener(object : OnCompleteListener<LocationSettingsResponse> {
            override fun onComplete(task1: Task<LocationSettingsResponse>) {
                try {
                    // getResult throws ApiException when the settings are not satisfied, so the
                    // next line runs only when they are.
                    task1.getResult(ApiException::class.java)
                    // Task listeners registered without an executor run on the main thread, so the
                    // updates arrive on the main looper.
                    mFusedLocationClient?.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper())
                } catch (exception: ApiException) { // 위치 서비스 실행 불가능
                    when (exception.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            try { // 앱의 설정을 변경 허가를 띄운다. (GPS, 권한)
                                val resolvable = exception as ResolvableApiException
                                // The outcome of this settings dialog comes back to the
                                // REQUEST_GPS_SETTING branch of onActivityResult.
                                resolvable.startResolutionForResult(this@AroundActivity, REQUEST_GPS_SETTING)
                            } catch (e: IntentSender.SendIntentException) {
                                // If the resolution dialog cannot be launched, or the exception is
                                // not resolvable, the same fallback runs.
                                failGPS()
                                e.printStackTrace()
                            } catch (sendEx: ClassCastException) {
                                failGPS()
                                sendEx.printStackTrace()
                            }
                        }
                        else -> {
                            // Other status codes, such as SETTINGS_CHANGE_UNAVAILABLE, go straight
                            // to the fallback.
                            failGPS()
                        }
                    }
                }
            }
        });
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides the screen up on entry; onBackPressed plays the matching slide-down exit.
        overridePendingTransition(R.anim.slide_up_dialog, R.anim.hold)
    }

    override fun onDestroy() {
        // Stops updates before destruction so the callback is not kept registered after the
        // activity ends.
        mFusedLocationClient?.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            GPS_PERMISSION_REQUEST_CODE -> {
                // Re-checks both permissions directly instead of reading grantResults. Both fine
                // and coarse must be granted to retry; otherwise the fallback runs.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    mPresenter.requestGPS(this)
                } else {
                    failGPS()
                }
            }

        }
    }


    /**
     * Sends the current coordinates, selected tab, sort, useType and radius to the map screen.
     * "deals" is added only when both the adapter and the pager exist.
     */
    override fun goAroundMap() {
        val intent = Intent(this@AroundActivity, AroundMapActivity::class.java)
        intent.putExtra("latitude", latitude)
        intent.putExtra("longitude", longitude)
        intent.putExtra("tabPosition", vpList?.currentItem)
        intent.putExtra("sort", sort)
        intent.putExtra("useType", useType)
        intent.putExtra("radius", radius)
        adapter?.let {
            vpList?.let { viewpager ->
                intent.putExtra("deals", it.getFragment(viewpager.currentItem).deals)
            }
        }
        startActivityForResult(intent, REQUEST_AROUNDMAP)
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hides the loading indicator for every request and result code.
        showLoading(false)
        when (requestCode) {
            REQUEST_GPS_SETTING -> {
                // Starts updates again after the settings dialog, whatever resultCode the dialog
                // returned.
                mFusedLocationClient?.requestLocationUpdates(
                    mLocationRequest,
                    locationCallback,
                    Looper.myLooper()
                )
            }

            REQUEST_AROUNDMAP -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.let {
                        // -1 means no tab was chosen. Only a value of 0 or more moves the pager.
                        var tabPosition = -1

                        // The defaults apply only when the map result lacks these extras.
                        latitude = it.getDoubleExtra("latitude", 37.509664)
                        longitude = it.getDoubleExtra("longitude", 127.063602)
                        radius = it.getFloatExtra("radius", 0f)

                        requestAddressByLocation()
                        tabPosition = it.getIntExtra("tabPosition", -1)

                        if (tabPosition > -1)
                            vpList?.currentItem = tabPosition
                    }
                } else if (resultCode == 200) {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * onActivityResult routes by these codes, so REQUEST_GPS_SETTING and REQUEST_AROUNDMAP must
     * stay distinct. GPS_PERMISSION_REQUEST_CODE is matched only in onRequestPermissionsResult.
     */
    companion object {
        const val GPS_PERMISSION_REQUEST_CODE = 101
        const val REQUEST_GPS_SETTING = 10
        const val REQUEST_AROUNDMAP = 11
    }
}
