/*
 * Shows each stored cart line as one row in a RecyclerView: the product name, its chosen options
 * grouped into text rows, a discounted and an original total, and quantity and delete controls.
 * onCreateViewHolder inflates the row layout and onBindViewHolder fills it from the CartOptions at
 * that position. Option rows are rebuilt on every bind. Button clicks are not handled here: the
 * position is stored in the view tag and passed, with "minus", "plus" or "del", to the
 * SelectionListener. setRecyclerView adds a scroll listener that calls OnLoadMoreListener when the
 * list is scrolled down to its end.
 */
package com.renrito.cupping.core.delivery.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.cupping.R;
import com.renrito.cupping.core.delivery.cart.CartOption;
import com.renrito.cupping.core.delivery.listener.SelectionListener;
import com.renrito.cupping.core.delivery.model.detail.CartOptions;
import com.renrito.cupping.utils.AppVersionInfo;

import java.util.ArrayList;

public class DeliveryCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * Receives the minus, plus and delete clicks; it may be null, and then clicks do nothing.
     */
    public SelectionListener mSelectListListener;
    /**
     * The constructor replaces this with the caller's list reference, so the caller's later edits
     * to that list show up after the adapter is notified.
     */
    private ArrayList<CartOptions> cartItems = new ArrayList<>();

    /**
     * Called from the scroll listener that setRecyclerView adds; it may stay null.
     */
    public OnLoadMoreListener onLoadMoreListener;

    public DeliveryCartAdapter(Context context, ArrayList<CartOptions> items){
        this.context = context;
        cartItems = items;
    }

    /**
     * Formats an amount for display: it treats null as 0, groups the digits with
     * AppVersionInfo.getDecimalFormat, and puts the result into the R.string.text_cart_8 pattern.
     */
    private String makePriceStr(Integer price) {
        if (price == null) {
            price = 0;
        }

        String priceStr = "";
        priceStr = AppVersionInfo.getDecimalFormat(String.valueOf(price.intValue()));
        String strWon = context.getString(R.string.text_cart_8, priceStr);
        return strWon;
    }

    /**
     * Both totals are per-unit sums times count. For example, originTotal 5000, priceTotal 4000
     * and count 2 show 8000 as the price and 10000 struck through. When the two sums are equal,
     * the original price is hidden.
     */
    private void setPriceTotal(int originTotal, int priceTotal, int count, TextView tvOriginPrice, TextView tvPrice) {
        tvPrice.setText(makePriceStr(Integer.valueOf(priceTotal * count)));
        if (originTotal != priceTotal) {
            tvOriginPrice.setText(makePriceStr(Integer.valueOf(originTotal * count)));
            tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginPrice.setVisibility(View.VISIBLE);
        } else {
            tvOriginPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CartViewHolder.
        final CartViewHolder vh = (CartViewHolder) holder;
        final CartOptions cartItem = cartItems.get(position);

        // Only the first row shows the store name, as a header over the whole list.
        if (position == 0) {
            vh.tvStoreName.setVisibility(View.VISIBLE);
            vh.tvStoreName.setText(cartItem.cartData.storeName);
        } else {
            vh.tvStoreName.setVisibility(View.GONE);
        }

        vh.tvTitle.setText(cartItem.cartData.productName);
        if (cartItem.cartData.alcohol == 1) {
            vh.iv_adult.setVisibility(View.VISIBLE);
        } else {
            vh.iv_adult.setVisibility(View.GONE);
        }
        // Holders are recycled, so option rows left over from an earlier bind must be cleared
        // before new ones are added.
        vh.llContentList.removeAllViews();

        // The totals add up the option prices only. The per-unit sum is multiplied by orderCount
        // in setPriceTotal.
        int originTotal = 0;
        int priceTotal = 0;
        // The previous option's group title, the loop index, and the comma-joined text of the open
        // group are carried between iterations to merge options of one group into a single row.
        String optionGroupTitleStr = "";
        int index = 0;
        String optionInfoStr = "";
        for (CartOption option: cartItem.options) {
            originTotal += option.originPrice;
            priceTotal += option.price;

            String title = option.title;
            String optionName = option.optionName;

            // A new option group starts: flush the collected line of the previous group
            if (!optionGroupTitleStr.equals(title) && index != 0) {
                // A group is flushed only if the previous option was not type 1, because type 1
                // options already got their own row when they were read.
                if (cartItem.options.get(index - 1).type != 1) {
                    View view = LayoutInflater.from(context).inflate(R.layout.inc_cart_option_info, null);
                    ((TextView) view.findViewById(R.id.tv_option_info)).setText(AppVersionInfo.makeBreakableText(optionInfoStr));
                    vh.llContentList.addView(view);
                    optionInfoStr = "";
                }
            }

            // Type 1 options get one row each. Other options are collected into optionInfoStr.
            if (option.type == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.inc_cart_option_info, null);
                TextView tvOptionInfo = (TextView) view.findViewById(R.id.tv_option_info);
                // "PRICE" options show the name, or the R.string.text_cart_12 text when the name
                // is empty, followed by " : " and the formatted price. Negative prices are shown
                // as 0.
                if ("PRICE".equals(option.alias)) {
                    if (optionName == null || "".equals(optionName)) {
                        optionName = context.getString(R.string.text_cart_12);
                    }
                    String pr;
                    if (option.price < 0) {
                        pr = makePriceStr(Integer.valueOf(0));
                    } else {
                        pr = makePriceStr(Integer.valueOf(option.price));
                    }
                    String priceStr = pr;
                    if(!"".equals(priceStr)){
                        optionName = optionName + " : " + priceStr;
                    }

                    tvOptionInfo.setText(AppVersionInfo.makeBreakableText(optionName));
                } else {
                    // Any other type 1 option reads "title : name(price)", with a negative price
                    // shown as 0.
                    optionName = title + " : " + optionName;
                    if (option.price < 0) {
                        optionName += "(" + makePriceStr(Integer.valueOf(0)) + ")";
                    } else {
                        optionName += "(" + makePriceStr(Integer.valueOf(option.price)) + ")";
                    }

                    tvOptionInfo.setText(AppVersionInfo.makeBreakableText(optionName));
                }
                vh.llContentList.addView(view);
            } else {
                // The option's price is appended to its name, for example "Shot" with price 300
                // becomes "Shot(" + formatted 300 + ")".
                if (option.price < 0) {
                    optionName += "(" + makePriceStr(Integer.valueOf(0)) + ")";
                } else {
                    optionName += "(" + makePriceStr(Integer.valueOf(option.price)) + ")";
                }

                // Example with options Size/L, Extra/Shot, Extra/Syrup: at index 0 this starts
                // "Size : L(..)". At index 1 the title change flushes that row and clears the
                // text, so this starts "Extra : Shot(..)". At index 2 ", Syrup(..)" is appended.
                if (index != 0 && !"".equals(optionInfoStr)) {
                    optionInfoStr += ", " + optionName;
                } else {
                    optionInfoStr = title + " : " + optionName;
                }
                // The last option has no later title change to flush it, so its collected row is
                // added here.
                if (index == cartItem.options.size() - 1) {
                    View view = LayoutInflater.from(context).inflate(R.layout.inc_cart_option_info, null);
                    ((TextView) view.findViewById(R.id.tv_option_info)).setText(AppVersionInfo.makeBreakableText(optionInfoStr));
                    vh.llContentList.addView(view);
                }
            }

            index++;
            // This title is compared with the next option's title to detect where a group ends.
            optionGroupTitleStr = title;
        }
        setPriceTotal(originTotal, priceTotal, cartItem.cartData.orderCount, vh.tvOriginPrice, vh.tvPrice);

        // The position is read back from the tag when the button is clicked, so each click reports
        // the position of the latest bind.
        vh.btnMinus.setTag(position);
        vh.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (mSelectListListener != null) {
                    mSelectListListener.onSelectItem("minus", position);
                }
            }
        });

        vh.btnPlus.setTag(position);
        vh.btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (mSelectListListener != null) {
                    mSelectListListener.onSelectItem("plus", position);
                }
            }
        });

        // The count shown is the stored orderCount. This adapter does not change it; the listener
        // has to update the data and rebind.
        vh.tvCount.setText(String.valueOf(cartItem.cartData.orderCount));
        vh.ivClose.setTag(position);
        vh.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (mSelectListListener != null) {
                    mSelectListListener.onSelectItem("del", position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Each row uses the same layout, and viewType is ignored.
        view = LayoutInflater.from(context).inflate(R.layout.item_delivery_cart, parent, false);
        CartViewHolder cartViewHolder = new CartViewHolder(view);
        return cartViewHolder;
    }

    /**
     * Holds the view references of one cart row, looked up once when the holder is created.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder{
        private TextView tvStoreName;
        private TextView tvTitle;
        private ImageView iv_adult;
        private LinearLayout llContentList;
        private TextView tvPrice;
        private TextView tvOriginPrice;
        private Button btnMinus;
        private Button btnPlus;
        private TextView tvCount;
        private ImageView ivClose;

        public CartViewHolder(View view){
            super(view);
            tvStoreName = view.findViewById(R.id.tv_store_name);
            tvTitle = view.findViewById(R.id.tv_title);
            iv_adult = view.findViewById(R.id.iv_adult);
            llContentList = view.findViewById(R.id.ll_content_list);
            tvPrice = view.findViewById(R.id.tv_price);
            tvOriginPrice = view.findViewById(R.id.tv_origin_price);
            btnMinus = view.findViewById(R.id.btn_minus);
            btnPlus = view.findViewById(R.id.btn_plus);
            tvCount = view.findViewById(R.id.tv_count);
            ivClose = view.findViewById(R.id.iv_close);
        }

    }

    /**
     * The listener is added only when the layout manager is a LinearLayoutManager, because the end
     * check needs findFirstVisibleItemPosition.
     */
    public void setRecyclerView(final RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int firstVisibleItem, childCount, totalItemCount;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls (dy > 0) are checked.
                    if (dy > 0) {
                        childCount = recyclerView.getLayoutManager().getChildCount();
                        totalItemCount = recyclerView.getLayoutManager().getItemCount();
                        firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        // This counts as the end when the visible children plus the first visible
                        // position reach the item count. For example, 5 children from position 15
                        // of 20 items gives 20 >= 20. It can fire on each scroll event while the
                        // end is visible.
                        if (childCount + firstVisibleItem >= totalItemCount) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Implemented by the screen that loads more items when the list end is reached.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
