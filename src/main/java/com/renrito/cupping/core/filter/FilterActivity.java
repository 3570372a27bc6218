/*
 * Builds a filter screen from a ResTicketFilter passed in the "filter" extra: its sort and
 * use-type options become two tables of toggle-style check boxes, two per row, pre-checked from
 * the filter's current condition. Taps update selectedSorts and selectedUseTypes through
 * toggleSort and toggleUseType, which keep either a single value or a toggled set depending on
 * each group's enableDuplicate. Reset re-checks the sort box matching the first sort option and
 * clears the use types; confirm returns the chosen values as lists and comma-joined strings with
 * RESULT_OK and closes. The screen slides up on open and down on close.
 */
package com.renrito.cupping.core.filter;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;

import com.renrito.cupping.BaseActivity;
import com.renrito.cupping.R;
import com.renrito.cupping.network.response.ResFilterValueValues;
import com.renrito.cupping.network.response.ResTicketFilter;
import com.renrito.cupping.network.response.ResValueObject;
import com.renrito.cupping.utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.Arrays;

public class FilterActivity extends BaseActivity {
    /**
     * Read from the intent once; every builder, handler and toggle reads it, so the screen depends
     * on the "filter" extra.
     */
    private ResTicketFilter ticketFilter;
    private TableLayout tableSort;
    private TableLayout tableUseType;
    /**
     * Boxes kept in creation order so a group can be unchecked at once or reset.
     */
    private ArrayList<CheckBox> sortBoxes = new ArrayList<>();
    private ArrayList<CheckBox> useTypeBoxes = new ArrayList<>();
    /**
     * Holds the same option objects stored as box tags, so contains and remove in the toggles find
     * them.
     */
    private ArrayList<ResFilterValueValues> selectedSorts = new ArrayList<>();
    private ArrayList<ResFilterValueValues> selectedUseTypes = new ArrayList<>();
    /**
     * Handlers are wired first and the tables built last; building also fills the selection lists
     * from the current condition.
     */
    private void initViews(){
    	if (getIntent().hasExtra("filter")){
    	    ticketFilter = (ResTicketFilter) getIntent().getParcelableExtra("filter");
        }
        findViewById(R.id.iv_filter_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_filter_reset).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Every sort box is unchecked, and the one whose value equals the first listed
                // sort option is checked again and becomes the only selected sort; a failure
                // reading a box is logged and that box stays unchecked.
                selectedSorts.clear();
                for (CheckBox cb : sortBoxes) {
                    cb.setChecked(false);
                    try{
                        String initSort = ticketFilter.values.sort.values.get(0).value;
                        ResFilterValueValues value = (ResFilterValueValues) cb.getTag(R.id.tag_id_arg1);
                        if (initSort.equals(value.value)){
                            cb.setChecked(true);
                            selectedSorts.add(value);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // All use-type boxes end unchecked and the use-type selection empty.
                for (CheckBox cb : useTypeBoxes) {
                    cb.setChecked(false);
                    selectedUseTypes.clear();
                }
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent result = new Intent();

                // A group's extras are added only when it has a selection, so the receiver finds
                // no key rather than an empty list. Values "1" and "3" give strSort "1,3," with a
                // trailing comma.
                if (selectedSorts.size() > 0){
                    String strSort = "";
                    for (ResFilterValueValues values : selectedSorts){
                        strSort += values.value+",";
                    }
                    result.putExtra("sort", selectedSorts);
                    result.putExtra("strSort", strSort);
                }

                if (selectedUseTypes.size() > 0){
                    String strType = "";
                    for (ResFilterValueValues values : selectedUseTypes){
                        strType += values.value+",";
                    }
                    result.putExtra("useType", selectedUseTypes);
                    result.putExtra("strUseType", strType);
                }

                // The result is set before closing so that it is delivered when the activity
                // finishes.
                setResult(RESULT_OK, result);
                onBackPressed();
            }
        });
        tableSort = findViewById(R.id.tb_filter1);
        tableUseType = findViewById(R.id.tb_filter2);
        buildSortFilter(ticketFilter.values.sort);
        buildUseTypeFilter(ticketFilter.values.useType);
    }
    @Override
    public void onBackPressed() {
        // Normal back handling first, then the slide-down exit that pairs with the slide-up used
        // in onCreate.
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initViews looks up its views.
        setContentView(R.layout.activity_filter);
        overridePendingTransition(R.anim.slide_up_dialog, R.anim.hold);
        initViews();
    }

    /**
     * With enableDuplicate 0 the selection is replaced by the tapped value, making the group
     * single choice; any other value adds the tapped value or removes it when already selected.
     */
    private void toggleSort(ResFilterValueValues value){
        if (ticketFilter.values.sort.enableDuplicate == 0){
            selectedSorts.clear();
            selectedSorts.add(value);
        }else{
            if (!selectedSorts.contains(value)){
                selectedSorts.add(value);
            }else{
                selectedSorts.remove(value);
            }
        }
    }

    /**
     * Same rule as toggleSort, applied to the use-type group and its own enableDuplicate.
     */
    private void toggleUseType(ResFilterValueValues value){
        if (ticketFilter.values.useType.enableDuplicate == 0){
            selectedUseTypes.clear();
            selectedUseTypes.add(value);
        }else{
            if (!selectedUseTypes.contains(value)){
                selectedUseTypes.add(value);
            }else{
                selectedUseTypes.remove(value);
            }
        }
    }

