/*
 * Shows a list of choice labels in which a click always leaves exactly the clicked one
 * highlighted. Selection state is kept in a SparseBooleanArray keyed by adapter position. A click
 * clears any earlier selection, toggles the clicked position and then notifies the listener. bind
 * picks the highlighted or plain background from that state, but only once some selection exists,
 * so before the first click every label keeps the background from its layout.
 */
package com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.P011_SeriesDetail.Model.CM_SeriesChoices;
import com.elraRio.ZeeGwatTV.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class C011_SeriesDetail_ChoicesAdapter extends RecyclerView.Adapter<C011_SeriesDetail_ChoicesAdapter.ChoicesHolder> {
    private Context oC_Context;

    private List<CM_SeriesChoices> choices = new ArrayList<>();

    private OnItemClickListener listener;


    private static final String TAG = "C006_1_ChoicesAdapter";

    @Override
    public ChoicesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewChoies = LayoutInflater.from(parent.getContext()).inflate(R.layout.w011_rowchoices, parent, false);
        ChoicesHolder choicesHolder = new ChoicesHolder(viewChoies);
        return choicesHolder;
    }

    public C011_SeriesDetail_ChoicesAdapter(Context context, List<CM_SeriesChoices> choiceslist, OnItemClickListener listener) {
        oC_Context = context;
        choices = choiceslist;
        this.listener = listener;
    }

    //    Bind items to view and connect with Choices holder calss
    @Override
    public void onBindViewHolder(ChoicesHolder holder, int position) {
        holder.bind(choices.get(position), listener, position);
    }


    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read without a check.
        return choices.size();
    }

//  / For multiple selecion item clsss <SpareBooleanArray> need ti import

    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    /**
     * Builds the whole key list on each call and searches it, so the cost grows with the number of
     * selected rows.
     */
    public boolean isSelected(int position) {
        return getSelectedItems().contains(position);
    }

    public void toggleSelection(int position) {
        // The default of false makes an unknown position count as not selected.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void clearSelection() {
        // The keys are copied before clearing, so each row that was selected can still be redrawn
        // after the state is gone.
        List<Integer> selection = getSelectedItems();
        selectedItems.clear();
        for (Integer i : selection) {
            notifyItemChanged(i);
        }
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<>(selectedItems.size());
        // SparseBooleanArray keeps its keys in ascending order, so the positions come back sorted.
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    //    Assign id type to the select item by id then bind in ChoicesHolder clss
    public class ChoicesHolder extends RecyclerView.ViewHolder {

        public TextView otv006ChoicesVote;

        public ChoicesHolder(View itemView) {
            super(itemView);
            otv006ChoicesVote = itemView.findViewById(R.id.otv006ChoicesVote);

        }


        public void bind(final CM_SeriesChoices cm_channelsChoices, final OnItemClickListener listener, final int position) {

        otv006ChoicesVote.setText(cm_channelsChoices.getLst_title());
            // The background is changed only when some position is selected; with no selection,
            // rows keep whatever background they already have.
            if (getSelectedItemCount()>0) {
                otv006ChoicesVote.setBackground(isSelected(position) ?
                        itemView.getContext().getResources().getDrawable(R.drawable.w006_bgchoices_click) :
                        itemView.getContext().getResources().getDrawable(R.drawable.w006_bgchoices));
            }

            otv006ChoicesVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // single selection: drop the previous choice first
                    if (getSelectedItemCount()>0) {
                        clearSelection();
                    }
                    // For example, with position 2 selected, a click on 5 clears 2, redraws it and
                    // selects 5. A second click on 5 clears it and then toggles it back on, so a
                    // choice cannot be unselected by clicking it again.
                    toggleSelection(position);


                // Called after the selection has been updated, so the listener sees the new state.
                listener.onItemClick(cm_channelsChoices, position);

                }
            });
        }

    }

    //create interface for click in item model class <CM_SeriesChoices>
    public interface OnItemClickListener {
        void onItemClick(CM_SeriesChoices item, int postion);
    }

}
