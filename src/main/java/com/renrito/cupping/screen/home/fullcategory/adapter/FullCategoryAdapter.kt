package com.renrito.cupping.screen.home.fullcategory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.fullcategory.presenter.FullCategoryPresenter
import com.renrito.cupping.screen.home.fullcategory.data.FullCategoryData
import com.renrito.cupping.screen.home.fullcategory.holder.FullCategoryHeaderViewHolder
import com.renrito.cupping.screen.home.fullcategory.holder.FullCategoryItemViewHolder
import com.renrito.cupping.screen.home.fullcategory.holder.FullCategoryViewHolder

/**
 * [FullCategoryData] 타입으로 작동되는 RecyclerView의 Adapter
 *
 * 아이템 타입에 따라 아이템의 형태가 다르기 때문에 ViewHolder 또한 다르다.
 * 아이템 타입 : Int 값에 따라 결정되며, 이 값은 [FullCategoryData]의 companion object 상수로 정의되어 있음
 *
 * 뷰홀더는 각 아이템의 타입에 따라 다르게 생성시켜 준다.
 *
 * @see [FullCategoryViewHolder]
 * @property context 레이아웃 inflate에 사용하는 컨텍스트
 * @property list 현재 이 어댑터가 소유하고 있는 [FullCategoryData] 리스트
 * @property presenter 뷰홀더에 전달하는 프리젠터
 * @property requestManager 이미지 로딩에 사용하는 매니저
 *
 * */
class FullCategoryAdapter(
        var context: Context,
        var list: ArrayList<FullCategoryData>?,
        var presenter: FullCategoryPresenter,
        var requestManager: RequestManager) : RecyclerView.Adapter<FullCategoryViewHolder>()
{
    /** @see [RecyclerView.Adapter.getItemCount] */
    override fun getItemCount() = list?.size ?: 0

    /** @see [RecyclerView.Adapter.getItemViewType] */
    override fun getItemViewType(position: Int) = list?.get(position)?.type ?: FullCategoryData.CATEGORY_ITEM

    /** 상속받은 배리언트 별 각 데이터를 ViewHolder에 bind하는 메소드 */
    override fun onBindViewHolder(holder: FullCategoryViewHolder, position: Int) {
        // getItemCount returns 0 when list is null, so this is reached only when a list is
        // present.
        holder.bindView(list?.get(position))
    }


    /**
     *
     * @see [RecyclerView.Adapter.onCreateViewHolder]
     *
     * 뷰 타입 [FullCategoryData]의 상수값에 따라 ViewHolder를 생성한다.
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when(viewType){
        // Only the header type gets a header holder. Every other value, including the default type
        // -1 and the fallback for a null element, gets an item holder.
        FullCategoryData.CATEGORY_HEADER -> {
            // attachToRoot is false because RecyclerView attaches the view itself. Passing parent
            // still applies the layout params from the XML.
            val view = LayoutInflater.from(context).inflate(R.layout.item_full_category_header, parent, false)
            FullCategoryHeaderViewHolder(context, view, presenter)
        }
        else -> {
            val view = LayoutInflater.from(context).inflate(R.layout.item_full_category, parent, false)
            // Only item holders get requestManager, because the header shows just a title.
            FullCategoryItemViewHolder(context, view, presenter, requestManager)
        }
    }
}
