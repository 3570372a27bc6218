/*
 * Shows review images and opens the full image viewer when one is tapped. Each row binds one
 * ArticleImage. A tap collects the image URLs of the whole list in order and starts
 * StoreNoticeImagesActivity with them and the tapped index, so the viewer shows the same image
 * first.
 */
package com.renrito.cupping.delivery.adapter2

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.StoreArticle
import com.renrito.cupping.delivery.viewholder.ReviewImageViewHolder
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.screen.delivery.store.storenoticeimages.activity.StoreNoticeImagesActivity

import java.util.ArrayList

class DeliveryReviewImageAdapter(
    val context: Context,
    val mListData: ArrayList<StoreArticle.ArticleImage> // 리뷰 이미지 리스트
) : RecyclerView.Adapter<ReviewImageViewHolder>() {

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: ReviewImageViewHolder, position: Int) {
        holder.bindView(mListData[position])

        // The listener is set again on every bind, replacing the one left from the row's previous
        // position. The captured position lines up with the order of the URL list built below.
        holder.containerView.onClick {
            val list = arrayListOf<String>()
            mListData.forEach {
                list.add(it.imageUrl)
            }
            // Skips starting the viewer when there are no URLs.
            if(list.isNotEmpty()){
                val intent = Intent(context, StoreNoticeImagesActivity::class.java)
                intent.putExtra("data", list)
                intent.putExtra("position", position)
                // SINGLE_TOP stops a second viewer from being stacked when one is already on top.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(intent)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewImageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_delivery_review_image, parent, false)
        return ReviewImageViewHolder(context, view)
    }

}
