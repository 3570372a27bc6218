/*
 * Shows each category as a row whose name toggles an expandable grid of its children, two per
 * line, each grid driven by its own ChildrenAdapter. Every bound row's expandable layout and arrow
 * are recorded by position, so a tap on one row can close the others and initSelect can reset them
 * all. parentId and childPosition are read when a row's children adapter is built: the row whose
 * category id equals parentId opens with child childPosition checked, and any other row starts
 * closed with nothing checked. ChildrenAdapter reports each tapped children adapter through
 * setAdapter, which clears the selection of the previous one.
 */
package com.renrito.cupping.core.categorylist;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.cupping.R;
import com.renrito.cupping.network.response.ResCategoryItem;
import com.renrito.cupping.utils.DebouncedClickListener;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as an empty list when the constructor gets null, so getItemCount returns 0 rather than
     * failing.
     */
    private ArrayList<ResCategoryItem> categoryItems = new ArrayList<>();
    private Context context;
    /**
     * Public and read only while binding, so a new value affects rows bound afterwards, for
     * example after notifyDataSetChanged.
     */
    public int parentId = 0;
    /**
     * Passed only to the children adapter of the row matching parentId; other rows get -1, which
     * leaves every child unchecked.
     */
    public int childPosition = 0;
    /**
     * The children adapter whose child was tapped last, set through setAdapter; initSelect clears
     * only this one.
     */
    private ChildrenAdapter childAdapter;
    private String categoryType;
    /**
     * These lists are indexed by adapter position and filled as rows are bound.
     */
    private ArrayList<ExpandableLayout> expandableLayouts = new ArrayList<>();
    private ArrayList<ImageView> arrowImages = new ArrayList<>();
    public CategoryAdapter(Context context, ArrayList<ResCategoryItem> categoryItems, 
                           String categoryType) {
        this.context = context;
        if (categoryItems != null){
            this.categoryItems = categoryItems;
        }
        this.categoryType = categoryType;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout categoryLayout;
        private TextView nameText;
        private ImageView arrowImage;
        private ExpandableLayout expandableLayout;
        private RecyclerView childrenRecycler;
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryLayout = itemView.findViewById(R.id.ll_category);
            nameText = itemView.findViewById(R.id.tv_name);
            arrowImage = itemView.findViewById(R.id.iv_arrow);
            expandableLayout = itemView.findViewById(R.id.el_children);
            childrenRecycler = itemView.findViewById(R.id.rv_children);
        }
    }
    /**
     * Closes every recorded row but leaves the arrow images as they are; initSelect is the variant
     * that also turns the arrows down. Called when a child in a -2 ChildrenAdapter is tapped.
     */
    void collapseAll(){
        for (ExpandableLayout layout : expandableLayouts){
            if (layout != null){
                layout.collapse();
            }
        }
    }
    /**
     * Converts dp to pixels with the display density and truncates, e.g. 5 dp at density 2.625
     * gives 13.125 and so 13; any failure, such as a null context, is logged and returns 0.
     */
    public int dpTopx(float value){
        int dp = 0;
        try{
            dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }catch (Exception e){
            e.printStackTrace();
        }
        return dp;
    }
    @Override
    public int getItemCount() {
        return categoryItems.size();
    }

    /**
     * Clears the checked child of the last tapped children adapter, then closes every recorded row
     * and points its arrow down. Layouts and arrows are always stored and nulled together, so a
     * non-null layout at index i has its arrow at index i too.
     */
    public void initSelect(){
        try {
            if (childAdapter != null){
                childAdapter.initSelect();
            }
            for (int i=0; i<expandableLayouts.size(); i++){
                if (expandableLayouts.get(i) != null){
                    expandableLayouts.get(i).collapse();
                    arrowImages.get(i).setImageResource(R.drawable.btn_detail_bottom_arrow);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResCategoryItem t = categoryItems.get(position);

        try{
            if (holder instanceof CategoryViewHolder){
                ((CategoryViewHolder) holder).nameText.setText(t.getName());

                // The children adapter is built only when the holder has none or holds another
                // category's, so a rebind of the same category reuses the existing adapter.
                if (((CategoryViewHolder) holder).childrenRecycler.getAdapter() == null
                        || ((CategoryViewHolder) holder).childrenRecycler.getTag(R.id.tag_id_arg1) != t){
                    ((CategoryViewHolder) holder).childrenRecycler.setTag(R.id.tag_id_arg1, t);
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                    ((CategoryViewHolder) holder).childrenRecycler.setLayoutManager(layoutManager);
                    // Open state and checked child are decided only when the children adapter is
                    // rebuilt; rebinding the same category leaves the row's expanded state as it
                    // was.
                    if (parentId == t.getId()){
                        ((CategoryViewHolder) holder).expandableLayout.expand();
                        ((CategoryViewHolder) holder).arrowImage.setImageResource(R.drawable.btn_detail_bottom_arrow_up);
                        // This adapter is handed to the child so that its taps can call back
                        // setAdapter and collapseAll.
                        ChildrenAdapter adapter = new ChildrenAdapter(CategoryAdapter.this, context, categoryType, t, childPosition);
                        ((CategoryViewHolder) holder).childrenRecycler.setAdapter(adapter);
                    }else{
                        ((CategoryViewHolder) holder).expandableLayout.collapse();
                        ((CategoryViewHolder) holder).arrowImage.setImageResource(R.drawable.btn_detail_bottom_arrow);
                        ((CategoryViewHolder) holder).childrenRecycler.setAdapter(new ChildrenAdapter(CategoryAdapter.this, context, categoryType, t, -1));
                    }
                }

                ((CategoryViewHolder) holder).categoryLayout.setTag(R.id.tag_id_arg1, position);
                ((CategoryViewHolder) holder).categoryLayout.setTag(R.id.tag_id_arg2, holder);
                ((CategoryViewHolder) holder).categoryLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Position and holder come from tags written at the latest bind, so the
                        // listener acts on this row's current values.
                        int pos = (int) v.getTag(R.id.tag_id_arg1);
                        CategoryViewHolder holder = (CategoryViewHolder) v.getTag(R.id.tag_id_arg2);

                        // Every other recorded row closes and turns its arrow down before the
                        // tapped row toggles, so only the tapped row can be left open.
                        for (int i=0; i<expandableLayouts.size(); i++){
                            if (i != pos && expandableLayouts.get(i) != null){
                                expandableLayouts.get(i).collapse();
                                arrowImages.get(i).setImageResource(R.drawable.btn_detail_bottom_arrow);
                            }
                        }
                        // The arrow follows the new state: up when opening, down when closing.
                        if (holder.expandableLayout.isExpanded()){
                            holder.arrowImage.setImageResource(R.drawable.btn_detail_bottom_arrow);
                            holder.expandableLayout.collapse();
                        }else{
                            holder.arrowImage.setImageResource(R.drawable.btn_detail_bottom_arrow_up);
                            holder.expandableLayout.expand();
                        }
                    }
                });
                try{
                    // A recycled layout is cleared from its old position, and the lists grow so the
                    // layout and arrow can be stored at this index.
                    int old = expandableLayouts.indexOf(((CategoryViewHolder) holder).expandableLayout);
                    if (old != -1){
                        expandableLayouts.set(old, null);
                        arrowImages.set(old, null);
                    }
                    // For example, a holder first bound at position 0 and then rebound at 8 clears
                    // slot 0, pads both lists to nine entries and takes slot 8.
                    while (expandableLayouts.size() <= position){
                        expandableLayouts.add(null);
                        arrowImages.add(null);
                    }
                    expandableLayouts.set(position, ((CategoryViewHolder) holder).expandableLayout);
                    arrowImages.set(position, ((CategoryViewHolder) holder).arrowImage);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_recyclerview, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Called with the children adapter whose child was just tapped; if it differs from the stored
     * one, the stored one's check is cleared first, so a check left in a previously tapped
     * category disappears.
     */
    public void setAdapter(ChildrenAdapter adapter){
        if (childAdapter != adapter){
            if (childAdapter != null){
                childAdapter.initSelect();
            }
            childAdapter = adapter;
        }
    }
}
