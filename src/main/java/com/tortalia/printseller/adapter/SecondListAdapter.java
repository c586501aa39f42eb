package com.tortalia.printseller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tortalia.printseller.bean.SecondListDataTree;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level list on a RecyclerView: each group row is followed, while the group is open, by the
 * rows of its sub items. Subclasses make and fill the rows; this class keeps which groups are
 * open, maps list positions to (group, sub item), opens or closes a group when its row is tapped
 * and reports the taps.
 */
public abstract class SecondListAdapter<GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types: small ordinary numbers, apart from the high-bit types ViewProducer reserves.
     */
    private static final int VIEW_TYPE_GROUP = 1;
    private static final int VIEW_TYPE_SUB = 2;

    private List<? extends SecondListDataTree<?, ?>> dataTrees = new ArrayList<>();
    /** Open state by group position. */
    private final List<Boolean> groupOpen = new ArrayList<>();
    /** Whether groups that come with new data start open (set by expandAllItem). */
    private boolean openNewGroups = false;

    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, boolean isExpand);

    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);

    /**
     * A group row was tapped; isExpanded is the group's state after the tap.
     */
    public abstract void onGroupItemClick(Boolean isExpanded, GVH holder, int groupPosition);

    public abstract void onSubItemClick(SVH holder, int groupPosition, int childPosition);

    /**
     * Takes the groups to show (the list itself is kept). Groups beyond the ones known so far
     * start open after expandAllItem, closed otherwise; the known ones keep their state.
     */
    public void notifyNewData(List<? extends SecondListDataTree<?, ?>> data) {
        dataTrees = data != null ? data : new ArrayList<SecondListDataTree<?, ?>>();
        while (groupOpen.size() < dataTrees.size()) {
            groupOpen.add(openNewGroups);
        }
        while (groupOpen.size() > dataTrees.size()) {
            groupOpen.remove(groupOpen.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Opens every group, and those that later data brings.
     */
    public void expandAllItem() {
        openNewGroups = true;
        for (int i = 0; i < groupOpen.size(); i++) {
            groupOpen.set(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Opens the group at groupPosition (also before notifyNewData brings it).
     */
    public void openParentItem(int groupPosition) {
        while (groupOpen.size() <= groupPosition) {
            groupOpen.add(openNewGroups);
        }
        groupOpen.set(groupPosition, true);
        notifyDataSetChanged();
    }

    private boolean isOpen(int groupPosition) {
        return groupPosition < groupOpen.size() ? groupOpen.get(groupPosition) : openNewGroups;
    }

    private int subCount(int groupPosition) {
        List<?> subs = dataTrees.get(groupPosition).getSubItems();
        return isOpen(groupPosition) && subs != null ? subs.size() : 0;
    }

    /**
     * {group, -1} for a group row, {group, child} for a sub row.
     */
    private int[] locate(int position) {
        int pos = position;
        for (int g = 0; g < dataTrees.size(); g++) {
            if (pos == 0) {
                return new int[]{g, -1};
            }
            pos--;
            int n = subCount(g);
            if (pos < n) {
                return new int[]{g, pos};
            }
            pos -= n;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < dataTrees.size(); g++) {
            count += 1 + subCount(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at != null && at[1] >= 0 ? VIEW_TYPE_SUB : VIEW_TYPE_GROUP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_SUB ? subItemViewHolder(parent) : groupItemViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at == null) {
            return;
        }
        if (at[1] < 0) {
            onGroupItemBindViewHolder(holder, at[0], isOpen(at[0]));
        } else {
            onSubItemBindViewHolder(holder, at[0], at[1]);
        }
        // The row is found again when tapped, as opening or closing groups moves rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                int[] now = pos == RecyclerView.NO_POSITION ? null : locate(pos);
                if (now == null) {
                    return;
                }
                if (now[1] < 0) {
                    boolean open = !isOpen(now[0]);
                    while (groupOpen.size() <= now[0]) {
                        groupOpen.add(openNewGroups);
                    }
                    groupOpen.set(now[0], open);
                    notifyDataSetChanged();
                    onGroupItemClick(open, (GVH) holder, now[0]);
                } else {
                    onSubItemClick((SVH) holder, now[0], now[1]);
                }
            }
        });
    }
}
