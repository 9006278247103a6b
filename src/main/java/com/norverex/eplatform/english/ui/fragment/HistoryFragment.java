/*
 * Shows the history screen. onCreateView inflates the history layout through initView and binds
 * the toolbar title, the toolbar and the history list to the annotated fields. onDestroyView
 * releases those bindings when the view tree is torn down.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.adapter.HistoryAdapter;
import com.norverex.eplatform.english.ui.item.HistoryItem;

import java.util.List;

@SuppressWarnings({"unchecked", "NullableProblems"})

public class HistoryFragment extends Fragment {
    // The view binder fills this field from tv_tool_bar_title. It is package-private so the
    // binder, in the same package, can assign it.
    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rv_history)
    RecyclerView rvHistory;

    private HistoryAdapter mAdapter;
    private List<HistoryItem> mLists;

    // Fragments need a public no-argument constructor so the system can recreate them from saved
    // state.
    public HistoryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this,initView(inflater));
        return initView(inflater);
    }

    // Inflates with no parent, so no layout params from a container are applied. Each call builds
    // a new view tree and points the annotated fields at that tree.
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_history, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Clears the bound view fields because the fragment instance can outlive its view.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
