/*
 * Collects a feedback message and an email address, checks both, and posts them to the server. The
 * submit menu item checks the trimmed message length (20 to 200) and the email format. Only when
 * both pass does sendIdeaRequest build a parameter map and hand it to PersonCentreController. The
 * controller is constructed with this activity, which implements the result callbacks below. A
 * loading dialog is shown for the request and dismissed in onError or onResult. On success the
 * screen closes.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.JsonResponse;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.controller.PersonCentreController;
import com.norverex.eplatform.english.controller.interfaces.OnRequestResultListener;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.LoadingDialog;
import com.norverex.eplatform.english.utiles.EmojiUtil;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements OnRequestResultListener<JsonResponse> {
    public static final String LOG_TAG = FeedbackActivity.class.getSimpleName();

    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolbarTitle;

    @Bind(R.id.et_feedback_input_idea)
    EditText etFeedbackInputIdea;

    @Bind(R.id.et_feedback_email)
    EditText etFeedbackEmail;

    /**
     * Created in onCreate and shared by sendIdeaRequest, which shows it, and the two callbacks,
     * which dismiss it.
     */
    private LoadingDialog mLoadingDialog;
    private PersonCentreController mPersonCentreController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        mLoadingDialog = new LoadingDialog(this);
        mPersonCentreController = new PersonCentreController(this);
        // Must run before initToolbar, which reads toolbar, tvToolbarTitle and
        // etFeedbackInputIdea.
        ButterKnife.bind(this);
        initToolbar();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        tvToolbarTitle.setText(R.string.feedback);
        // The hint is formatted with 20 and 200, the same bounds enforced at submit time; change
        // both together.
        etFeedbackInputIdea.setHint(getString(R.string.feedback_please_input_idea, 20, 200));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == android.R.id.home) {
            onBackPressed();
        } else if (menuItemId == R.id.action_feedback_submit) {
            // Length is measured after trim. For example, three spaces plus 19 letters is 22
            // characters raw but 19 trimmed, so it is rejected.
            String inputMessage = etFeedbackInputIdea.getText().toString().trim();
            // Unlike the message, the email is not trimmed here. Because isEmail's pattern is
            // anchored with ^ and $, surrounding spaces make the check fail.
            String email = etFeedbackEmail.getText().toString();
            if (inputMessage.length() <= 200 && inputMessage.length() >= 20) {
                if (email.length() > 0) {
                    if (!InputUtil.getInstance().isEmail(email)) {
                        ToastUtil.showShortToast(this, "邮箱输入不正确！");
                        // A malformed email clears only the email field and keeps the message.
                        etFeedbackEmail.setText("");
                    } else {
                        sendIdeaRequest();
                    }
                } else {
                    ToastUtil.showShortToast(this, "请输入邮箱地址");
                }
            } else {
                ToastUtil.showShortToast(this, getString(R.string.feedback_idea_num, 20, 200));
                // On a length failure the whole message is cleared, not just trimmed back.
                etFeedbackInputIdea.setText("");
            }
        }
        // Every path, including home and submit, ends in the superclass call, so its return value
        // decides whether the item counts as consumed.
        return super.onOptionsItemSelected(item);
    }

    private void sendIdeaRequest() {
        // The dialog stays up until onError or onResult dismisses it.
        mLoadingDialog.show();
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("account_token", Constant.sToken);
        hashMap.put("account_id", Constant.sUesrId);
        // getInputInfo trims, so the email sent can differ from the untrimmed string that was
        // validated.
        hashMap.put("email", InputUtil.getInstance().getInputInfo(etFeedbackEmail));
        // Emoji are removed from the trimmed message before sending. The stored text can therefore
        // end up shorter than the 20 characters that passed validation.
        hashMap.put("suggestion", EmojiUtil.filterEmoji(InputUtil.getInstance().getInputInfo(etFeedbackInputIdea)));
        // The mobile number comes from shared preferences, not from any field on this screen.
        hashMap.put("mobile", SharedPreferenceUtils.getInstance().getPhone());
        hashMap.put("nickname", Constant.sUserNickName);
        mPersonCentreController.sendIdea(hashMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onError(String message) {
        // Network or request failures show the controller's message as is.
        mLoadingDialog.dismiss();
        ToastUtil.showShortToast(this, message);
    }

    @Override
    public void onResult(JsonResponse response) {

        mLoadingDialog.dismiss();
        // This dereferences getResult() before checking isSuccess, so it relies on a non-null
        // result.
        LogUtil.i(LOG_TAG, response.getResult().toString());
        if (response.isSuccess()) {
            ToastUtil.showShortToast(this, "发送成功！");
            // Only success closes the screen; on a server-side failure the input stays for another
            // attempt.
            finish();
        } else {
            ToastUtil.showShortToast(this, response.getErrorMsg());
        }
    }
}
