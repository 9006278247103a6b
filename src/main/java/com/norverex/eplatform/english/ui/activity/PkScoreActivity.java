/*
 * Shows the result screen after a PK round. It reads the round summary and the per-question
 * results from the launching intent, fills the two player panels and the result list, and updates
 * the stored win count, loss count and score before starting the upload through HandleSevice.
 * onCreate binds the views and sets up the toolbar and ShareSDK before initData runs, because
 * initData writes into the bound views. The grade button opens a share dialog. Its handler builds
 * share parameters for WeChat, WeChat Moments, QZone, QQ or Weibo, or copies a link to the
 * clipboard. The continue button just closes the screen.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.controller.PKController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.ui.adapter.MylistAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.ShareDialog2;
import com.norverex.eplatform.english.ui.item.PKHeadItem;
import com.norverex.eplatform.english.ui.item.PkResultItem;
import com.norverex.eplatform.english.ui.widget.CircleTextImageView;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.PackUtils;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;
import com.squareup.picasso.Picasso;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PkScoreActivity extends BaseActivity implements View.OnClickListener, OnControllertListener {
    @Bind(R.id.tobr_pkscore)
    Toolbar mToolbar;
    @Bind(R.id.civ_pk_me_avatar)
    CircleTextImageView meCircleImageView;
    @Bind(R.id.tv_name_me)
    TextView meName;
    @Bind(R.id.tv_score_me)
    TextView meScore;
    @Bind(R.id.civ_pk_he_avatar)
    CircleTextImageView heCircleImageView;
    @Bind(R.id.tv_name_he)
    TextView heName;
    @Bind(R.id.tv_score_he)
    TextView heScore;
    @Bind(R.id.ibt_pk_grade)
    ImageButton gradeImageButton;
    @Bind(R.id.ibt_pk_continue)
    ImageButton continueImageButton;
    @Bind(R.id.lv_pk_score)
    ListView scoreListView;
    @Bind(R.id.iv_win_login)
    ImageView ivWinLogin;

    /**
     * Round summary from the intent extra "pk_head_result". initData calls its getters with no
     * null check, so the launching screen must supply this extra, or creation fails.
     */
    private PKHeadItem mPKHeadItem;
    /**
     * Per-question results from the extra "pk_finish_result". A missing extra is replaced by an
     * empty list, so the adapter never receives null and simply shows no rows.
     */
    private List<PkResultItem> mListResult;
    private MylistAdapter mMylistAdapter;
    private PKController mPKController;

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";//腾讯
    public static Tencent qTencent;
    /**
     * Flags that record whether each client app is installed. They are refreshed by PackUtils in
     * every onCreate. Because they are static, all instances share them and they keep the last
     * values read. The share handler uses them to decide whether to share and how to set
     * SSOSetting.
     */
    private static boolean isQQ = false;
    private static boolean isWeixin = false;
    private static boolean isWeibo = false;
    /**
     * Set when the screen is recreated (e.g. rotated): the first creation already counted and
     * uploaded the round, so initData then only shows it.
     */
    private boolean isRecreated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_score);
        // Must come before initToolbar and initData, because both read the bound fields. Calling
        // either one earlier would find those fields still null.
        ButterKnife.bind(this);
        initToolbar();
        // ShareSDK is initialised here, before the grade button can open the dialog whose handler
        // calls ShareSDK.getPlatform.
        ShareSDK.initSDK(this);//第三方分享

        // Checked once per creation. An app installed while this screen is open is not seen until
        // the screen is created again.
        isQQ = PackUtils.isQQClientAvailable(this);
        isWeixin = PackUtils.isWeixinAvilible(this);
        isWeibo = PackUtils.isWeiboAvilible(this);

        LogUtil.d("isQQ :  "+isQQ+"    isWeixin:"+isWeixin);
        // 得到PK传过来的数据
        isRecreated = savedInstanceState != null;
        // Runs after isRecreated is set. initData reads that flag to skip the bonus, the stored
        // updates and the upload.
        initData();
    }

    /**
     * Fills the views from the intent extras and applies the round to the stored stats. The
     * outcome comes from getResult(): 0 is a loss, 1 is a draw, and any other value is a win. For
     * example, stored win 4 and lose 2 with result 2 store win 5 and lose 2. With result 0 they
     * store win 4 and lose 3. With result 1 both stay unchanged but are still written back.
     */
    private void initData() {

        // 获取积分用户数据
        int score = SharedPreferenceUtils.getInstance().getScore();
        // These are the counts stored before this round. They are incremented locally below and
        // written back, except on a recreated screen, so the round counts once.
        int win = SharedPreferenceUtils.getInstance().getUserPkWinCount();
        int lose = SharedPreferenceUtils.getInstance().getUserPkLostCount();

        Intent intent = getIntent();
        // getSerializableExtra returns null for a missing key, and the cast lets null through. A
        // missing summary therefore fails only at the first getter call below, not here.
        this.mPKHeadItem = (PKHeadItem) intent.getSerializableExtra("pk_head_result");
        // This cast is unchecked, so the element type is not verified here. An element of another
        // class fails only when it is first used as a PkResultItem.
        this.mListResult = (List<PkResultItem>) intent.getSerializableExtra("pk_finish_result");
        if (mListResult == null) {
            mListResult = new ArrayList<>();
        }
        this.mMylistAdapter = new MylistAdapter(this, mListResult);

        // 设置数据显示
        this.scoreListView.setAdapter(mMylistAdapter);
        // The avatar URL is the imageIcon() prefix plus the icon name. The placeholder stays
        // visible while loading and when the load fails.
        String myIcon = HttpConstant.imageIcon() + mPKHeadItem.getUserIcon();
        Picasso.with(this).load(myIcon).placeholder(R.drawable.ic_login_head).into(meCircleImageView);
        // The avatar text shows the player's time with an "s" suffix. For example, a time of 12
        // shows as "12s".
        this.meCircleImageView.setText(mPKHeadItem.getUserTime() + "s");
        this.meName.setText(mPKHeadItem.getUserName());
        // Appending "" turns the number into text. Passing the int by itself would pick the
        // resource-id overload of setText, which looks up a string resource instead of showing the
        // number.
        this.meScore.setText(mPKHeadItem.getUserRight() + "");
        // The opponent icon arrives as a full URL (PkPracticeActivity adds the prefix).
        String heIcon = mPKHeadItem.getOpponentIcon();
        Picasso.with(this).load(heIcon).placeholder(R.drawable.ic_login_head).into(heCircleImageView);
        // The opponent panel mirrors the player's: time with the "s" suffix, then name, then the
        // count shown as text by the same "" append.
        this.heCircleImageView.setText(mPKHeadItem.getOpponentrTime() + "s");
        this.heName.setText(mPKHeadItem.getOpponentName());
        this.heScore.setText(mPKHeadItem.getOpponentrRight() + "");

        mPKController = new PKController(this);

        // The result image and the counter are chosen in the same branch, so a draw changes
        // neither count, and any value other than 0 or 1 counts as a win.
        if (mPKHeadItem.getResult() == 0) {// lose
            ivWinLogin.setImageResource(R.drawable.ic_pk_youlose);
            lose++;
        } else if (mPKHeadItem.getResult() == 1) {// 平局
            ivWinLogin.setImageResource(R.drawable.ic_pk_youdraw);
        } else {// win
            ivWinLogin.setImageResource(R.drawable.ic_pk_youwin);
            win++;
            // A toast fires on every tenth stored win, counting the one just added. For example, a
            // stored 9 becomes 10 and triggers it. The 50 bonus points are stored here, so the
            // upload below carries them.
            if (win % 10 == 0 && !isRecreated) {
                // Adds 50 to the score read at the top of initData. For example, a stored 120
                // becomes 170.
                int i = score + 50;
                SharedPreferenceUtils.getInstance().setScore(i);
                //提示stirng
                String message = String.format(getString(R.string.pk_continuity_score), win);
                ToastUtil.showShortToast(this, message);
            }
        }
        // Everything after this point saves or uploads. On recreation the views are already filled
        // above, so returning here leaves the stored values as the first creation saved them.
        if (isRecreated) {
            return;
        }
        // The player's time is stored as text. A draw also reaches this point and writes the
        // counts back unchanged.
        String lasttime = String.valueOf(mPKHeadItem.getUserTime());
        SharedPreferenceUtils.getInstance().saveUserLastTime(lasttime);
        // Both counts are saved every time, even though this round increments at most one of them.
        SharedPreferenceUtils.getInstance().saveUserPkLoseCount(lose);
        // Both counts are saved before the upload call that follows, just as the bonus score is
        // saved earlier in the method.
        SharedPreferenceUtils.getInstance().saveUserPkWinCount(win);

        //pk结束上传数据
        HandleSevice.actionUpdatePk(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Handles the two bound buttons. The switch has no default case, so a click from any other
     * view does nothing. Each tap on the grade button builds a new ShareDialog2.
     */
    @Override
    @OnClick({R.id.ibt_pk_grade, R.id.ibt_pk_continue})
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ibt_pk_grade://显示分享分享
                // The dialog listener switches on the id of the tapped share item. Each platform
                // branch builds its own ShareParams, attaches a listener that shows toasts for
                // errors and cancellations, and then shares or shows a toast, depending on the
                // client flags.
                ShareDialog2 mShareDialog = new ShareDialog2(PkScoreActivity.this, new ShareDialog2.ShareDialog2Listener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.ll_score_weixin:
                                Wechat.ShareParams wechat = new Wechat.ShareParams();
                                wechat.setShareType(Platform.SHARE_IMAGE);
                                wechat.setShareType(Platform.SHARE_TEXT);
                                wechat.setShareType(Platform.SHARE_WEBPAGE);

                                wechat.setImageUrl(HttpConstant.imageIcon() + "ic_launcher.png");
                                wechat.setTitle("发现了一个好玩的应用，一起加入。。。");
                                wechat.setTitleUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID");
                                wechat.setText("我们都爱鹰语说");
                                wechat.setSite("鹰语说");
                                wechat.setSiteUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID");
                                wechat.setUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID");

                                Platform platformWC = ShareSDK.getPlatform(Wechat.NAME); // 微信
                                platformWC.SSOSetting(false);
                                platformWC.setPlatformActionListener(new PlatformActionListener() {

                                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                                        Toast.makeText(PkScoreActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                                    }

                                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

                                    }

                                    public void onCancel(Platform arg0, int arg1) {
                                        Toast.makeText(PkScoreActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                LogUtil.d("ll_score_weixin");
                                // WeChat shares only when isWeixin was true at creation. Otherwise
                                // only the toast is shown and nothing is sent.
                                if (isWeixin) {
                                    if ("true".equals(platformWC.getDevinfo("ShareByAppClient"))) {
                                    }
                                    platformWC.SSOSetting(false);
                                    platformWC.share(wechat); // 开始分享
                                } else {
                                    // 当前无法使用分享功能，请安装微信，或微信版本过低！
                                    Toast.makeText(PkScoreActivity.this,"目前你的微信版本过低或未安装微信,\r\n需要安装最新版微信才能使用", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.ll_score_kongjian:
                                QZone.ShareParams sp = new QZone.ShareParams();//QQ空间
                                sp.setImageUrl(HttpConstant.imageIcon() + "ic_launcher.png");
                                sp.setTitle("发现了一个好玩的应用，一起加入。。。");  //分享标题
                                sp.setTitleUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID"); // 点击跳转链接
                                sp.setText("我们都爱鹰语说");   //分享描述
                                sp.setSite("鹰语说");  //qq空间的一个先关联软件名

                                sp.setSiteUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID");

                                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                                qzone.SSOSetting(false);
                                qzone.setPlatformActionListener(new PlatformActionListener() {

                                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                                        Toast.makeText(PkScoreActivity.this, "分享失败", Toast.LENGTH_SHORT).show();

                                    }

                                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

                                        Toast.makeText(PkScoreActivity.this, "分享成功", Toast.LENGTH_SHORT).show();

                                    }

                                    public void onCancel(Platform arg0, int arg1) {
                                        Toast.makeText(PkScoreActivity.this, "取消分享", Toast.LENGTH_SHORT).show();

                                    }
                                });
                                // QZone shares are gated on isQQ, the QQ client flag. Without that
                                // client the share is not attempted and only the toast appears.
                                if (isQQ) {
                                    if ("true".equals(qzone.getDevinfo("ShareByAppClient"))) {
                                    }
                                    qzone.SSOSetting(false);  //设置false表示使用SSO授权方式
                                    qzone.share(sp); //开始分享
                                } else {
                                    Toast.makeText(PkScoreActivity.this,"QQ版本过低或者没有安装，需要升级\r\n或安装最新版QQ才能使用", Toast.LENGTH_SHORT).show();
                                }

                                break;
                            case R.id.ll_score_pengyouquan:
                                // Moments sets only the webpage share type. It uses the same
                                // title, text, image and link as the other branches.
                                WechatMoments.ShareParams wechatMonments = new WechatMoments.ShareParams();
                                wechatMonments.setShareType(Platform.SHARE_WEBPAGE);
                                wechatMonments.setImageUrl(HttpConstant.imageIcon() + "ic_launcher.png");
                                wechatMonments.setTitle("发现了一个好玩的应用，一起加入。。。");
                                wechatMonments.setTitleUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID");
                                wechatMonments.setText("我们都爱鹰语说");
                                wechatMonments.setSite("鹰语说");
                                wechatMonments.setSiteUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID");
                                wechatMonments.setUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID");

                                Platform platformWcM = ShareSDK.getPlatform(WechatMoments.NAME); // 朋友圈
                                platformWcM.SSOSetting(false);
                                platformWcM.setPlatformActionListener(new PlatformActionListener() {
                                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                                        Toast.makeText(PkScoreActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                                    }

                                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

                                    }

                                    public void onCancel(Platform arg0, int arg1) {
                                        Toast.makeText(PkScoreActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                // Uses the same isWeixin flag as the WeChat branch, so both are
                                // available or both are blocked together.
                                if (isWeixin) {
                                    if ("true".equals(platformWcM.getDevinfo("ShareByAppClient"))) {
                                    }
                                    platformWcM.SSOSetting(false);
                                    platformWcM.share(wechatMonments);
                                } else {
                                    // 当前无法使用分享功能，请安装微信，或微信版本过低！
                                    Toast.makeText(PkScoreActivity.this,"目前你的微信版本过低或未安装微信,\r\n需要安装最新版微信才能使用", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.ll_score_qq:
                                QQ.ShareParams qq = new QQ.ShareParams();
                                qq.setImageUrl(HttpConstant.imageIcon() + "ic_launcher.png");
                                qq.setTitle("发现了一个好玩的应用，一起加入。。。");  //分享标题
                                qq.setTitleUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID"); // 点击跳转链接
                                qq.setText("我们都爱鹰语说");   //分享描述
                                qq.setSite("鹰语说");  //qq空间的一个先关联软件名
                                qq.setComment("口语秀");
                                qq.setSiteUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID");

                                Platform qqP = ShareSDK.getPlatform(QQ.NAME);
                                qqP.SSOSetting(false);
                                qqP.setPlatformActionListener(new PlatformActionListener() {

                                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                                        Toast.makeText(PkScoreActivity.this, "分享失败", Toast.LENGTH_SHORT).show();

                                    }

                                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

                                        Toast.makeText(PkScoreActivity.this, "分享成功", Toast.LENGTH_SHORT).show();

                                    }

                                    public void onCancel(Platform arg0, int arg1) {
                                        Toast.makeText(PkScoreActivity.this, "取消分享", Toast.LENGTH_SHORT).show();

                                    }
                                });
                                // Unlike the WeChat and QZone branches, the QQ branch always
                                // reaches share. A missing client only switches SSOSetting to true
                                // before the call.
                                if (isQQ) {
                                    if ("true".equals(qqP.getDevinfo("ShareByAppClient"))) {
                                    }
                                    qqP.SSOSetting(false);  //设置false表示使用SSO授权方式
                                } else {
                                    qqP.SSOSetting(true);
                                }
                                qqP.share(qq); //开始分享
                                break;
                            case R.id.ll_score_weibo:
                                SinaWeibo.ShareParams weibo = new SinaWeibo.ShareParams();
                                weibo.setShareType(Platform.SHARE_IMAGE);
                                weibo.setShareType(Platform.SHARE_TEXT);
                                weibo.setShareType(Platform.SHARE_WEBPAGE);
                                weibo.setImageUrl(HttpConstant.imageIcon() + "ic_launcher.png");
                                weibo.setTitle("发现了一个好玩的应用，一起加入。。。");
                                weibo.setTitleUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID");
                                weibo.setText("我们都爱鹰语说");
                                weibo.setSite("鹰语说");
                                weibo.setSiteUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID");
                                weibo.setUrl("http://app.qq.com/#id=detail&appid=YOUR_APP_ID");

                                Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME); // 微博
                                platform.SSOSetting(false);
                                platform.setPlatformActionListener(new PlatformActionListener() {

                                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                                        Toast.makeText(PkScoreActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                                    }

                                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                                        Toast.makeText(PkScoreActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                                    }

                                    public void onCancel(Platform arg0, int arg1) {
                                        Toast.makeText(PkScoreActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                // As with QQ, Weibo shares whether or not the client was found.
                                // The flag only decides whether SSOSetting ends up false or true.
                                if (isWeibo) {
                                    if ("true".equals(platform.getDevinfo("ShareByAppClient"))) {
                                    }
                                    platform.SSOSetting(false);
                                } else {
                                    platform.SSOSetting(true);
                                }
                                platform.share(weibo);
                                break;
                            case R.id.ll_score_lianjie:
                                // Uses android.content.ClipboardManager, whose setText replaces
                                // the clipboard with plain text. The description and the link are
                                // joined with no space between them.
                                ClipboardManager clipboard = (ClipboardManager) PkScoreActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText("我们都爱鹰语说" + "http://app.qq.com/#id=detail&appid=YOUR_APP_ID");
                                Toast.makeText(PkScoreActivity.this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();

                                break;

                            default:
                                break;
                        }

                    }
                });
                mShareDialog.show();
                break;
            case R.id.ibt_pk_continue://继续
                // Continue only closes this screen with finish() and sets no result for the screen
                // that launched it.
                finish();
                break;
        }

    }


    /**
     * Must run after ButterKnife.bind, because it reads mToolbar. It hides the title, shows the up
     * arrow with the yellow back icon, and makes taps on that arrow arrive in
     * onOptionsItemSelected as android.R.id.home.
     */
    private void initToolbar() {
        setSupportActionBar(this.mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        this.mToolbar.setNavigationIcon(R.drawable.bt_back_yellow);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the toolbar's up arrow. It goes through onBackPressed, so it behaves
        // like the back key, and the call still continues to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(int code, Object result) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onSuccess(int code, String message) {

    }

    /**
     * QQ分享结果的回调
     */
    private class ShareListener implements IUiListener {

        @Override
        public void onCancel() {
            Toast.makeText(PkScoreActivity.this.getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(PkScoreActivity.this.getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(PkScoreActivity.this.getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Passes every activity result, whatever its request code, to Tencent.onActivityResultData
     * with a new ShareListener. That listener reports completion, cancellation or error as a toast
     * using the application context.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        IUiListener myListener = new ShareListener();

        Tencent.onActivityResultData(requestCode, resultCode, data, myListener);
    }

    public void toast(String text) {

    }
}
