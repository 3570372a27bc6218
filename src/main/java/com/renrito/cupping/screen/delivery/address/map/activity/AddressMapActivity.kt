/*
 * Lets the user pick a delivery address on a map, starting either from an address passed in the
 * intent or from the device's current GPS fix. The presenter is created in initView and turns
 * coordinates into addresses. It answers through loadAddress or loadSelectAddress, which store the
 * result in mResAddress, fill the address labels and request the map fragment. Once the map is
 * ready, each camera stop after the first sends the camera centre back to the presenter for a new
 * lookup. The complete button copies the detail text into mResAddress and asks the presenter to
 * save it, and setCurrentAddress finishes with RESULT_OK when storing succeeds.
 */
package com.renrito.cupping.screen.delivery.address.map.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.address.select.presenter.SelectAddressPresenter
import com.renrito.cupping.address.select.presenter.SelectAddressPresenterImpl
import com.renrito.cupping.address.select.presenter.SelectAddressView
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.hideKeyboard
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.extension.snack
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.screen.base.BaseContractActivity

import java.util.ArrayList

class AddressMapActivity : BaseContractActivity<SelectAddressPresenter>(), SelectAddressView, OnMapReadyCallback {

    /**
     * Intent extra keys: RES_ADDRESS carries the ResAddress to start from, and CURRENT_LOCATION is
     * a boolean that asks to start from the GPS position instead.
     */
    companion object {
        const val RES_ADDRESS = "RES_ADDRESS"
        const val CURRENT_LOCATION = "CURRENT_LOCATION"
    }

    override fun getLayoutRes(): Int = R.layout.activity_address_map

    /**
     * The address on screen and the one saved on completion; replaced by the incoming extra and by
     * each lookup result.
     */
    private var mResAddress: ResAddress? = null

    /**
     * Set by the first camera-idle event after the map loads; until then idle events trigger no
     * lookup, so the initial move to the stored address does not query it again.
     */
    private var mapInitialized: Boolean = false
    /**
     * Set when the location settings check succeeds and cleared by the next lookup result that
     * arrives while the map is initialized; tells loadAddress to recentre the camera on that
     * result.
     */
    private var isCurrentLocation: Boolean = false

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null
    private var googleMap: GoogleMap? = null

    override fun initData() {
        mResAddress = intent.getParcelableExtra(RES_ADDRESS)
    }

