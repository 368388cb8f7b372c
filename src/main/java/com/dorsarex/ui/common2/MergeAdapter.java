/*
 * Joins child ListAdapters into one BaseAdapter. Every position-based call walks the pieces in the
 * order they were added, subtracting each piece's count until the position falls inside one, then
 * forwards the local position. One shared DataSetObserver relays every piece's changes. Pieces can
 * only be added, and each one is observed from then on.
 */
package com.dorsarex.ui.common2;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several adapters one after another in a single list or grid. Items, ids, view types and
 * enabled states come from the adapter that holds the position; a change in any of them is passed
 * on to this adapter's observers.
 */
public class MergeAdapter extends BaseAdapter {

    /**
     * The order of addition is the order of rows.
     */
    private final List<ListAdapter> pieces = new ArrayList<ListAdapter>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addAdapter(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(observer);
        // Notifies at once so an attached list picks up the new rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int total = 0;
        for (ListAdapter piece : pieces) {
            total += piece.getCount();
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            // For example, with pieces of 3 and 5 rows, position 4 lies past the first (4 >= 3),
            // becomes 1, and is item 1 of the second piece.
            if (position < size) {
                return piece.getItem(position);
            }
            position -= size;
        }
        // Reached only for a position at or past the total count.
        return null;
    }

    @Override
    public long getItemId(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.getItemId(position);
            }
            position -= size;
        }
        return -1;
    }

    /**
     * The ids are the pieces' own ids (in the gallery, MediaStore row ids), so the list can track
     * checked items by id.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        int total = 0;
        for (ListAdapter piece : pieces) {
            total += piece.getViewTypeCount();
        }
        // The count is kept at 1 or more, because a list rejects a view type count below 1, as
        // happens when no piece has been added.
        return Math.max(total, 1);
    }

    /**
     * Each piece's view types are shifted past those of the pieces before it.
     */
    @Override
    public int getItemViewType(int position) {
        int typeOffset = 0;
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                int type = piece.getItemViewType(position);
                // Negative types such as IGNORE_ITEM_VIEW_TYPE pass through unshifted; with pieces
                // of 2 and 1 view types, the second piece's type 0 becomes 2.
                return type < 0 ? type : typeOffset + type;
            }
            position -= size;
            typeOffset += piece.getViewTypeCount();
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row, so rows that a piece disables
        // stay unclickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.isEnabled(position);
            }
            position -= size;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                // convertView is passed down as is; the list only offers one of the same merged
                // view type, and that type maps back to the same piece's own type.
                return piece.getView(position, convertView, parent);
            }
            position -= size;
        }
        return null;
    }
}
