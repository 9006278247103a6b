/*
 * Binds each wheel row as a single TextView showing the WheelData's name, with getView from the
 * base class mapping list rows to data indexes.
 */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.wheelview.common.WheelData;

/**
 * 文本滚轮适配器：每行显示 WheelData 的名称
 */
public class SimpleWheelAdapter extends BaseWheelAdapter<WheelData> {

    private Context mContext;

    public SimpleWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled TextView keeps its earlier setup and only gets new text; any other view is
        // replaced by a new centred, single-line, 16 sp TextView.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setSingleLine(true);
        }
        // position is already a data index, and blank rows arrive as 0, so it is always within the
        // list.
        textView.setText(mList.get(position).getName());
        return textView;
    }
}
