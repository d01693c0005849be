/*
 * Home screen that makes sure a session exists, then shows the user's profile and opens the
 * feature screens. On start it either reuses App.sid, logs in silently with the account and
 * password kept in the "User" preferences, or sends the user to LoginActivity. A successful login
 * stores groupId and sid, adds the session cookie to OkHttpUtils' common headers and then loads
 * the profile. getUserInfo sends two independent requests, one for the profile and one for contact
 * settings, and each success calls refreshView, which reads the shared user and msg fields. The
 * user can be sent to LoginActivity by missing credentials, a failed login, a login timeout, a
 * result code or a ToLoginEventBusBean event.
 */
package com.norranor.home;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpHeaders;
import com.norranor.R;
import com.norranor.core.App;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.bean.ToLoginEventBusBean;
import com.norranor.core.bean.User;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.DialogUtil;
import com.norranor.core.util.GlideUtils;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.util.T;
import com.norranor.home.addtax.AddTaxMainActivity;
import com.norranor.home.manager.MamagerMainActivity;
import com.norranor.home.taxservice.TaxServiceMainActivity;
import com.norranor.home.tools.ToolsActivity;
import com.norranor.home.userinfo.UserCenterActivity;
import com.norranor.login.LoginActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity {
    @Bind(R.id.img_icon)
    ImageView imgIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_teamNo)
    TextView tv_teamNo;
    @Bind(R.id.tv_bottom_msg)
    TextView tv_bottom_msg;
    /**
     * Static, so the double-tap state is shared by every HomeActivity instance; it is true for two
     * seconds after the first back press.
     */
    private static Boolean isExit = false;
    private SharedPreferences sharedPreferences;
    private Dialog dialog;
    private User user;
    /**
     * Contact line shown at the bottom; it stays empty until the site-config request succeeds, so
     * a refreshView from the profile response may show empty text first.
     */
    private String msg="";
    /**
     * Lets the slide-in animation of the bottom message play only on the first refreshView in this
     * activity's life.
     */
    private boolean isFirst=true;
    /**
     * Checked against the result code, not the request code, in onActivityResult; a screen must
     * finish with this value to trigger a return to login.
     */
    public static final int REQUIST_CODE_EXIT = 300;

    @Override
    public int getContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so ToLoginEventBusBean events reach this
        // activity only while it exists.
        EventBus.getDefault().register(this);
        setGreenBarTint(true);
        setFullScreen();
        getAccount();
    }

    /**
     * Three outcomes: an existing sid skips login and loads the profile; missing stored
     * credentials go to the login screen; otherwise a loading dialog is shown and a silent login
     * is tried with the stored pair.
     */
    private void getAccount() {
        if (!CheckUtils.isEmpty(App.sid)) {
            getUserInfo();
        } else {
            sharedPreferences = this.getSharedPreferences("User", MODE_PRIVATE);
            String userString = sharedPreferences.getString("user", null);
            String pasString = sharedPreferences.getString("pas", null);
            if (CheckUtils.isEmpty(userString) || CheckUtils.isEmpty(pasString)) {
                toLogin();
            } else {
                // The dialog must exist before login runs, because every login callback path calls
                // dialog.dismiss on it.
                dialog = DialogUtil.createLoadingDialog(this, "登录中...", false);
                dialog.show();
                login(userString, pasString);
            }
        }
    }

    @OnClick({R.id.img_edit_info, R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4})
    public void ViewClick(View v) {
        // Each tab opens its screen on top of home; only the edit button is started for a result,
        // which onActivityResult uses to decide on logout.
        switch (v.getId()) {
            case R.id.img_edit_info:
                startActivityForResult(new Intent(this, UserCenterActivity.class), REQUIST_CODE_EXIT);
                break;
            case R.id.ll_tab1:
                startActivity(ToolsActivity.class);
                break;
            case R.id.ll_tab2:
                startActivity(AddTaxMainActivity.class);
                break;
            case R.id.ll_tab3:
                startActivity(MamagerMainActivity.class);
                break;
            case R.id.ll_tab4:
                startActivity(TaxServiceMainActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity with this result code sends the user to login, whatever the
        // request code; super is still called afterwards.
        if (resultCode == REQUIST_CODE_EXIT) {
            toLogin();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * POSTING delivers the event on whichever thread posts it, and the handler sends the user to
     * the login screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ToLoginEventBusBean event) {
        toLogin();
    }

    /**
     * Finishing after starting LoginActivity removes home from the back stack, so back from login
     * does not return here.
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        // Returns false for every key without calling super, so this override reports no key as
        // handled.
        return false;
    }

    /**
     * The first back press sets isExit and shows a toast; a second press within two seconds
     * finishes the activity and ends the process with System.exit.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // The TimerTask runs on the Timer's own thread after 2000 ms and only resets the flag,
            // so a later press starts over.
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后取消退出状态

        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * The two GETs run independently and may complete in either order; each success path calls
     * refreshView, which reads both user and msg.
     */
    public void getUserInfo() {
        Http.get(this, Contonts.BASE_URL + "/api/biz/ou/v1/partys/get.htm",
                new JsonObjCallBack<JSONObject>() {
                    @Override
                    public void onDataSuccess(JSONObject json) {
                        try {
                            // A status other than 200 shows the server's msg text as a toast;
                            // parse errors are only printed.
                            if ("200".equals(json.optString("statusCode").trim())) {
                                user = JsonUtil.getObject(json.getJSONObject("partyView").toString(), User.class);
                                if (null != user) {
                                    refreshView();
                                }
                            } else {
                                T.showToast(HomeActivity.this, json.optString("msg").trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataFailure(String msg) {
                        super.onDataFailure(msg);
                        T.showToast(HomeActivity.this, msg);
                    }
                });
        HashMap<String, Object> params = new HashMap<>();
        // One request asks for both config keys, comma-separated, and both are read from
        // siteConfigView.
        params.put("key", "systemWebChat,systemEmail");
        Http.get(this, Contonts.BASE_URL + "/api/ec/site/v1/siteConfigs/get.htm", params,
                new JsonObjCallBack<JSONObject>() {
                    @Override
                    public void onDataSuccess(JSONObject json) {
                        try {
                            JSONObject jsonObject = json.getJSONObject("siteConfigView");
                            String systemWebChat = jsonObject.optString("systemWebChat");
                            String systemEmail = jsonObject.optString("systemEmail");
                            // Example: with a chat id abc and an empty email, msg becomes the
                            // heading line plus the chat label and abc; the email part, preceded
                            // by two tabs, is added only when present.
                            msg = "联系我们\n";
                            if(!CheckUtils.isEmpty(systemWebChat)){
                                msg = msg + "微信：" + systemWebChat;
                            }
                            if(!CheckUtils.isEmpty(systemEmail)){
                                msg = msg + "\t\t 邮箱：" + systemEmail;
                            }
                            refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataFailure(String msg) {
                        super.onDataFailure(msg);
                    }
                });
    }

    public void refreshView() {
        // The name is the family name followed by the nickname, the nickname alone, or a single
        // space; the free-traveller label then replaces it when App.groupId is empty or all zeros.
        if (!CheckUtils.isEmpty(user.getNickName())) {
            if (!CheckUtils.isEmpty(user.getFamilyName())) {
                tvName.setText(user.getFamilyName() + user.getNickName());
            } else {
                tvName.setText(user.getNickName());
            }
        } else {
            tvName.setText(" ");
        }
        if (!CheckUtils.isEmpty(user.getProfix()))
        GlideUtils.getInstance().LoadContextCircleBitmap(this, Contonts.BASE_IMG_URL + user.getProfix(), imgIcon);
        // The group number is shown only when it and App.groupId are both non-empty; otherwise the
        // placeholder 00000000 is displayed.
        if (!CheckUtils.isEmpty(user.getPartyEavPo().getGroupNo()) && !CheckUtils.isEmpty(App.groupId)) {
            tv_teamNo.setText(user.getPartyEavPo().getGroupNo());
        } else {
            tv_teamNo.setText("00000000");
        }
        if (CheckUtils.isEmpty(App.groupId) || App.groupId.equals("00000000")) {
            tvName.setText("自由行用户");
        }
        tv_bottom_msg.setText(msg);
        tv_bottom_msg.setVisibility(View.VISIBLE);
        // Slides the bottom message up from 300 pixels below its place over 400 ms.
        if(isFirst){
            ObjectAnimator animator=ObjectAnimator.ofFloat(tv_bottom_msg,"translationY",300f,0f);
            animator.setDuration(400);
            animator.start();
            isFirst=false;
        }
    }


    /**
     * Reloads the profile and contact line each time the user comes back to home from another
     * screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops a pending login-timeout message so it cannot call toLogin after the activity is
        // destroyed.
        handler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * Sends type 2 with the credentials; a 10-second timeout message is queued before the request
     * so a hanging login still leads to the login screen.
     */
    public void login(String account, String pas) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("passWord", pas);
        params.put("type", 2);
        Message message = Message.obtain();
        message.what = 0;
        handler.sendMessageDelayed(message, 10000);
        Http.post(this, Contonts.BASE_URL + "/api/biz/ou/v1/partys/login.htm", params,
                new JsonObjCallBack<JSONObject>() {
                    @Override
                    public void onDataSuccess(JSONObject json) {
                        try {
                            if ("200".equals(json.optString("statusCode"))) {
                                User user = JsonUtil.getObject(json.getJSONObject("partyView").toString(), User.class);
                                if (null != user) {
                                    // The group id and sid go into App, and the sid becomes a
                                    // JSESSIONID cookie in OkHttpUtils' common headers before
                                    // getUserInfo, so the profile request carries the session.
                                    App.groupId = user.getPartyEavPo().getGroupId();
                                    App.sid = json.optString("sid");
                                    OkHttpUtils.getInstance().addCommonHeaders(new HttpHeaders("Cookie", "JSESSIONID=" + App.sid));
                                    getUserInfo();
                                }
                            } else {
                                toLogin();
                            }
                        } catch (Exception e) {
                            dialog.dismiss();
                            e.printStackTrace();
                            toLogin();
                        }
                        // Reached after both the success and the non-200 branches; the catch
                        // branch has already dismissed once before this.
                        dialog.dismiss();
                    }

                    @Override
                    public void onDataFailure(String msg) {
                        super.onDataFailure(msg);
                        dialog.dismiss();
                        toLogin();
                    }
                });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Handles the message queued by login 10 s earlier; it goes to login only if no sid
            // has been set by then, so a login that succeeded is left alone.
            if (0 == msg.what) {//登陆超时
                if (CheckUtils.isEmpty(App.sid)) {
                    toLogin();
                }
            }

        }
    };
}
