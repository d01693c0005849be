/*
 * Collects the rest of a new user's registration data on one screen and submits it. initView
 * copies the values passed by the previous screen into a fresh static RegeistUser, starts a lookup
 * by passport number and labels the rows. Edit dialogs, the date picker and the lookup result all
 * write into that RegeistUser, then call refreshView, which redraws every row from it. ViewClick
 * routes row taps to dialogs, the date picker or other screens, and routes the finish button to
 * submitRegeistInfo, which posts the RegeistUser fields. onRestart also redraws, because
 * regeistUser is static and can change while this screen is stopped.
 */
package com.norranor.login;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.bean.RegeistUser;
import com.norranor.core.http.Http;
import com.norranor.core.http.HttpCallback;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.DatePickerUtil;
import com.norranor.core.util.DateUtil;
import com.norranor.core.util.DialogUtil;
import com.norranor.core.util.PhotoUtil;
import com.norranor.core.util.ReadClassAttrUtil;
import com.norranor.core.util.T;
import com.norranor.core.view.InfoItemVeiw;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteUserInfoActivity extends BaseActivity implements DatePickerUtil.DatePickerListener{
    /**
     * Passed to DatePickerUtil in initView as the view its picker is attached to.
     */
    @Bind(R.id.root) View root;
    @Bind(R.id.info_guide) InfoItemVeiw infoGuide; //领队
    @Bind(R.id.info_team) InfoItemVeiw infoTeam; //团队号
    @Bind(R.id.info_familyname) InfoItemVeiw infoFamilyname; //姓
    @Bind(R.id.info_nickname) InfoItemVeiw infoNickname; //名
    @Bind(R.id.info_passportNo) InfoItemVeiw infoPassportNo; //护照号码
    @Bind(R.id.info_sex) InfoItemVeiw infoSex; //性别
    @Bind(R.id.info_birthday) InfoItemVeiw infoBirthday; //出生日期
    @Bind(R.id.info_phone) InfoItemVeiw infoPhone; //手机号码 点击跳转BindPhoneActivity
    @Bind(R.id.info_email) InfoItemVeiw infoEmail; //电子邮箱 点击跳转BindEmailActivity
    @Bind(R.id.info_zipcode) InfoItemVeiw infoZipCode; //邮编号
    @Bind(R.id.info_address) InfoItemVeiw infoAddress; //家庭住址 点击跳转HomeAddressActivity
    /**
     * Created in initView; onBackPressed and the birthday row both use it, so they need initView
     * to have run first.
     */
    private DatePickerUtil datePicker;

    //用户传递参数
    private String account;
    private String code;//手机验证码
    private String pas;//密码
    private String email;//电子邮箱
    private String phone;//手机号码
    private  String passportNo;//护照号码
    /**
     * Set only by the passport lookup response, together with familyName, and copied into
     * regeistUser there.
     */
    private String nickName;
    private String familyName;
    //储存用户要传入后台的信息,并将信息填充到含有这些info的View
    public static RegeistUser regeistUser;

    @Override
    public int getContentViewId() {
        return R.layout.activity_write_user_info;
    }

    /**
     * Each call replaces the static regeistUser with a new object, so any values left from an
     * earlier screen instance are discarded.
     */
    @Override
    public void initView() {
        setFullScreen();
        setCenterTxt("完善信息");
        //得到上一级页面传递过来的参数
        account = getIntent().getStringExtra("account");
        code = getIntent().getStringExtra("code");
        pas = getIntent().getStringExtra("pas");
        email = getIntent().getStringExtra("email");
        phone = getIntent().getStringExtra("phone");
        passportNo = getIntent().getStringExtra("passportNo");
        //将参数储存曲账户,预发短信验证码,密码,联系电话,邮箱,护照号码
        regeistUser = new RegeistUser();
        regeistUser.setAccount(account);
        regeistUser.setSmsCode(code);
        // The same password goes into both the password and the confirmation, so the confirmation
        // cannot differ from it.
        regeistUser.setConfirmPwd(pas);
        regeistUser.setPassWord(pas);
        regeistUser.setEmail(email);
        regeistUser.setPhone(phone);
        regeistUser.setPassportNo(passportNo);
        getPassPortInfo(passportNo);//护照号码查询信息返回后,初始化信息
        infoGuide.setBlackTitle("领队"); // 把领队圈黑
        infoTeam.setBlackTitle("团队号"); // 把团队号圈黑
        infoFamilyname.setBlackTitle("姓"); //把姓圈黑
        infoNickname.setBlackTitle("名"); //把名圈黑
        infoSex.setBlackTitle("性别");//把性别圈黑
        infoSex.showEnterImg();
        infoPassportNo.setBlackTitle("护照号码"); //把护照号码圈黑
        infoBirthday.setBlackTitle("出生日期"); //把出生日期圈黑
        infoBirthday.showEnterImg();
        infoPhone.setBlackTitle("手机号码"); //把手机号码圈黑
        infoPhone.showEnterImg();
        infoEmail.setBlackTitle("电子邮箱"); //把电子邮箱圈黑
        infoEmail.showEnterImg();
        infoZipCode.setBlackTitle("邮编号");//将邮编号圈黑
        infoAddress.setBlackTitle("家庭住址"); //将家庭住址圈黑
        infoAddress.showEnterImg();
        // The picker reports the chosen date back through this activity's onScrollFinish, because
        // the activity is passed as the listener.
        datePicker = new DatePickerUtil(this, root, this);
        // Fills the rows from the intent values; if the passport lookup succeeds, its callback
        // calls refreshView again to add name, group and leader.
        refreshView(); //初始化信息框
    }

    //刷新页面上的所有输入框
    public void refreshView() {
        //如果领队信息为空,则设置为"自由行", 否则设置为领队的名字
        if(CheckUtils.isEmpty(regeistUser.getLeaderName())){
            // An empty leader name is shown as "自由行" rather than as a blank row.
            infoGuide.setBlackInfo("自由行");
        }else{
            infoGuide.setBlackInfo(regeistUser.getLeaderName());
        }
        //设置团队号,姓,名
        infoTeam.setBlackInfo(regeistUser.getGroupNo());
        infoFamilyname.setBlackInfo(regeistUser.getFamilyName());
        infoNickname.setBlackInfo(regeistUser.getNickName());
        //设置性别,如果为null,不用设置,如果为man就设置为男士,否则设置为女士
        String sex = regeistUser.getSex();
        // With an empty sex the row keeps its previous text. Only "man" shows 男士; any other
        // non-empty value, for example "woman", shows 女士.
        if(!CheckUtils.isEmpty(sex)){
            if(sex.equals("man")){
                infoSex.setBlackInfo("男士");
            }else{
                infoSex.setBlackInfo("女士");
            }
        }
        //设置护照号码, 出生日期,电话号码,电子邮箱号,邮政编码
        infoPassportNo.setBlackInfo(regeistUser.getPassportNo());
        infoBirthday.setBlackInfo(regeistUser.getBirthday());
        infoPhone.setBlackInfo(regeistUser.getPhone());
        infoEmail.setBlackInfo(regeistUser.getEmail());
        infoZipCode.setBlackInfo(regeistUser.getZipcode());
        //判断该用户有没有添加未添加地址，有则设置修改为已添加
        if(!CheckUtils.isEmpty(regeistUser.getPrName()) || !CheckUtils.isEmpty(regeistUser.getAddr())) {
            infoAddress.setBlackInfo("已添加");
        }
    }

    //当注册者点击注册信息中的某一项不完全的注册项就设置为编辑状态,并显示,
    @OnClick({R.id.info_nickname, R.id.info_familyname, R.id.info_sex, R.id.info_phone,
            R.id.info_email, R.id.info_zipcode, R.id.info_address, R.id.btn_finish, R.id.info_birthday,
            R.id.info_passportNo})
    public void ViewClick(View v){
        int id = v.getId();
        // One intent is built for every click and tagged with this screen's name, and only the
        // cases that start another activity use it.
        Intent intent = new Intent();
        intent.putExtra("className","WriteUserInfoActivity");
        switch (id) {
            case R.id.info_nickname: //当用户点击了名字时,就显示可以进行编辑的dialog框
                DialogUtil.showEditDialog(WriteUserInfoActivity.this, false, "名", regeistUser.getNickName(), "取消", "确定",
                        new DialogUtil.PublicEditDialogListener() {
                            @Override
                            public void DialogEditText(String response) {
                                // Empty input is ignored, so these dialogs can change a value but
                                // never clear it.
                                if (!CheckUtils.isEmpty(response)) { //如果输入的内容不为空,则设置为名
                                    regeistUser.setNickName(response);
                                    refreshView(); //更新内容
                                }
                            }
                        });
                break;
            case R.id.info_familyname: // 设置姓
                DialogUtil.showEditDialog(WriteUserInfoActivity.this, false, "姓", regeistUser.getFamilyName(), "取消", "确定",
                        new DialogUtil.PublicEditDialogListener() {
                            @Override
                            public void DialogEditText(String response) {
                                if (!CheckUtils.isEmpty(response)) {
                                    regeistUser.setFamilyName(response);
                                    refreshView(); //更新内容
                                }
                            }
                        });
                break;
            case R.id.info_sex: //选择性别，跳转SexSelectionActivity
                intent.setClass(WriteUserInfoActivity.this, SexSelectionActivity.class);
                startActivity(intent);
                break;
            case R.id.info_birthday: //弹出日期选择框
                // The row id is passed to the picker, which gives it back as the id argument of
                // onScrollFinish.
                datePicker.popShow(R.id.info_birthday);
                break;
            case R.id.info_phone://手机号码, 跳转BindPhoneActivity
                intent.setClass(WriteUserInfoActivity.this, BindPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.info_email: // 跳转至 BindEmailActivity
                intent.setClass(WriteUserInfoActivity.this, BindEmailActivity.class);
                startActivity(intent);
                break;
            case R.id.info_zipcode: //设置邮政编码
                DialogUtil.showEditDialog(WriteUserInfoActivity.this, false, "邮编号", regeistUser.getZipcode(), "取消", "确定",
                        new DialogUtil.PublicEditDialogListener() {
                            @Override
                            public void DialogEditText(String response) {
                                if (!CheckUtils.isEmpty(response)) {
                                    regeistUser.setZipcode(response);
                                    refreshView(); //更新内容
                                }
                            }
                        });
                break;
            case R.id.info_address: //跳转至编辑家庭住址页面
                intent.setClass(WriteUserInfoActivity.this, HomeAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_finish: //如果是确认注册按钮的话调用注册接口
                submitRegeistInfo();
                break;
        }
    }

    //注册用户信息接口
    private void submitRegeistInfo() {
        //用户输入的注册信息
        String msg = regeistUser.checkAttrsIsNull();
        // A non-empty message from checkAttrsIsNull means a required value is missing; it is shown
        // as a toast and nothing is sent.
        if(!CheckUtils.isEmpty(msg)){
            T.showToast(this,regeistUser.checkAttrsIsNull());
        }else{
            HashMap<String, Object> map;
            try {//将注册用户的账号,验证码,密码,电子邮箱,手机号码和参数type=2注册
                // Every readable attribute of regeistUser becomes a request parameter; type 2 is
                // then added, and if reading the attributes throws, the request is not sent.
                map = ReadClassAttrUtil.readClassAttr(regeistUser);
                map.put("type", 2);
            } catch (Exception e) {
                e.printStackTrace();
                T.showToast(this, "注册失败!");
                return;
            }
            Http.post(this, Contonts.BASE_URL + "/api/biz/ou/v1/partys.htm", map, new HttpCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // The status code is trimmed before comparing, so " 200 " also counts as
                        // success; success closes this screen with finish.
                        if (json.optString("statusCode").trim().equals("200")) {
                            T.showToast(WriteUserInfoActivity.this, "注册成功!");
                            finish();
                        } else {
                            // On any other status the server's msg text is shown and the screen
                            // stays open, so the user can correct the data and press finish again.
                            T.showToast(WriteUserInfoActivity.this, json.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        T.showToast(WriteUserInfoActivity.this, "注册失败!");
                    }
                }
                @Override
                public void onHttpException() {
                    T.showToast(WriteUserInfoActivity.this, "错误");
                }
            });
        }
    }

    //通过护照号码查询是否获取过这个号码,获取过修改其中的信息
    public void getPassPortInfo(String passportNo){
        // With no passport number there is no lookup, and the rows show only the intent values.
        if(!CheckUtils.isEmpty(passportNo)){
            HashMap<String,Object> map = new HashMap<>();
            map.put("passportNo",passportNo);
            Http.get(this,Contonts.BASE_URL+"/api/biz/ou/v1/partys/get.htm",map,new JsonObjCallBack<JSONObject>() {
                @Override
                public void onDataSuccess(JSONObject json) {
                    try {
                        if ("200".equals(json.optString("statusCode"))) {
                            // getJSONObject throws if partyView is missing, and optJSONObject
                            // gives null for a missing partyEavPo, which then throws here. The
                            // catch below turns both into no update, because all four values are
                            // read before any setter runs. Missing string keys come back as empty
                            // strings.
                            String groupNo = json.getJSONObject("partyView").optJSONObject("partyEavPo").optString("groupNo");
                            String leaderName = json.getJSONObject("partyView").optJSONObject("partyEavPo").optString("leaderName");
                            nickName = json.optJSONObject("partyView").optString("nickName");
                            familyName = json.optJSONObject("partyView").optString("familyName");
                            regeistUser.setNickName(nickName);
                            regeistUser.setFamilyName(familyName);
                            regeistUser.setGroupNo(groupNo);
                            regeistUser.setLeaderName(leaderName);
                            refreshView();
                        }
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
    }

    /**
     * Back first closes the photo popup if it is open. Otherwise it asks the date picker to close,
     * and leaves the screen only when popDismiss returns false.
     */
    @Override
    public void onBackPressed() {
        //如果正在选择头像,就按返回隐藏他
        if (PhotoUtil.isPopShow()) {
            PhotoUtil.popWindowDismiss();
        } else {
            //日期选择框未显示时才返回
            if (!datePicker.popDismiss()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onScrollFinish(int id, String date) {
        // A date for which DateUtil.lastIsAfterFirst(null, date) is true is rejected with a toast
        // and not stored; otherwise it becomes the birthday. The id is not checked, because only
        // the birthday row opens this picker.
        if(DateUtil.lastIsAfterFirst(null, date)){
            T.showToast(this,"选择的日期无效！");
        }else{
            regeistUser.setBirthday(date);
            refreshView();
        }
    }

    /**
     * Coming back from the sex, phone, email or address screens restarts this activity, so the
     * rows are redrawn from regeistUser.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //界面重启，数据刷新
        refreshView();
    }
}
