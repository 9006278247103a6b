/*
 * Shows a static about screen with a back-arrow toolbar and two clickable text links. onCreate
 * inflates the layout, binds the views, sets up the toolbar and then attaches the spans. The
 * website line opens a link through a URLSpan. The phone line opens the dialer through a
 * ClickableSpan. The views must be bound before initToolbar and initView run, because both read
 * the bound fields.
 */
package com.norverex.eplatform.english.ui.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    @Bind(R.id.tv_tool_bar_title)
    TextView tvToolbarTitle;

    @Bind(R.id.tv_official_website)
    TextView tvOfficialWebsite;

    @Bind(R.id.tv_call_phone)
    TextView tvCallPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come after setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        initToolbar();

        initView();
    }

    private void initView() {
        //为“官方网址”添加超链接
        URLSpan mUrlSpan = new URLSpan(Constant.sOfficialWebsite);
        // setSpan throws IndexOutOfBoundsException if the displayed text is shorter than 3
        // characters. Characters 0 to 2 stay plain, and only index 3 to the end becomes clickable.
        SpannableString sp = new SpannableString(tvOfficialWebsite.getText());
        sp.setSpan(mUrlSpan, 3, tvOfficialWebsite.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route touches to its spans, so the link
        // would be drawn but would not respond.
        tvOfficialWebsite.setMovementMethod(LinkMovementMethod.getInstance());//设置响应
        tvOfficialWebsite.setText(sp);


        //为“客服电话”添加超链接
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String number = "tel:" + Constant.sCompanyPhone;
                Uri uri = Uri.parse(number);
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        };
        SpannableString spCall = new SpannableString(tvCallPhone.getText());
        // The span uses the same offset as the website line: everything from index 3 onward
        // triggers the dialer.
        spCall.setSpan(clickableSpan, 3, tvCallPhone.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCallPhone.setMovementMethod(LinkMovementMethod.getInstance());
        tvCallPhone.setText(spCall);

    }


    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the display flags are set only when an action
        // bar exists.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);
        tvToolbarTitle.setText(getString(R.string.about_ys));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled in initToolbar. It is handled like the
            // system back key and reported as consumed.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields so the destroyed activity no longer holds its views.
        ButterKnife.unbind(this);
    }
}
