/*
 * Inflates the search-history layout, binds its list view with ButterKnife, gives it a vertical
 * LinearLayoutManager and an adapter, and releases the binding when the view is destroyed.
 */
package com.lab.testing.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lab.testing.R;
import com.lab.testing.adapter.SearchHistoryAdapter;

/**
 * Search history list (rv_history, bound by SearchHistoryFragment_ViewBinding) shown with
 * SearchHistoryAdapter, which keeps no entries yet.
 */
public class SearchHistoryFragment extends Fragment {

    /**
     * ButterKnife's generated binder assigns this field directly, so it cannot be private.
     */
    @BindView(R.id.rv_history)
    RecyclerView hisRecyclerView;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_history, container, false);
        // Must run before the two setup lines, since hisRecyclerView stays null until it is bound
        // here.
        unbinder = ButterKnife.bind(this, view);
        hisRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        hisRecyclerView.setAdapter(new SearchHistoryAdapter(getContext()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing unbinder after unbinding turns a repeated onDestroyView into a no-op instead of
        // a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
