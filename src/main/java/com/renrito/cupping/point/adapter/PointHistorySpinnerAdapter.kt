/*
 * Spinner adapter over ResPointHistorySearchExecuteType entries that shows each entry's title.
 * getView fills the collapsed spinner with a NormalHolder, and getDropDownView fills the open list
 * with a DropDownHolder. Both cache their holder in the view's tag so recycled views skip the id
 * lookup. selectedPosition is set by the caller through setSelectedPosition and only changes
 * dropdown text colour, so it must be updated before the dropdown is shown to highlight the right
 * row.
 */
package com.renrito.cupping.point.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResPointHistorySearchExecuteType
import com.renrito.cupping.util.DisplayUtils

/**
 * Backs a spinner of ResPointHistorySearchExecuteType entries; the collapsed view and the dropdown rows use
 * separate layouts and holders.
 */
class PointHistorySpinnerAdapter(
    var context: Context,
    var list: ArrayList<ResPointHistorySearchExecuteType>
) : BaseAdapter() {

    /**
     * Starts at 0, so the first entry is highlighted until setSelectedPosition is called. A value
     * outside 0 until count - 1 matches no row, and then no row is highlighted.
     */
    private var selectedPosition = 0

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: DropDownHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spinner_dropdown, parent, false)
            holder = DropDownHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // The cast only works on views made by this method, because getView tags its views
            // with the other holder type.
            holder = convertView.tag as DropDownHolder
        }

        // The first and last rows get extra outer padding
        if (position == 0) {
            // Padding is reset on every bind so a recycled row does not keep another position's
            // values. The order is left, top, right, bottom in dp. With a single entry, position 0
            // takes this branch, so that row gets 20 dp on top but only 10 dp below.
            holder.title.setPadding(DisplayUtils.convertDpToPx(14).toInt(), DisplayUtils.convertDpToPx(20).toInt(), DisplayUtils.convertDpToPx(26).toInt(), DisplayUtils.convertDpToPx(10).toInt())
        } else if (position == count - 1) {
            holder.title.setPadding(DisplayUtils.convertDpToPx(14).toInt(), DisplayUtils.convertDpToPx(10).toInt(), DisplayUtils.convertDpToPx(26).toInt(), DisplayUtils.convertDpToPx(20).toInt())
        } else {
            holder.title.setPadding(DisplayUtils.convertDpToPx(14).toInt(), DisplayUtils.convertDpToPx(10).toInt(), DisplayUtils.convertDpToPx(26).toInt(), DisplayUtils.convertDpToPx(10).toInt())
        }

        if (selectedPosition == position) {
            holder.title.setTextColor(Color.parseColor("#222222"))
        } else {
            // Restoring the layout's own colours is needed because a recycled view may have been
            // the highlighted row.
            holder.title.setTextColor(holder.defaultColors)
        }

        holder.title.text = list[position].title
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: NormalHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spinner_normal, parent, false)
            holder = NormalHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as NormalHolder
        }

        holder.title.text = list[position].title

        return view
    }

    private class NormalHolder(view: View?) {
        /**
         * The !! throws at holder creation if the inflated layout has no spinnerText view.
         */
        val title: TextView = view?.findViewById<TextView>(R.id.spinnerText)!!
    }

    private class DropDownHolder(view: View?) {
        val title: TextView = view?.findViewById<TextView>(R.id.spinnerText)!!
        /**
         * Captured once at construction, before any setTextColor call, so it keeps the layout's
         * original colour list.
         */
        val defaultColors = title.textColors
    }
}
