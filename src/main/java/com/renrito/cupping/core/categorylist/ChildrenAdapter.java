/*
 * Lists one set of children as radio buttons and, on a tap, records the child in a recent-history
 * list kept in SecurePreferences and passes the choice to the hosting CategoryActivity, which the
 * context must be since taps cast it. selectedPosition sets the check: -2 marks an adapter built
 * from a plain list, where a tapped row is not stored and only row 0 can show checked (when
 * defaultSelect is set); -1 checks nothing; any other value checks that row. Binding a checked row
 * registers the adapter as the activity's selectAdaper, and a later tap clears the registered
 * adapter when it is another one. The owning CategoryAdapter hears of each tap through setAdapter.
 */
package com.renrito.cupping.core.categorylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrito.cupping.R;
import com.renrito.cupping.core.category.CategoryActivity;
import com.renrito.cupping.network.response.ResCategoryChildren;
import com.renrito.cupping.network.response.ResCategoryItem;
import com.renrito.cupping.utils.DebouncedClickListener;
import com.renrito.cupping.utils.SecurePreferences;

import java.util.ArrayList;

public class ChildrenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ResCategoryItem categoryItem;
    /**
     * May be null; getItemCount then reports 0.
     */
    private ArrayList<ResCategoryChildren> children;
    private Context context;
    /**
     * The CategoryAdapter showing these children; every use is null-checked.
     */
    private CategoryAdapter listener;
    /**
     * The list constructor sets -2, which only initSelect or setSelectPosition change.
     */
    private int selectedPosition;
    /**
     * 0 for the list constructor, which has no category; otherwise the category id passed to
     * setService.
     */
    private int parentId;
    /**
     * Read only in -2 mode, to decide whether row 0 shows checked.
     */
    private boolean defaultSelect;
    private String categoryType;
    private SecurePreferences preferences;
    /**
     * Category constructor: children and parentId come from the category item, which is read at
     * once and so must not be null.
     */
    ChildrenAdapter(CategoryAdapter listener, Context context, String categoryType, ResCategoryItem categoryItem, int selectedPosition) {
        this.listener = listener;
        this.context = context;
        this.categoryType = categoryType;
        this.categoryItem = categoryItem;
        this.parentId = categoryItem.getId();
        this.children = this.categoryItem.getChildren();
        this.selectedPosition = selectedPosition;
        if (preferences == null){
            // The shared preferences are initialised with the context here so that taps can read
            // and write the history.
            preferences = SecurePreferences.shared();
            preferences.init(this.context);
        }
    }
    /**
     * List constructor: no category item, so categoryItem stays null and parentId is 0.
     */
    public ChildrenAdapter(CategoryAdapter listener, Context context, String categoryType, ArrayList<ResCategoryChildren> children, boolean defaultSelect) {
        this.listener = listener;
        this.context = context;
        this.categoryType = categoryType;
        this.parentId = 0;
        this.children = children;
        this.selectedPosition = -2;
        this.defaultSelect = defaultSelect;
        if (preferences == null){
            preferences = SecurePreferences.shared();
            preferences.init(this.context);
        }

    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        private RadioButton radioButton;
        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.rb_children_button);
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list throws here and is reported as 0 rows.
            return children.size();
        }catch (Exception e){
            return 0;
        }
    }
    /**
     * Clears the check by setting -1 and rebinding every row; on a -2 adapter this also ends the
     * list mode, so later taps store the tapped row.
     */
    void initSelect(){
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResCategoryChildren t = children.get(position);

        if (holder instanceof ChildViewHolder){
            ChildViewHolder viewHolder = (ChildViewHolder) holder;
            viewHolder.radioButton.setText(t.getName());
            viewHolder.radioButton.setTag(R.id.tag_id_arg1, position);
            viewHolder.radioButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // A tap in a -2 list closes every category row of the owning adapter.
                    if (selectedPosition == -2 && listener != null){
                        listener.collapseAll();
                    }

                    // Tells the activity whether the tapped list has the "RECENT" type; any other
                    // type passes false.
                    if (categoryType.equals("RECENT")){
                        ((CategoryActivity) context).expandRecent(true);
                    }else{
                        ((CategoryActivity) context).expandRecent(false);
                    }
                    // Clears the check left in the adapter the activity last registered, unless
                    // that is this adapter.
                    if (((CategoryActivity) context).selectAdaper != ChildrenAdapter.this) {
                        ((CategoryActivity) context).selectAdaper.initSelect();
                    }
                    // The position is taken from the tag written at bind, so it matches the row's
                    // latest binding.
                    int pos = (int) v.getTag(R.id.tag_id_arg1);
                    ResCategoryChildren child = children.get(pos);

                    // History is a JSON array of children stored under one preference key; taps of
                    // type "SERVICE" leave it unchanged.
                    String history = preferences.getGsonPreferences("SPC_CATEGORY_RECENT_LOCATION");
                    Gson recentGson = new Gson();
                    if(!categoryType.equals("SERVICE")) {
                        ArrayList<ResCategoryChildren> recentList = new ArrayList<>();
                        try{
                            recentList = recentGson.fromJson(history,new TypeToken<ArrayList<ResCategoryChildren>>(){}.getType());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Gson returns null for a null or empty history string, so the history
                        // then starts as an empty list.
                        if (recentList == null){
                            recentList = new ArrayList<>();
                        }
                        int pos_ = 0;
                        boolean contains = false;

                        // Entries are matched by id, because deserialised entries are new objects
                        // that never equal the tapped child by reference.
                        for (int i = 0; i < recentList.size(); i++) {
                            ResCategoryChildren item = recentList.get(i);
                            if (item.getId() == child.getId()){
                                contains = true;
                                pos_ = i;
                                break;
                            }
                        }
                        // newest first, at most six entries
                        if (!contains){
                            // With six entries [A,B,C,D,E,F], a new G is inserted first and F
                            // dropped, giving [G,A,B,C,D,E]; tapping C then moves it to the front,
                            // giving [C,G,A,B,D,E]. The trim only runs when the list holds exactly
                            // six.
                            if (recentList.size() == 6){
                                recentList.add(0, child);
                                recentList.remove(recentList.size() - 1);
                            }else{
                                recentList.add(0, child);
                            }
                        }else{
                            recentList.remove(pos_);
                            recentList.add(0, child);
                        }

                        try {
                            preferences.saveGsonPreferences("SPC_CATEGORY_RECENT_LOCATION", recentList);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // A -2 adapter keeps -2, so after the rebind the tapped row is unchecked and
                    // only row 0 shows checked, when defaultSelect is set.
                    if (selectedPosition != -2) {
                        selectedPosition = pos;
                    }
                    notifyDataSetChanged();

                    // Service taps pass the category id and child id, then the category and row
                    // for the tab; other types store the child id as regionChildrenId and call
                    // setRegion.
                    if (categoryType.equals("SERVICE")){
                        ((CategoryActivity)context).setService(parentId, child.getId());
                        ((CategoryActivity)context).setTab(categoryItem, pos);
                    }else{
                        ((CategoryActivity)context).regionChildrenId = child.getId();
                        ((CategoryActivity)context).setRegion();
                    }


                    // The owning adapter clears the previously tapped children adapter's check
                    // when it differs from this one.
                    if (listener != null){
                        listener.setAdapter(ChildrenAdapter.this);
                    }
                    // Tells the activity whether the tap came from a -2 list.
                    if (selectedPosition == -2){
                        ((CategoryActivity)context).recentLocation(true);
                    }else{
                        ((CategoryActivity)context).recentLocation(false);
                    }
                }
            });
            // Binding a checked row makes this adapter the activity's selectAdaper, so a tap in
            // another adapter can clear it later.
            if (selectedPosition == -2){
                if (position == 0 ){
                    if (defaultSelect){
                        ((CategoryActivity) context).selectAdaper = this;
                        viewHolder.radioButton.setChecked(true);
                    }else{
                        viewHolder.radioButton.setChecked(false);
                    }
                }else{
                    viewHolder.radioButton.setChecked(false);
                }
            }else{
                if (selectedPosition == position){
                    ((CategoryActivity) context).selectAdaper = this;
                    viewHolder.radioButton.setChecked(true);
                }else{
                    viewHolder.radioButton.setChecked(false);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_children_recyclerview, parent, false);
        return new ChildViewHolder(view);
    }
    /**
     * Sets the checked row directly and rebinds every row; -1 clears the check and -2 switches the
     * adapter into list mode.
     */
    public void setSelectPosition(int pos){
        this.selectedPosition = pos;
        notifyItemRangeChanged(0, getItemCount());
    }
}
