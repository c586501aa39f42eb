/*
 * Contract for objects that create and bind one RecyclerView row themselves, plus two view-type
 * constants and a bare holder for an empty row.
 */
package com.tortalia.printseller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public interface ViewProducer {

    int VIEW_TYPE_EMPTY = 0x40000000;
    int VIEW_TYPE_HEADER = 0x20000000;

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder);

    class DefaultEmptyViewHolder extends RecyclerView.ViewHolder {

        public DefaultEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
