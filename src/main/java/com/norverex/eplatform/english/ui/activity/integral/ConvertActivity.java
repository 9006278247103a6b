/*
 * Shows the user's exchange records as a list, or an empty-state message when there are none.
 * onCreate binds the views, sets up the toolbar and empty text, then shows a loading dialog and
 * asks MyIntegralController for the exchange list, with this activity as the listener. The
 * controller answers through onResult, which closes the dialog, turns each record into a map of
 * time, record and score, and hands the maps to a SimpleAdapter. setState switches between the
 * list and the empty layout.
 */
package com.norverex.eplatform.english.ui.activity.integral;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.IntegralRecordBean;
import com.norverex.eplatform.english.controller.MyIntegralController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.LoadingDialog;
import com.norverex.eplatform.english.utiles.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc：我的兑换Activity
 */

public class ConvertActivity extends BaseActivity implements OnControllertListener{

    @Bind(R.id.lv_convert)
    ListView mListView;

    @Bind(R.id.tobr_convert)
    Toolbar toolBar;

    List<Map<String ,Object>> mList = new ArrayList<>();

    private MyIntegralController mMyIntegralController;

    private LoadingDialog loadingDialog;
    List<IntegralRecordBean.ResultBean> resultBean;
    @Bind(R.id.ll_item_empty)
    LinearLayout llItemEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert);
        // Created before initData runs, because initData shows this dialog straight away.
        loadingDialog = new LoadingDialog(this);
        // Must follow setContentView so the ids resolve in the inflated layout, and must come
        // before initToolbar, which uses toolBar and tvEmpty.
        ButterKnife.bind(this);
        initToolbar();
        initData();
    }

    private void initData() {
        loadingDialog.show();
        // The controller gets this activity as its listener, so its results arrive in onSuccess,
        // onResult and onError below.
        mMyIntegralController = new MyIntegralController(this);
        mMyIntegralController.getMyExchange();
    }

    private void initToolbar() {
        setSupportActionBar(toolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
            toolBar.setNavigationIcon(R.drawable.bt_back_yellow);
        }
        tvEmpty.setText("没有兑换任何东西哦");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each map's keys "time", "convert" and "integral" must match the from array in onResult, so
     * that SimpleAdapter puts each value in the right TextView. Records keep their order: three
     * records give three maps, first to last. onResult only calls this after checking that the
     * result list is neither null nor empty.
     */
    private List<Map<String ,Object>> getData(IntegralRecordBean bean){
        List<Map<String ,Object>> list = new ArrayList<Map<String, Object>>();
        List<IntegralRecordBean.ResultBean> result = bean.getResult();
        for(int i = 0; i<result.size(); i++){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("time",result.get(i).getTime());
            map.put("convert", result.get(i).getRecord());
            map.put("integral", result.get(i).getScore());
            list.add(map);
        }
        return list;
    }

    @Override
    public void onSuccess(int code, String message) {

    }

    @Override
    public void onResult(int code, Object o) {
        // The isShowing check makes this a no-op when the dialog is already closed.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        // The cast relies on the controller passing an IntegralRecordBean here.
        IntegralRecordBean bean = (IntegralRecordBean) o;
        if(bean.isSuccess()){
            // A successful response with no records shows the empty layout, not a blank list.
            if(bean.getResult() == null || bean.getResult().size() == 0){
                setState(true);
            }else {
                setState(false);
                //每个项目对应的字符串，每个人字符串必须唯一
                SimpleAdapter mSimpleAdapter = new SimpleAdapter(this, getData(bean), R.layout.item_convert,
                        new String[]{"time", "convert", "integral",}, new int[]{R.id.tv_convert_time,
                        R.id.tv_convert, R.id.tv_convert_integral});
                // The from and to arrays pair by index, so "time" fills tv_convert_time, "convert"
                // fills tv_convert and "integral" fills tv_convert_integral.
                mListView.setAdapter(mSimpleAdapter);
            }
        }else if(bean.getErrorMsg() != null){
            // A failure that carries an error message shows the empty layout without a toast.
            setState(true);
        }else {
            // A failure with no error message also shows the empty layout and adds a toast.
            setState(true);
            ToastUtil.showShortToast(this,"获取数据失败");
        }
    }

    @Override
    public void onError(String s) {
        // Any failure, "authError" or another, closes the dialog and shows the empty layout.
        loadingDialog.dismiss();
        setState(true);
    }
    /**
     * true shows the empty layout and hides the list, false does the reverse, so exactly one of
     * the two is visible.
     */
    public  void setState(boolean isEmpty) {
        llItemEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mListView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
