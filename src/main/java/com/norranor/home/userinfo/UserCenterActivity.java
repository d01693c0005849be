/*
 * Shows and edits the signed-in user's profile: it fetches the profile from the server, fills a
 * column of rows, and turns row taps into edits. A tap opens an edit dialog, the date picker, the
 * photo popup or another screen. Dialog, date and upload results all go through editMember, which
 * posts one field and, on success, calls getUserInfo; that replaces user and calls refreshView.
 * The user field is the shared state: taps are ignored until a fetch fills it, and each successful
 * fetch rewrites the rows from it. The exit button clears the session and finishes with a result
 * code.
 */
package com.norranor.home.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpHeaders;
import com.norranor.R;
import com.norranor.core.App;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.bean.User;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.DatePickerUtil;
import com.norranor.core.util.DateUtil;
import com.norranor.core.util.DialogUtil;
import com.norranor.core.util.GlideUtils;
import com.norranor.core.util.ImageUtils;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.util.PhotoUtil;
import com.norranor.core.util.T;
import com.norranor.core.util.UploadPicturesUtil;
import com.norranor.core.view.InfoItemVeiw;
import com.norranor.home.HomeActivity;
import com.norranor.login.BindEmailActivity;
import com.norranor.login.BindPhoneActivity;
import com.norranor.login.ForgetPasActivity;
import com.norranor.login.HomeAddressActivity;
import com.norranor.login.SexSelectionActivity;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements the date picker's callback so the birthday picker reports its choice to
 * onScrollFinish.
 */
public class UserCenterActivity extends BaseActivity implements DatePickerUtil.DatePickerListener {


    /**
     * Root layout view, passed to the date picker and to the photo popup.
     */
    @Bind(R.id.root)
    View root;

    @Bind(R.id.info_icon)
    InfoItemVeiw infoIcon;//头像

    @Bind(R.id.info_guide)
    InfoItemVeiw infoGuide;//领队

    @Bind(R.id.info_team)
    InfoItemVeiw infoTeam;//团号

    @Bind(R.id.info_familyname)
    InfoItemVeiw infoFamilyname;//姓

    @Bind(R.id.info_firstname)
    InfoItemVeiw infoFirstname;//名

    @Bind(R.id.info_sex)
    InfoItemVeiw infoSex;//性别

    @Bind(R.id.info_passportNo)
    InfoItemVeiw infoPassportNo;//护照编号

    @Bind(R.id.info_birthday)
    InfoItemVeiw infoBirthday;//出生日期

    @Bind(R.id.info_phone)
    InfoItemVeiw infoPhone;//手机

    @Bind(R.id.info_email)
    InfoItemVeiw infoEmail;//电子邮箱

    @Bind(R.id.info_zipcode)
    InfoItemVeiw infoZipcode;//邮编

    @Bind(R.id.info_address)
    InfoItemVeiw infoAddress;//家庭地址

    @Bind(R.id.info_changePas)
    InfoItemVeiw infoChangePas;//修改密码

    private DatePickerUtil datePicker;

