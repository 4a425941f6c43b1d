/*
 * Builds a list of nine sample strings at construction and reports that count, inflating an
 * item_rv_auto row for each position. Binding writes nothing into the rows, so every row shows
 * only what the layout itself holds.
 */
package com.zenrofen.engineershome.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrofen.engineershome.R;

import java.util.ArrayList;

/**
 * 测试用
 */

public class MyAdapter extends RecyclerView.Adapter{

    /**
     * Filled once by initData from the constructor; getItemCount reads its size, so the list
     * always has 9 rows.
     */
    ArrayList<String> data = new ArrayList<>();

    public MyAdapter(){
        initData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_auto,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Wraps the inflated row without caching any child views.
     */
    public class MyViewHolder extends  RecyclerView.ViewHolder{


        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void initData() {
        String[] samples = {"AAAAAAA", "BBBBBBBBB", "CCCCCCCCCC"};
        // add(i, ...) with i equal to the current size appends, so entries land in index order.
        for (int i = 0; i < 9; i++) {
            // Cycles the three strings: index 4 takes samples[1], index 8 takes samples[2].
            data.add(i, samples[i%3]);
        }
    }
}