    /**
     * Builds one equal-width box per sort option and checks the one whose value, read as a number,
     * equals condition.sort.
     */
    private void buildSortFilter(ResValueObject valueObject){
        TableRow row = null;
        for (int i = 0; i < valueObject.values.size(); i++){

            CheckBox cb = new CheckBox(this);
            TableRow.LayoutParams cb_params = new TableRow.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT);
            cb_params.weight = 1;

            cb.setText(valueObject.values.get(i).title);
            cb.setTag(R.id.tag_id_arg1, valueObject.values.get(i));
            cb.setBackgroundResource(R.drawable.check_filter);
            cb.setTextColor(ContextCompat.getColorStateList(FilterActivity.this, R.color.check_filter_textcolor));
            cb.setButtonDrawable(null);
            cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            cb.setPadding(dpTopx(12), dpTopx(12), dpTopx(12), dpTopx(12));
            cb.setIncludeFontPadding(false);
            cb.setGravity(Gravity.CENTER);

            // two check boxes per row
            if (i % 2 == 0){
                // The first box of each pair gets a 5 dp right gap, and each new row has 5 dp
                // padding below.
                cb_params.setMargins(0,0,dpTopx(5),0);
                row = new TableRow(FilterActivity.this);
                TableRow.LayoutParams row_params = new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT);
                row.setPadding(0,0,0,dpTopx(5));
                row.setLayoutParams(row_params);
            }

            cb.setLayoutParams(cb_params);
            row.addView(cb);

            // A row is attached to the table after its second box, or after the last box when
            // that row is left half full.
            if ((i % 2) != 0 || i == valueObject.values.size() - 1){
                // With five options, rows are added after indexes 1, 3 and 4.
                tableSort.addView(row);
            }

            // The box has already toggled itself when this runs, so in single choice unchecking
            // all and re-checking the tapped box keeps it checked even if it was tapped while
            // checked; in multiple choice the box's own toggle matches toggleSort.
            cb.setOnClickListener(view -> {
                CheckBox checkBox = (CheckBox) view;
                if (ticketFilter.values.sort.enableDuplicate == 0){
                    for (CheckBox cb_ : sortBoxes){
                        cb_.setChecked(false);
                    }
                    checkBox.setChecked(true);
                }
                toggleSort((ResFilterValueValues)view.getTag(R.id.tag_id_arg1));
            });

            sortBoxes.add(cb);
        }

        // An option whose value is not numeric throws in parseInt, is logged and stays unchecked;
        // selectedSorts starts empty here, so only matching boxes become selected.
        int initSort = ticketFilter.condition.sort;
        for (CheckBox cb : sortBoxes){
            cb.setChecked(false);
            try{
                ResFilterValueValues value = (ResFilterValueValues) cb.getTag(R.id.tag_id_arg1);
                if (initSort == Integer.parseInt(value.value)){
                    cb.setChecked(true);
                    selectedSorts.add(value);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Lays out the use-type boxes like buildSortFilter, but takes the initial state from the
     * comma-separated condition.useType.
     */
    private void buildUseTypeFilter(ResValueObject valueObject){
        TableRow row = null;
        for (int i = 0; i < valueObject.values.size(); i++){

            CheckBox cb = new CheckBox(this);
            TableRow.LayoutParams cb_params = new TableRow.LayoutParams(0, TableLayout.LayoutParams.WRAP_CONTENT);
            cb_params.weight = 1;

            cb.setText(valueObject.values.get(i).title);
            cb.setTag(R.id.tag_id_arg1, valueObject.values.get(i));
            cb.setBackgroundResource(R.drawable.check_filter);
            cb.setTextColor(ContextCompat.getColorStateList(FilterActivity.this, R.color.check_filter_textcolor));
            cb.setButtonDrawable(null);
            cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            cb.setPadding(dpTopx(12), dpTopx(12), dpTopx(12), dpTopx(12));
            cb.setIncludeFontPadding(false);
            cb.setGravity(Gravity.CENTER);

            if (i % 2 == 0){
                cb_params.setMargins(0,0,dpTopx(5),0);
                row = new TableRow(FilterActivity.this);
                TableRow.LayoutParams row_params = new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,TableLayout.LayoutParams.WRAP_CONTENT);
                row.setPadding(0,0,0,dpTopx(5));
                row.setLayoutParams(row_params);
            }

            cb.setLayoutParams(cb_params);
            row.addView(cb);

            if ((i % 2) != 0 || i == valueObject.values.size() - 1){
                tableUseType.addView(row);
            }

            // Same single or multiple choice handling as the sort boxes, driven by the use-type
            // enableDuplicate.
            cb.setOnClickListener(view -> {
                CheckBox checkBox = (CheckBox) view;
                if (ticketFilter.values.useType.enableDuplicate == 0){
                    for (CheckBox cb_ : useTypeBoxes){
                        cb_.setChecked(false);
                    }
                    checkBox.setChecked(true);
                }
                toggleUseType((ResFilterValueValues)view.getTag(R.id.tag_id_arg1));
            });

            useTypeBoxes.add(cb);
        }

        ArrayList<String> initType;
        try {
            // For example "2,5," splits to "2" and "5", since split drops trailing empty strings;
            // a null useType throws and leaves nothing pre-selected.
            initType = new ArrayList<>(Arrays.asList(ticketFilter.condition.useType.split(",")));
        }catch (Exception e){
            initType = new ArrayList<>();
        }
        for (CheckBox cb : useTypeBoxes){
            cb.setChecked(false);
            try{
                // Each box compares every listed type with its own value; a non-numeric token,
                // such as the empty one in "2,,5", throws and ends that box's loop, so a box with
                // value 5 stays unchecked while one with value 2 was already matched.
                for (String typeString : initType){
                    int type = Integer.parseInt(typeString);
                    ResFilterValueValues value = (ResFilterValueValues) cb.getTag(R.id.tag_id_arg1);
                    if (type == Integer.parseInt(value.value)){
                        cb.setChecked(true);
                        selectedUseTypes.add(value);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