    /**
     * Last profile parsed by getUserInfo; it is null before the first successful fetch and again
     * if a fetch parses to null.
     */
    private User user;

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_center;
    }

    /**
     * Sets only fixed titles and arrow images; the row values are filled later by refreshView once
     * a fetch succeeds.
     */
    @Override
    public void initView() {
        setFullScreen();
        setLeftBack();
        setCenterTxt("个人信息");
        infoIcon.setBlackTitle("头像");
        infoIcon.showEnterImg();
        infoGuide.setBlackTitle("领队");
        infoTeam.setBlackTitle("团队号");
        infoFamilyname.setBlackTitle("姓");
        infoFirstname.setBlackTitle("名");
        infoSex.setBlackTitle("性别");
        infoSex.showEnterImg();
        infoPassportNo.setBlackTitle("护照号码");
        infoBirthday.setBlackTitle("出生日期");
        infoBirthday.showEnterImg();
        infoPhone.setBlackTitle("手机号码");
        infoPhone.showEnterImg();
        infoEmail.setBlackTitle("电子邮箱");
        infoEmail.showEnterImg();
        infoZipcode.setBlackTitle("邮编号");
        infoAddress.setBlackTitle("家庭住址");
        infoAddress.showEnterImg();
        infoChangePas.setBlackTitle("修改密码");
        infoChangePas.showEnterImg();
        // Built here because it needs root, which binding has set by now. getUserInfo then starts
        // the first fetch.
        datePicker = new DatePickerUtil(this, root, this);
        getUserInfo();
    }

    @OnClick({R.id.info_icon, R.id.info_familyname, R.id.info_firstname, R.id.info_sex, R.id.info_passportNo, R.id.info_birthday, R.id.info_phone, R.id.info_email, R.id.info_zipcode, R.id.info_address, R.id.info_changePas})
    public void ViewClick(View v) {
        // Taps are ignored while user is null, because most branches read the current value from
        // it.
        if (user != null) {
            int id = v.getId();
            Intent intent = new Intent();
            // Screens opened through this intent (sex, phone, email, address) all receive this
            // className extra.
            intent.putExtra("className", "UserCenterActivity");
            switch (id) {
                case R.id.info_icon:
                    PhotoUtil.showPopWindow(root, this, user.getProfix());
                    break;
                case R.id.info_familyname:
                    // The dialog is prefilled with the current value. An empty entry is dropped;
                    // anything else is sent as familyName.
                    DialogUtil.showEditDialog(this, false, "姓", user.getFamilyName(), "取消", "确定", new DialogUtil.PublicEditDialogListener() {
                        @Override
                        public void DialogEditText(String editString) {
                            if (!CheckUtils.isEmpty(editString))
                                editMember("familyName", editString);
                        }
                    });
                    break;
                case R.id.info_firstname:
                    // The 名 row edits the server's nickName field.
                    DialogUtil.showEditDialog(this, false, "名", user.getNickName(), "取消", "确定", new DialogUtil.PublicEditDialogListener() {
                        @Override
                        public void DialogEditText(String editString) {
                            if (!CheckUtils.isEmpty(editString))
                                editMember("nickName", editString);
                        }
                    });
                    break;
                case R.id.info_sex:
                    intent.setClass(this, SexSelectionActivity.class);
                    intent.putExtra("sex", user.getSex());
                    startActivity(intent);
                    break;
                case R.id.info_birthday:
                    // The row id is passed as the flag, but onScrollFinish ignores the flag and
                    // always edits birthday.
                    datePicker.popShow(R.id.info_birthday);
                    break;
                case R.id.info_phone:
                    intent.setClass(this, BindPhoneActivity.class);
                    startActivity(intent);
                    break;
                case R.id.info_email:
                    intent.setClass(this, BindEmailActivity.class);
                    intent.putExtra("email", user.getEmail());
                    startActivity(intent);
                    break;
                case R.id.info_zipcode:
                    // addrPo may be missing, in which case the dialog starts empty; the edit is
                    // sent as a top-level zipcode field.
                    String zipcode = user.getAddrPo() == null ? null : user.getAddrPo().getZipcode();
                    DialogUtil.showEditDialog(this, false, "邮编号", zipcode, "取消", "确定", new DialogUtil.PublicEditDialogListener() {
                        @Override
                        public void DialogEditText(String editString) {
                            if (!CheckUtils.isEmpty(editString))
                                editMember("zipcode", editString);
                        }
                    });
                    break;
                case R.id.info_address:
                    intent.setClass(this, HomeAddressActivity.class);
                    // Putting an empty address on user first means the address screen never
                    // receives a null extra; the empty object stays until the next fetch replaces
                    // user.
                    if (user.getAddrPo() == null) {
                        user.setAddrPo(new User.AddrPoBean());
                    }
                    intent.putExtra("address", user.getAddrPo());
                    startActivity(intent);
                    break;
                case R.id.info_changePas:
                    startActivity(ForgetPasActivity.class);
                    break;
            }
        }
    }

    @OnClick(R.id.btn_exit)
    public void exitClick() {
        DialogUtil.showDialog(this, false, "注销登录", "确认退出登录?", "取消", "确定", new DialogUtil.PublicDialogListener() {
            @Override
            public void DialogOption(boolean isConfirm) {
                if (isConfirm) {
                    // Logging out clears the session id kept on App and replaces the common Cookie
                    // header; concatenating null gives the text JSESSIONID=null.
                    App.sid = null;
                    OkHttpUtils.getInstance().addCommonHeaders(new HttpHeaders("Cookie", "JSESSIONID=" + null));
                    // Returns HomeActivity.REQUIST_CODE_EXIT as the result code to the activity
                    // that started this one for a result.
                    setResult(HomeActivity.REQUIST_CODE_EXIT);
                    finish();
                }
            }
        });
    }

    /**
     * 刷新用户信息界面
     **/
    public void refreshView() {
        // Requires user to be non-null. A missing party or address object reads as an empty one.
        User.PartyEavPoBean partyEavPo = user.getPartyEavPo() != null ? user.getPartyEavPo() : new User.PartyEavPoBean();
        User.AddrPoBean addrPo = user.getAddrPo() != null ? user.getAddrPo() : new User.AddrPoBean();
        // The stored profix is appended to BASE_IMG_URL and loaded as a circle; an empty value
        // shows the default icon.
        if (!CheckUtils.isEmpty(user.getProfix())) {
            GlideUtils.getInstance().LoadContextCircleBitmap(this, Contonts.BASE_IMG_URL + user.getProfix(), infoIcon.getBlackImg());
        } else {
            infoIcon.setBlackImg(R.mipmap.user_icon);
        }
        infoGuide.setBlackInfo(partyEavPo.getLeaderName());
        infoTeam.setBlackInfo(partyEavPo.getGroupNo());
        infoFamilyname.setBlackInfo(user.getFamilyName());
        infoFirstname.setBlackInfo(user.getNickName());
        // Only the exact values man and wman map to display text; any other value, or null, leaves
        // the sex row showing its previous text.
        if (user.getSex() != null) {
            if (user.getSex().equals("man")) {
                infoSex.setBlackInfo("男士");
            } else if (user.getSex().equals("wman")) {
                infoSex.setBlackInfo("女士");
            }
        }

        infoPassportNo.setBlackInfo(partyEavPo.getPassportNo());
        infoBirthday.setBlackInfo(user.getBirthday());
        infoPhone.setBlackInfo(user.getPhone());
        infoEmail.setBlackInfo(user.getEmail());
        infoZipcode.setBlackInfo(addrPo.getZipcode());
        // The address row only shows a marker when prName or addr is non-empty; with neither set
        // it keeps its previous text.
        if (!CheckUtils.isEmpty(addrPo.getPrName()) || !CheckUtils.isEmpty(addrPo.getAddr())) {
            infoAddress.setBlackInfo("已添加");
        }
    }

    //日期选择回调
    @Override
    public void onScrollFinish(int flag, String select) {
        // When DateUtil.lastIsAfterFirst returns true for the chosen date, the choice is rejected
        // with a toast; otherwise select is sent unchanged as birthday.
        if (DateUtil.lastIsAfterFirst(null, select))
            T.showToast(this, "选择的日期无效！");
        else
            editMember("birthday", select);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Avatar flow: a returned image URI (PHOTO_REQUEST) or the camera temp file
        // (CAMERA_REQUEST) goes to PhotoUtil.photoClip. Its result comes back as PHOTO_CLIP
        // carrying the bitmap, which is scaled, uploaded and saved as profix.
        switch (requestCode) {
            case PhotoUtil.PHOTO_REQUEST:
                if (data != null) {
                    Uri uri = data.getData();
                    PhotoUtil.photoClip(uri, this);
                }

                break;
            case PhotoUtil.PHOTO_CLIP:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap photo = extras.getParcelable("data");
                        // The bitmap from the data extra is scaled to 800 by 800 before upload;
                        // the popup is closed once addUpLoadImges returns, without waiting for the
                        // upload listener.
                        Bitmap bitmap = ImageUtils.zoomImage(photo, 800, 800);
                        //上传
                        UploadPicturesUtil.addUpLoadImges(this, 1, bitmap, new UploadPicturesUtil.OnUpLoadListener() {
                            @Override
                            public void upLoadListener(int index, boolean isSuccess, String filePath) {
                                // A failed upload changes nothing. On success, the returned
                                // filePath becomes the new profix, and the refetch that editMember
                                // triggers reloads the avatar.
                                if (isSuccess) {
                                    editMember("profix", filePath);
                                }
                            }
                        });
                        PhotoUtil.popWindowDismiss();
                    }
                }
                break;
            case PhotoUtil.CAMERA_REQUEST: // 当选择拍照时调用
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Looks for client_temp.jpg at the root of external storage; if the file
                        // does not exist, nothing happens.
                        File temp = new File(Environment.getExternalStorageDirectory() + "/client_temp.jpg");
                        if (temp.exists()) {
                            PhotoUtil.photoClip(Uri.fromFile(temp), this);
                        }
                        break;

                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    //返回事件
    @Override
    public void onBackPressed() {
        // Back first closes the photo popup, then the date picker; the activity only goes back
        // when datePicker.popDismiss returns false.
        if (PhotoUtil.isPopShow()) {
            PhotoUtil.popWindowDismiss();
        } else if (!datePicker.popDismiss()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes changes made in the sex, phone, email, address or
        // password screens appear when the user returns.
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Closes any open photo popup before the activity is torn down.
        PhotoUtil.popWindowDismiss();
        super.onDestroy();
    }

    /**
     * 获取用户信息
     **/
    public void getUserInfo() {
        // A trimmed statusCode of 200 means success; the partyView object is then parsed into User
        // and replaces the field.
        Http.get(this, Contonts.BASE_URL + "/api/biz/ou/v1/partys/get.htm", new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject jsonObject) {
                try {
                    if ("200".equals(jsonObject.optString("statusCode").trim())) {
                        // getJSONObject throws if partyView is absent, which lands in the catch
                        // and shows the generic failure toast.
                        user = JsonUtil.getObject(
                                jsonObject.getJSONObject("partyView").toString(), User.class);
                        // If parsing yields null, user is now null, so the rows keep their old
                        // values and taps are ignored until a later fetch succeeds.
                        if (user != null) {
                            refreshView();
                        }
                    } else {
                        // A non-200 response shows the server's msg text.
                        T.showToast(UserCenterActivity.this, jsonObject.optString("msg").trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.showToast(UserCenterActivity.this, "获取信息失败");
                }
            }

            @Override
            public void onDataFailure(String msg) {
                // The base callback handles the failure first, then the message is shown as a
                // toast.
                super.onDataFailure(msg);
                T.showToast(UserCenterActivity.this, msg);
            }
        });
    }

    /**编辑信息**/
    public void editMember(String key, String editString) {
        // Each request carries one changed field, keyed by its server name (familyName, nickName,
        // zipcode, birthday or profix), plus partyId.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, editString);
        map.put("partyId", "");
        Http.post(this, Contonts.BASE_URL + "/api/biz/ou/v1/partys/update.htm", map, new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject jsonObject) {
                try {
                    if ("200".equals(jsonObject.optString("statusCode").trim())) {
                        // Nothing is patched locally; a full getUserInfo refetch redraws every row
                        // from the server's copy.
                        getUserInfo();
                    } else {
                        T.showToast(UserCenterActivity.this, jsonObject.optString("msg").trim());
                    }
                } catch (Exception e) {
                    // Errors while reading the update response are only logged, with no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                T.showToast(UserCenterActivity.this, msg);
            }
        });
    }
}
