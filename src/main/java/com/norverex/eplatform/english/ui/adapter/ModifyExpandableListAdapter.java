/*
 * Backs an ExpandableListView whose groups are ModifyGroupItem entries and whose children come
 * from a parallel list, where childArray.get(i) holds the children of group i. Group rows show a
 * formatted number and title with an arrow that follows the expanded state. Child rows show a
 * title, a learned/total word count and a highlight for the one child chosen with setSelect.
 * setData and setSelect only store values, so the screen changes after the caller notifies the
 * adapter. Each row view keeps its holder as the plain tag and its group and child positions under
 * two keyed tags.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.ui.item.ModifyChildItem;
import com.norverex.eplatform.english.ui.item.ModifyGroupItem;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import java.util.List;

public class ModifyExpandableListAdapter extends BaseExpandableListAdapter {

    private String TAG = "CollectBaseExpandableListAdapter";
    private List<ModifyGroupItem> groupArray;
    private List<List<ModifyChildItem>> childArray;
    private Activity activity;
    private Context context;

    public ModifyExpandableListAdapter(Context context, Activity activity, List<ModifyGroupItem> groupArray, List<List<ModifyChildItem>> childArray) {
        this.activity = activity;
        this.groupArray = groupArray;
        this.childArray = childArray;
        this.context = context;
    }

    /**
     * Marks one child for highlighting; the initial -1 pair matches no position, so nothing is
     * highlighted until this is called.
     */
    public void setSelect(int selectGrounp,int selectChild) {
        mSelectGrounp = selectGrounp;
        mSelectChild = selectChild;
    }

    public void setData(List<ModifyGroupItem> groupArray, List<List<ModifyChildItem>> childArray) {
        this.groupArray = groupArray;
        this.childArray = childArray;
    }
    private int mSelectGrounp = -1;
    private int mSelectChild = -1;
    @Override
    public int getGroupCount() {
        // A null or empty group list yields 0 groups, so the list shows nothing rather than
        // failing.
        return groupArray == null || groupArray.size() == 0 ? 0 : groupArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Indexes childArray by group, so once childArray is non-empty it needs an entry for every
        // group position asked for.
        return childArray == null || childArray.size() == 0 ? 0 : childArray.get(groupPosition)
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray == null ? null : groupArray.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a null or empty child list; otherwise an out-of-range position throws
        // from List.get.
        return childArray == null || childArray.size() == 0 ? null : childArray.get(groupPosition)
                .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, for example child 0 of group 0 and of group 3 both get
        // 0, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ModifyExpandableListAdapter.GroupViewHolder groupViewHolder;
        if(convertView == null){
            convertView = activity.getLayoutInflater().inflate(R.layout.item_modify_group,null);
            groupViewHolder = new ModifyExpandableListAdapter.GroupViewHolder();
            groupViewHolder.groupName = (TextView) convertView.findViewById(R.id.tv_title);
            groupViewHolder.collect_up_down = (ImageView) convertView.findViewById(R.id.iv_up_down);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder = (ModifyExpandableListAdapter.GroupViewHolder) convertView.getTag();
        }
        String num = String.format(activity.getResources().getString(R.string.study_sentence),1,"  ");
        String name = String.format(activity.getResources().getString(R.string.modify_grade_books),groupArray.get(groupPosition).getNumber(),groupArray.get(groupPosition).getTitle());
        groupViewHolder.groupName.setText(name);
        // INVISIBLE hides the arrow for a group with no children but keeps the space it takes in
        // the layout.
        if(childArray.get(groupPosition).size() == 0){
            groupViewHolder.collect_up_down.setVisibility(View.INVISIBLE);
        }else{
            groupViewHolder.collect_up_down.setVisibility(View.VISIBLE);
        }
        if(isExpanded) {
            groupViewHolder.collect_up_down.setImageResource(R.drawable.bt_arrow_up);
        }else{
            groupViewHolder.collect_up_down.setImageResource(R.drawable.bt_arrow_down);
        }
        // A child tag of -1 marks the view as a group row; child rows store their real child
        // position under the same key.
        convertView.setTag(R.id.expandablelistVview_id1, Integer.valueOf(groupPosition));
        convertView.setTag(R.id.expandablelistVview_id2, Integer.valueOf(-1));
        Log.i(TAG, "isExpanded   groupPosition  :  " + isExpanded + "   " + groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ModifyExpandableListAdapter.ChildViewHolder childViewHolderl = null;
        // With no child list for this group, the recycled view is handed back untouched.
        if (childArray.size() <= groupPosition) {
            return convertView;
        } else {
            List<ModifyChildItem> listchilds = childArray.get(groupPosition);
            // An empty child list skips all binding, leaving a recycled view's old texts in place.
            if (listchilds != null && listchilds.size() > 0) {
                ModifyChildItem childItem = listchilds.get(childPosition);
                if(convertView == null){
                    convertView = activity.getLayoutInflater().inflate(R.layout.item_modify_child,null);
                    childViewHolderl = new ChildViewHolder();
                    childViewHolderl.titleName = (TextView) convertView.findViewById(R.id.tv_title);
                    childViewHolderl.mNumber = (TextView) convertView.findViewById(R.id.tv_number);
                    childViewHolderl.mModifyLayout = (RelativeLayout) convertView.findViewById(R.id.rtlt_modify_layout);
                    convertView.setTag(childViewHolderl);
                }else{
                    childViewHolderl = (ModifyExpandableListAdapter.ChildViewHolder) convertView.getTag();
                }
                childViewHolderl.titleName.setText(childItem.getTitle());
                // Only the child whose book id equals Constant.sBookId shows a count read from
                // WordDb for that book and the stored word id; with 12 learned and getAllWords()
                // of 300 the text reads 12/300, while any other child shows 0 over its own total.
                if(childItem.getLoadBookId() == Constant.sBookId){
                    int number = WordDb.getAllLearnedCountByBookId(SharedPreferenceUtils.getInstance().getWordId(), Constant.sBookId);
                    childViewHolderl.mNumber.setText(number +"/"+ childItem.getAllWords());
                }else{
                    childViewHolderl.mNumber.setText("0/"+childItem.getAllWords());
                }
                // Both branches set a colour because recycled views keep the previous row's
                // background.
                if(groupPosition == mSelectGrounp && childPosition == mSelectChild){
                    childViewHolderl.mModifyLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray_medium_alpha));
                }else{
                    childViewHolderl.mModifyLayout.setBackgroundColor(activity.getResources().getColor(R.color.ivory));
                }
            }
            convertView.setTag(R.id.expandablelistVview_id1, Integer.valueOf(groupPosition));
            convertView.setTag(R.id.expandablelistVview_id2, Integer.valueOf(childPosition));
        }
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        public TextView groupName;
        public ImageView collect_up_down;
    }
    class ChildViewHolder {
        public TextView titleName;
        public TextView mNumber;
        public RelativeLayout mModifyLayout;
    }

}
