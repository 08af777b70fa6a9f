/*
 * Backs the stick panel's list with the adapter's own list of ActionSlot rows, each drawn with its
 * name and a check mark on the row at the panel's selectedIndex. Drawing that row also pushes its
 * type and slot into the panel, so the panel follows whatever row the list draws as selected.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;

import java.util.ArrayList;

/**
 * Rows of the stick panel's list, one per stick type; the selected row is checked and shown in the
 * panel.
 */
public class ConfigAdapter extends BaseAdapter {
    final ConfigPanel panel;
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;

    public ConfigAdapter(ConfigPanel panel, Context context) {
        this.panel = panel;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the given slots into the adapter's own list and redraws; later changes to the
     * caller's list are not seen until setItems runs again.
     */
    public void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without calling notifyDataSetChanged, so an attached list view is not told
     * that the rows are gone.
     */
    public void release() {
        this.items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its holder kept in the tag; a recycled row reuses that holder,
        // so the two child views are looked up once per row view.
        ItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.selfdefine_simple_list_item3, null);
            holder = new ItemHolder();
            holder.check = convertView.findViewById(ResourceIds.image1);
            holder.label = convertView.findViewById(ResourceIds.text1);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        holder.info = (ActionSlot) items.get(position);
        holder.label.setText(holder.info.getName());
        // Drawing the selected row, not a click, updates the panel: applyMode and showItem run
        // each time that row is drawn, and if selectedIndex matches no position the panel is not
        // updated here.
        holder.setSelected(position == panel.selectedIndex);
        if (position == panel.selectedIndex) {
            panel.applyMode(holder.info.getType());
            panel.showItem(holder.info);
        }
        return convertView;
    }
}
