/*
 * Fills a ListView with PK entries, one row per bean showing a head image, the username and the
 * published text. Rows are reused through a ViewHolder stored in each row's tag.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.PKListBean;

import java.util.List;

/**
 * 班级PK列表的Adapter：头像、用户名、词汇
 */
public class InnerPkAdapter extends BaseAdapter {
	private List<PKListBean> mList;

	public InnerPkAdapter(List<PKListBean> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because it is used without a check.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The first use of a row inflates it and caches its child views in the tag. A recycled row
		// reads them back, which skips repeated findViewById calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner_pk, parent, false);
			holder = new ViewHolder();
			holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_inner_pk_head);
			holder.tvUsername = (TextView) convertView.findViewById(R.id.tv_inner_pk_username);
			holder.tvPublish = (TextView) convertView.findViewById(R.id.tv_inner_pk_publish);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is rewritten on each call, because a recycled row still shows the previous
		// bean's values.
		PKListBean bean = mList.get(position);
		// 没有设置头像时显示默认头像
		holder.ivHead.setImageResource(bean.getHeadimageId() != 0 ? bean.getHeadimageId() : R.drawable.ic_login_head);
		holder.tvUsername.setText(bean.getUsername());
		holder.tvPublish.setText(bean.getPublish());
		return convertView;
	}

	private static class ViewHolder {
		ImageView ivHead;
		TextView tvUsername;
		TextView tvPublish;
	}
}
