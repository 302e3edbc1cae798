/*
 * Lists vote choices as text rows and keeps at most one of them selected. The selection lives in a
 * SparseBooleanArray keyed by adapter position. A click clears any earlier pick, selects the
 * tapped row, and passes the choice to OnItemClickListener. notifyItemChanged rebinds the affected
 * rows, and bind swaps their background drawables to show the pick.
 */
package com.elraRio.ZeeGwatTV.mobile.P006_LivePlayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.R;
import com.elraRio.ZeeGwatTV.mobile.ServiceModel.CM_ChannelsChoices;

import java.util.ArrayList;
import java.util.List;

public class C006_LiveTVPlayer_LiveVote_ChoicesAdapter extends RecyclerView.Adapter<C006_LiveTVPlayer_LiveVote_ChoicesAdapter.ChoicesHolder> {

    private static final String TAG = "C006_1_ChoicesAdapter";
    private OnItemClickListener listener;
    private Context oC_Context;
    private List<CM_ChannelsChoices> choices = new ArrayList<>();
    /**
     * Keys are row positions, and only true is ever stored. Every click clears the array before
     * adding, so it holds at most one key.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    public C006_LiveTVPlayer_LiveVote_ChoicesAdapter(Context context, List<CM_ChannelsChoices> choiceslist, OnItemClickListener listener){

        this.oC_Context = context;
        this.choices = choiceslist;
        this.listener = listener;
    }
    @Override
    public ChoicesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewChoies = LayoutInflater.from(parent.getContext()).inflate(R.layout.w006_rowchoices, parent, false);
        ChoicesHolder choicesHolder = new ChoicesHolder(viewChoies);
        return choicesHolder;
    }

    @Override
    public void onBindViewHolder(ChoicesHolder holder, int position) {
        holder.bind(choices.get(position), listener, position);
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }


    public class ChoicesHolder extends RecyclerView.ViewHolder{

        public TextView otv006ChoicesVote;

        public ChoicesHolder(View itemView) {
            super(itemView);
             otv006ChoicesVote = (TextView) itemView.findViewById(R.id.otv006ChoicesVote);
        }

        public void bind(final CM_ChannelsChoices cm_channelsChoices,final OnItemClickListener listener,final int position) {
            otv006ChoicesVote.setText(cm_channelsChoices.getLst_title());
            // Backgrounds are only set once something is selected, so before the first pick each
            // row keeps the background from its layout.
            if (getSelectedItemCount() > 0){
                otv006ChoicesVote.setBackground(isSelected(position) ? itemView.getContext().getResources().getDrawable(R.drawable.w006_bgchoices_click) : itemView.getContext().getResources().getDrawable(R.drawable.w006_bgchoices));
            }
            otv006ChoicesVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing before toggling makes a tap on the picked row keep it picked. With
                    // {2} selected, tapping row 2 clears the array to {} and then toggle puts 2
                    // back.
                    if (getSelectedItemCount() > 0){
                        clearSelection();
                    }
                    toggleSelection(position);
                    listener.onItemClick(cm_channelsChoices,position);
                }
            });
        }
    }

    public boolean isSelected(int position) {
        return getSelectedItems().contains(position);
    }

    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        }
        else {
            selectedItems.put(position, true);
        }
        // Rebinding the row makes bind redraw its background from the new selection state.
        notifyItemChanged(position);
    }
    public void clearSelection() {
        // The keys are copied first so that the old rows can still be notified after the array is
        // emptied.
        List<Integer> selection = getSelectedItems();
        selectedItems.clear();
        for (Integer i : selection) {
            notifyItemChanged(i);
        }
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Returns the selected positions in ascending key order, as kept by SparseBooleanArray.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public interface OnItemClickListener {
        void onItemClick(CM_ChannelsChoices item,int position);
    }

}
