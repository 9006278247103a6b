// Stand-in for cn.jeesoft pickerview's CharacterPickerWindow (not served): a bottom PopupWindow with three linked lists (e.g. province, city, district) and a "确定" button.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CharacterPickerWindow extends PopupWindow {

    /** 点“确定”时收到三级各自选中的位置 */
    public interface OnOptionChangedListener {
        void onOptionChanged(int option1, int option2, int option3);
    }

    private final ListView[] mLists = new ListView[3];
    private final int[] mSelected = new int[3];
    private List<String> mOptions1 = Collections.emptyList();
    private List<List<String>> mOptions2 = Collections.emptyList();
    private List<List<List<String>>> mOptions3 = Collections.emptyList();
    private OnOptionChangedListener mListener;

    public CharacterPickerWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOptionChanged(mSelected[0], mSelected[1], mSelected[2]);
                }
                dismiss();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout lists = new LinearLayout(context);
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            mLists[i] = new ListView(context);
            mLists[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mLists[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(level, position);
                }
            });
            lists.addView(mLists[i], new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(lists);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setPicker(List<String> options1, List<List<String>> options2,
                          List<List<List<String>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mSelected[0] = option1;
        mSelected[1] = option2;
        mSelected[2] = option3;
        refresh();
    }

    public void setOnoptionsSelectListener(OnOptionChangedListener listener) {
        mListener = listener;
    }

    /** 选中某一级后，其下各级回到第一项 */
    private void select(int level, int position) {
        mSelected[level] = position;
        for (int i = level + 1; i < 3; i++) {
            mSelected[i] = 0;
        }
        refresh();
    }

    private void refresh() {
        List<String> level2 = mSelected[0] < mOptions2.size() ? mOptions2.get(mSelected[0]) : new ArrayList<String>();
        List<String> level3 = new ArrayList<>();
        if (mSelected[0] < mOptions3.size() && mSelected[1] < mOptions3.get(mSelected[0]).size()) {
            level3 = mOptions3.get(mSelected[0]).get(mSelected[1]);
        }
        show(0, mOptions1);
        show(1, level2);
        show(2, level3);
    }

    private void show(int level, List<String> items) {
        ListView list = mLists[level];
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_single_choice, items));
        list.setItemChecked(mSelected[level], true);
    }

}
