/*
 * Feeds the panel's key list. It keeps its own copy of the KeyEntry objects and binds each row's
 * label, check mark and direction icon. The check mark follows panel.selectedIndex, which
 * ItemSelectListener sets on a tap. Binding the selected row also calls panel.showKeyConfig, so
 * the editor is reloaded whenever that row is redrawn.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.game.motionelf.DrawableResources;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;

import java.util.ArrayList;

public class KeyItemAdapter extends BaseAdapter {
    final KeyConfigPanel panel;
    /**
     * A raw list of KeyEntry objects; getView casts each element, so any other type fails there.
     */
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;
    public int selected;

    public KeyItemAdapter(KeyConfigPanel panel, Context context) {
        this.panel = panel;
        this.selected = 0;
        this.items = new ArrayList();
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void reset() {
    }

    /**
     * Copies the elements into the adapter's own list, so changes to the caller's list are not
     * seen until setItems runs again. notifyDataSetChanged makes the list view rebind its rows.
     */
    public void setItems(ArrayList items) {
        this.selected = 0;
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyEntry key = null;
        // A position past the list end leaves key null, and the row then keeps its old label and
        // icon.
        if (position < this.items.size()) {
            key = (KeyEntry) this.items.get(position);
        }
        KeyItemViewHolder holder = null;
        // Rows are recycled: a new row is inflated and its holder stored as the tag only when no
        // convertView is given, while a reused row brings its holder along.
        if (convertView == null) {
            holder = new KeyItemViewHolder(panel);
            convertView = this.inflater.inflate(LayoutIds.selfdefine_simple_list_item, null);
            holder.check = convertView.findViewById(ResourceIds.image1);
            holder.label = convertView.findViewById(ResourceIds.text1);
            holder.icon = convertView.findViewById(ResourceIds.image);
            convertView.setTag(holder);
        } else {
            holder = (KeyItemViewHolder) convertView.getTag();
        }

        // Set even when key is null, so a recycled row never keeps the previous row's entry.
        holder.setItem(key);
        if (key != null) {
            holder.label.setText(key.getLabel());

            // Each rebind of the selected row, for example after scrolling or setItems, pushes its
            // key into the panel editor again.
            if (position == panel.selectedIndex) {
                holder.setChecked(true);
                panel.showKeyConfig(key);
            } else {
                holder.setChecked(false);
            }

            // Only key code 27 shows a direction icon. Other codes hide it with INVISIBLE, which
            // keeps its space in the row.
            if (key.getKeyCode() == 27) {
                holder.icon.setVisibility(View.VISIBLE);
                // Rotation picks one of eight icons in 45-degree steps, for example 90 gives
                // config_key_90. A value such as 30 matches no case and leaves whatever background
                // the recycled row had.
                switch (key.getRotation()) {
                    case 0: {
                        holder.icon.setBackgroundResource(DrawableResources.config_key_0);
                        break;
                    }
                    case 45: {
                        holder.icon.setBackgroundResource(DrawableResources.config_key_45);
                        break;
                    }
                    case 90: {
                        holder.icon.setBackgroundResource(DrawableResources.config_key_90);
                        break;
                    }
                    case 135: {
                        holder.icon.setBackgroundResource(DrawableResources.config_key_135);
                        break;
                    }
                    case 180: {
                        holder.icon.setBackgroundResource(DrawableResources.config_key_180);
                        break;
                    }
                    case 225: {
                        holder.icon.setBackgroundResource(DrawableResources.config_key_225);
                        break;
                    }
                    case 270: {
                        holder.icon.setBackgroundResource(DrawableResources.config_key_270);
                        break;
                    }
                    case 315: {
                        holder.icon.setBackgroundResource(DrawableResources.config_key_315);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            } else {
                holder.icon.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }
}
