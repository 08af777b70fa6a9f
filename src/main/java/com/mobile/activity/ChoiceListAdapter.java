/*
 * List adapter that shows ListItem texts in single-choice rows. Rows are inflated from the
 * platform simple_list_item_single_choice layout and reused through a ChoiceViewHolder stored as
 * each row's tag. setItems replaces the contents and resets selectedPosition to 0 before notifying
 * the list.
 */
package com.mobile.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.game.motionelf.entity.ListItem;

import java.util.ArrayList;

public class ChoiceListAdapter extends BaseAdapter {
    final mobile_activity_feedback activity;
    private Context context;
    private LayoutInflater inflater;
    /**
     * A raw list expected to hold ListItem objects; getView casts each element.
     */
    ArrayList items = new ArrayList();
    public int selectedPosition = 0;

    public ChoiceListAdapter(mobile_activity_feedback activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(ArrayList items) {
        // The selection is reset whenever the contents change, so an old index is not carried over
        // to the new items.
        this.selectedPosition = 0;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int index) {
        return this.items.get(index);
    }

    @Override // android.widget.Adapter
    public long getItemId(int index) {
        // The row id is just its index, so ids describe positions rather than items.
        return index;
    }

    @Override // android.widget.Adapter
    public View getView(int index, View view, ViewGroup viewGroup) {
        // An index past the end yields a null item. The row is still returned and keeps whatever
        // text it already showed.
        ListItem item = index < this.items.size() ? (ListItem) this.items.get(index) : null;
        ChoiceViewHolder holder;
        // A recycled row already carries its holder as its tag; only new rows are inflated.
        if (view == null) {
            holder = new ChoiceViewHolder(this);
            view = this.inflater.inflate(android.R.layout.simple_list_item_single_choice, null);
            holder.label = (CheckedTextView) view.findViewById(android.R.id.text1);
            view.setTag(holder);
        } else {
            holder = (ChoiceViewHolder) view.getTag();
        }
        holder.setItem(item);
        if (item != null) {
            holder.label.setText(item.getText());
        }
        return view;
    }
}