    private fun initLocationClient() {
        // location
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Sends every reported fix to the presenter for lookup, then unregisters itself, so each
        // request yields a single batch of fixes.
        locationCallback = object : LocationCallback() {

            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)

                locationResult?.run {
                    for (location in locations) {
                        mPresenter.requestAddress(location.latitude, location.longitude)
                    }

                    fusedLocationClient?.removeLocationUpdates(locationCallback)
                }
            }
        }

        // Asks for high-accuracy updates every 10000 ms, although only the first delivery is used
        // because the callback removes itself.
        locationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 10000
        }
    }

    private fun requestLocation() {
        showLocationWithPermissionCheck()
    }

    private fun initClickListeners() {
        findViewById<ImageView>(CuppingViewIds.ivBack).onClick {
            hideKeyboard()
            finish()
        }

        // 현재 위치로 주소 찾기(GPS)
        findViewById<ImageView>(CuppingViewIds.ivCurrentLocation).onClick {
            requestLocation()
        }

        findViewById<TextView>(CuppingViewIds.tvComplete).onClick {
            // The detail text is copied only if an address exists; when mResAddress is null the
            // presenter gets null and setCurrentAddress does nothing.
            mResAddress?.detailAddress = findViewById<EditText>(CuppingViewIds.etDetailAddress)?.text.toString()
            mPresenter.setCurrentAddress(mResAddress)
        }

        /**
         * 상세 주소 제한처리
         */
        findViewById<EditText>(CuppingViewIds.etDetailAddress)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            // Caps the detail address at 255 characters: pasting 300 characters keeps the first
            // 255, moves the cursor to the end and shows a toast. The setText call re-enters this
            // watcher, but the text is then 255 long, so it does not loop.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if ((s?.length ?: 0) > 255) {
                    findViewById<EditText>(CuppingViewIds.etDetailAddress)?.setText(s?.subSequence(0, 255)?.toString())
                    findViewById<EditText>(CuppingViewIds.etDetailAddress)?.setSelection(255)

                    Toast.makeText(this@AddressMapActivity, getString(R.string.detail_address_error, 255), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun initView() {

        // The presenter must exist before the lookups below, since setSelectAddress and the
        // location callback both go through mPresenter.
        SelectAddressPresenterImpl().run {
            setView(this@AddressMapActivity)
            mPresenter = this
        }

        initLocationClient()

        initClickListeners()

        val useCurrentLocation = intent.getBooleanExtra(CURRENT_LOCATION, false)
        // Neither branch asks for the map here; it is requested later by loadAddress or
        // loadSelectAddress once the presenter answers.
        if (useCurrentLocation) {
            requestLocation()
        } else {
            if (!useCurrentLocation) {
                mPresenter.setSelectAddress(mResAddress)
            }
        }
    }

    /**
     * Uses only the first result of a lookup. A null or empty list leaves the screen unchanged and
     * does not request the map.
     */
    override fun loadAddress(addresses: ArrayList<ResAddress>?) {
        if (addresses.isNullOrEmpty()) {
            return
        }

        addresses[0].let {

            mResAddress = it

            findViewById<TextView>(CuppingViewIds.tvZipAddress)?.text = it.address
            findViewById<TextView>(CuppingViewIds.tvRoadAddress)?.text = it.streetAddress

            // The road tag and the road address are hidden when streetAddress is null or empty.
            findViewById<TextView>(CuppingViewIds.tvRoadTag)?.visibility = if (it.streetAddress?.isEmpty() ?: true) View.GONE else View.VISIBLE
            findViewById<TextView>(CuppingViewIds.tvRoadAddress)?.visibility = if (it.streetAddress?.isEmpty() ?: true) View.GONE else View.VISIBLE


            // Recentres at zoom 16 only for a GPS-driven lookup once the map is ready, so lookups
            // caused by the user panning leave the camera where it is. Clearing the flag keeps
            // later results from moving the camera.
            if (isCurrentLocation and mapInitialized) {
                isCurrentLocation = false

                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(it.latitude, it.longitude)
                        , 16f
                    )
                )
            }
        }

        // While the map is not initialized, asks the fragment for the map; onMapReady then centres
        // it on mResAddress.
        if (!mapInitialized) {
            (supportFragmentManager.findFragmentById(CuppingViewIds.mapView) as SupportMapFragment?)?.getMapAsync(this)
        }
    }

    override fun loadErrorMessage(e: Throwable) {
        ErrorDialog.showErrorMessage(this, null) {}
    }

    override fun loadResultCode(result: ApiResult?) {
        ResponseHandler.setResult(this, result)
    }

    /**
     * Shows the caller's address without a lookup. Unlike loadAddress, it requests the map even
     * when the address is null or the map is already initialized.
     */
    override fun loadSelectAddress(address: ResAddress?) {
        address?.let {

            mResAddress = it

            findViewById<TextView>(CuppingViewIds.tvZipAddress)?.text = it.address
            findViewById<TextView>(CuppingViewIds.tvRoadAddress)?.text = it.streetAddress

            findViewById<TextView>(CuppingViewIds.tvRoadTag)?.visibility = if (it.streetAddress?.isEmpty() ?: true) View.GONE else View.VISIBLE
            findViewById<TextView>(CuppingViewIds.tvRoadAddress)?.visibility = if (it.streetAddress?.isEmpty() ?: true) View.GONE else View.VISIBLE
        }

        (supportFragmentManager.findFragmentById(CuppingViewIds.mapView) as SupportMapFragment?)?.getMapAsync(this)
    }

    /**
     * Request code 3000 is the one showLocation passes to startResolutionForResult; accepting the
     * settings change runs the whole permission and location flow again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // location settings resolution request
            3000 -> when (resultCode) {
                Activity.RESULT_OK ->
                    // All required changes were successfully made
                    requestLocation()

                Activity.RESULT_CANCELED ->
                    // The user was asked to change settings, but chose not to
                    Toast.makeText(this, getString(R.string.location_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Moves to the stored address at zoom 16 and shows the centre marker. It then sets listeners
     * that disable the complete button while the map moves and enable it again when the camera
     * stops.
     */
    override fun onMapReady(map: GoogleMap?) {

        googleMap = map

        mResAddress?.let {
            map?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(it.latitude, it.longitude)
                    , 16f
                )
            )
            findViewById<ImageView>(CuppingViewIds.ivMarker)?.visibility = View.VISIBLE
        }

        map?.setOnCameraMoveStartedListener {
            findViewById<TextView>(CuppingViewIds.tvComplete)?.run {
                isEnabled = false
                text = getString(R.string.searching_for_location)
            }
        }

        map?.setOnCameraIdleListener {

            findViewById<TextView>(CuppingViewIds.tvComplete)?.run {
                isEnabled = true
                text = getString(R.string.complete)
            }

            // The first idle event follows the initial camera placement, so it only sets
            // mapInitialized; later idle events look up the address under the camera centre, and
            // the result arrives in loadAddress.
            if (mapInitialized.not()) {
                mapInitialized = true
            } else {
                map.cameraPosition?.target?.run {
                    mPresenter.requestAddress(latitude, longitude)
                }
            }
        }
    }

    /**
     * Forwards to the extension in LocationPermission, which acts only on its own request code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Called by the presenter after the complete button is pressed. On success, saving the recent
     * address, setting RESULT_OK and finishing are passed to snack as its callback. On failure, a
     * dialog that cannot be dismissed by touching outside it keeps the user on this screen.
     */
    override fun setCurrentAddress(address: ResAddress?) {
        hideKeyboard()

        address?.let {

            if (AddressManager.setCurrentAddress(this, it)) {
                findViewById<ConstraintLayout>(CuppingViewIds.addressContainer)?.snack(R.string.succeed_in_set_up_address, duration = 1000, centerText = true) {
                    AddressManager.saveRecentAddress(this, it)

                    setResult(Activity.RESULT_OK)

                    finish()
                }
            } else {
                AlertDialog.Builder(this)
                    .setMessage(R.string.fail_to_set_up_address)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm) { dialog, _ -> dialog.cancel() }
                    .show()
                    .setCanceledOnTouchOutside(false)
            }
        }
    }

    /**
     * Unregisters the location callback in case no fix arrived, so later updates are not delivered
     * to this destroyed activity.
     */
    override fun onDestroy() {
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        super.onDestroy()
    }

    fun showDeniedForLocation() {
        Toast.makeText(this, getString(R.string.location_permission_denied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Disables the complete button, then checks whether the device location settings satisfy
     * locationRequest. Success starts location updates. A resolvable failure opens the system
     * dialog with request code 3000, which onActivityResult handles, and
     * SETTINGS_CHANGE_UNAVAILABLE shows a toast.
     */
    fun showLocation() {
        findViewById<TextView>(CuppingViewIds.tvComplete)?.run {
            isEnabled = false
            text = getString(R.string.searching_for_location)
        }

        locationRequest?.let {
            val task = LocationServices.getSettingsClient(this)
                .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(it).build())

            task.addOnSuccessListener {
                isCurrentLocation = true

                // Returns silently only when both permissions are missing; holding either one is
                // enough to request updates.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) {
                    return@addOnSuccessListener
                }

                fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, null)
            }

            task.addOnFailureListener { exception ->
                when ((exception as ApiException).statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        // Ask the user to turn on location settings
                        try {
                            (exception as ResolvableApiException).startResolutionForResult(this, 3000)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            // Ignore the error.
                        }

                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                        Toast.makeText(this, getString(R.string.location_error), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
