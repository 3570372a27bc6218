/*
 * Fills one review row from a StoreArticle: product name, star score, a shortened writer email, a
 * reformatted date, the body text, a horizontal strip of review photos and the owner's first
 * reply. Every view is looked up by id through containerView on each bind, and a missing view is
 * skipped by the safe calls. Visibility is set explicitly for the optional parts, so a recycled
 * row hides what the new review lacks.
 */
package com.renrito.cupping.delivery.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.willy.ratingbar.BaseRatingBar
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.core.delivery.model.detail.StoreArticle
import com.renrito.cupping.delivery.adapter2.DeliveryReviewImageAdapter
import kotlinx.android.extensions.LayoutContainer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 리뷰 ViewHolder
 * @property context Context
 * @property containerView View
 */
class ReviewViewHolder(val context: Context, override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * 정보를 바인딩한다.
     * @param item StoreArticle?
     */
    fun bindView(item: StoreArticle?) {
        // A null article leaves every view as it was.
        item?.let {
            // The product text is assigned even when empty; the label itself is hidden for a null
            // or empty product.
            containerView.findViewById<TextView>(CuppingViewIds.tvProduct)?.apply {
                text = it.product
                visibility = if(it.product.isNullOrEmpty()){
                    View.GONE
                }else{
                    View.VISIBLE
                }
            }
            containerView.findViewById<BaseRatingBar>(CuppingViewIds.ratingBar)?.apply {
                // score is converted with toFloat before being set as the bar's rating.
                rating = it.score.toFloat()
            }
            if (it.memberEmail.isNullOrEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvWriter)?.visibility = View.GONE
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvWriter)?.apply {
                    var str = it.memberEmail
                    // Emails longer than 10 characters are cut to their first 9 plus an ellipsis,
                    // e.g. a 15-character address shows 9 characters then "..."; exactly 10
                    // characters pass unchanged.
                    if(str.length > 10){
                        str = str.substring(0, 9)+"..."
                    }
                    text = str
                    visibility = View.VISIBLE
                }
            }

            // The date is hidden when lastModified is null or empty, or when it cannot be parsed.
            if (!it.lastModified.isNullOrEmpty()){
                try {
                    // The stored "yyyy-MM-dd HH:mm:ss" text is parsed and reprinted as
                    // "yyyy.MM.dd", dropping the time; both formatters use the default locale and
                    // are created anew on each bind.
                    val origin = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val date = origin.parse(it.lastModified)

                    val target = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                    containerView.findViewById<TextView>(CuppingViewIds.tvDate)?.apply {
                        text = target.format(date)
                        visibility = View.VISIBLE
                    }
                } catch (e: ParseException) {
                    // 날짜 파싱 중 에러가 발생하면 화면에 표시하지 않는다.
                    containerView.findViewById<TextView>(CuppingViewIds.tvDate)?.visibility = View.GONE
                }
            }else{
                containerView.findViewById<TextView>(CuppingViewIds.tvDate)?.visibility = View.GONE
            }
            // Content is set unconditionally, so a null content clears the previous review's text.
            containerView.findViewById<TextView>(CuppingViewIds.tvContent)?.text = it.content

            // When images is null, the list adapter is cleared. Otherwise a horizontal layout and a
            // new adapter are set on every bind.
            it.images?.let {images ->
                containerView.findViewById<RecyclerView>(CuppingViewIds.rvImageList)?.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val reviewImageAdapter = DeliveryReviewImageAdapter(context, images)
                containerView.findViewById<RecyclerView>(CuppingViewIds.rvImageList)?.adapter = reviewImageAdapter
            } ?: run {
                containerView.findViewById<RecyclerView>(CuppingViewIds.rvImageList)?.adapter = null
            }

            // 점주 답글
            it.comments?.let{comments->
                if (comments.size > 0){
                    // Only the first comment is considered; it is shown only when its isDisplay
                    // string equals "1", otherwise the reply block is hidden.
                    if (comments[0].isDisplay == "1") {
                        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clReply)?.visibility = View.VISIBLE
                        // When the reply's lastModified is null, empty or unparseable, tvReplyDate
                        // is not updated and keeps any text from an earlier bind.
                        comments[0].lastModified?.let {lastModified->
                            if (lastModified.isNotEmpty()){
                                try {
                                    val origin = SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss",
                                        Locale.getDefault()
                                    )
                                    // Uses the same parse and display patterns as the review date
                                    // above.
                                    val date = origin.parse(comments[0].lastModified)

                                    val target = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                                    containerView.findViewById<TextView>(CuppingViewIds.tvReplyDate)?.text = target.format(date)
                                } catch (e: ParseException) { }
                            }
                        }
                        // Reply content is set whenever the reply is displayed, whether or not its
                        // date parsed.
                        containerView.findViewById<TextView>(CuppingViewIds.tvReplyContent)?.text = comments[0].content
                    } else {
                        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clReply)?.visibility = View.GONE
                    }
                } else {
                    // An empty comment list hides the reply block, as does a null list in the
                    // branch below.
                    containerView.findViewById<ConstraintLayout>(CuppingViewIds.clReply)?.visibility = View.GONE
                }
            } ?: run {
                containerView.findViewById<ConstraintLayout>(CuppingViewIds.clReply)?.visibility = View.GONE
            }
        }
    }
}
