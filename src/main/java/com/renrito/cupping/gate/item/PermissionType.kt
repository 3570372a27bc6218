/*
 * Lists five permission kinds, each pairing an icon drawable with title, description and option
 * string resources.
 */
package com.renrito.cupping.gate.item

import com.renrito.cupping.R

/**
 * The fields hold Android resource ids rather than text, so they must be resolved through a
 * Context to display anything.
 */
enum class PermissionType(val icon: Int, val title: Int, val description: Int, val option: Int) {
    /**
     * DEVICE is the only entry whose option is permission_required, and the other four use
     * permission_optional.
     */
    DEVICE(R.drawable.svg_ic_icon_device, R.string.permission_device_title, R.string.permission_device_description, R.string.permission_required),
    LOCATION(R.drawable.svg_ic_icon_location, R.string.permission_location_title, R.string.permission_location_description, R.string.permission_optional),
    PHONE(R.drawable.svg_ic_icon_phone, R.string.permission_phone_title, R.string.permission_phone_description, R.string.permission_optional),
    STORAGE(R.drawable.svg_ic_icon_storage, R.string.permission_storage_title, R.string.permission_storage_description, R.string.permission_optional),
    CAMERA(R.drawable.svg_ic_icon_camera, R.string.permission_camera_title, R.string.permission_camera_description, R.string.permission_optional),
}
