/*
 * Feeds an ExpandableListView with group titles from a list of strings. For each group, it shows
 * child rows of text and image taken from a map keyed by the group's position. Group and child
 * views are inflated once and reused through a holder kept in the view's tag. The group arrow
 * follows the expanded state, and children report themselves as not selectable.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.item.GainChildItem;

import java.util.List;
import java.util.Map;

public class GainIntegralApader extends BaseExpandableListAdapter {

	private Context mContext;
	private List<String> groupItem;

    /**
     * Keyed by group position. Every index of groupItem needs an entry, because counts, children
     * and child views are looked up directly by that index.
     */
    private Map<Integer, List<GainChildItem>> childItem;

	public GainIntegralApader(Context context, List<String> group, Map<Integer, List<GainChildItem>> childItem) {
		super();

		this.mContext = context;
		this.groupItem = group;

        this.childItem = childItem;
	}

	@Override
	public int getGroupCount() {
		return groupItem.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childItem.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupItem.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the child's text, not the GainChildItem itself.
		return childItem.get(groupPosition).get(childPosition).getChildWord();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are declared unstable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			GroupHolder mGroupHolder;
			if(convertView == null){

				// Inflated with a null parent, so the root layout params of the row layout are not
				// applied.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gain_group, null);
				mGroupHolder = new GroupHolder();
				
				mGroupHolder.groupText = (TextView) convertView.findViewById(R.id.tv_gain_group);
				mGroupHolder.groupImg = (ImageView) convertView.findViewById(R.id.iv_gain_group);
				
				// The holder stored in the tag lets a reused view skip the findViewById lookups.
				convertView.setTag(mGroupHolder);
			}else{
				mGroupHolder = (GroupHolder) convertView.getTag();
			}
			// Down arrow when expanded, up arrow when collapsed. It is set on every call because a
			// reused view keeps its last background.
			if(isExpanded){
				mGroupHolder.groupImg.setBackgroundResource(R.drawable.bt_arrow_down);
			}else{
				mGroupHolder.groupImg.setBackgroundResource(R.drawable.bt_arrow_up);
			}
				
			mGroupHolder.groupText.setText(groupItem.get(groupPosition));
			return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildHolder mChildHolder;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gaid_child, null);
			mChildHolder = new ChildHolder();

			mChildHolder.childText = (TextView) convertView.findViewById(R.id.tv_gain_child);
			mChildHolder.childImg = (ImageView) convertView.findViewById(R.id.iv_gain_child);

			convertView.setTag(mChildHolder);
		}else{
			mChildHolder = (ChildHolder) convertView.getTag();
		}

		// getChildImage is used as a drawable resource id.
		mChildHolder.childImg.setBackgroundResource(childItem.get(groupPosition).get(childPosition).getChildImage());
		mChildHolder.childText.setText(childItem.get(Integer.valueOf(groupPosition)).get(childPosition).getChildWord());

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false makes the list treat child rows as disabled.
		return false;
	}

	private class GroupHolder {
		TextView groupText;
		ImageView groupImg;
	}

	private class ChildHolder {
		TextView childText;
		ImageView childImg;
	}
}
