/*
 * Sets up a list of search history rows, each a list_search_history_view holding one TextView. It
 * reports zero items, so the RecyclerView never creates or binds a row, and onBindViewHolder sets
 * nothing.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lab.testing.R;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.MyViewHolder> {

    Context mContext;

    public SearchHistoryAdapter(Context context) {
        mContext = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout_ attributes are not applied from the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_search_history_view, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        // Returns zero whatever the context, so the list shows no rows.
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView myTextView;

        public MyViewHolder(View itemView) {
            super(itemView);

            myTextView = (TextView) itemView.findViewById(R.id.tv_history);

        }
    }
}
