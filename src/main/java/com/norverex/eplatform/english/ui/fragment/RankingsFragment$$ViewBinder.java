/*
 * Binds RankingsFragment's ranking list, no-network image and pull-to-refresh layout by id in
 * bind, and clears those three fields in unbind. The list field is the library's pullable
 * RecyclerView, so the view with id rv_pk_ranking must be that type for the cast to succeed.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.jingchen.pulltorefresh.PullAbleRecyclerView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class RankingsFragment$$ViewBinder<T extends com.norverex.eplatform.english.ui.fragment.RankingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_pk_ranking, "field 'rvPkRanking'");
    target.rvPkRanking = finder.castView(view, R.id.rv_pk_ranking, "field 'rvPkRanking'");
    view = finder.findRequiredView(source, R.id.iv_no_network, "field 'ivNoNetwork'");
    target.ivNoNetwork = finder.castView(view, R.id.iv_no_network, "field 'ivNoNetwork'");
    // This layout must be bound because the fragment registers itself as its pull listener right
    // after binding.
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'");

  }

  @Override
  public void unbind(T target) {
    target.rvPkRanking = null;
    target.ivNoNetwork = null;
    target.mPullToRefreshLayout = null;
  }
}
