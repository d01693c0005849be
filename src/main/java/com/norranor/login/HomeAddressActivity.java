package com.norranor.login;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.bean.AddressBean;
import com.norranor.core.bean.User;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.AndroidBug5497Workaround;
import com.norranor.core.util.BottomWheelView.BottomWheelViewUtil;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.PinyinTool;
import com.norranor.core.util.ReadClassAttrUtil;
import com.norranor.core.util.T;
import com.norranor.core.util.database.CopydbHelper;
import com.norranor.core.view.InfoItemVeiw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONObject;

/**
 * 家庭住址.
 */
public class HomeAddressActivity extends BaseActivity implements BottomWheelViewUtil.AddressPickerListener {
    @Bind(R.id.info_province)
    InfoItemVeiw infoProvince;
    @Bind(R.id.info_city)
    InfoItemVeiw infoCity;
    @Bind(R.id.info_parts)
    InfoItemVeiw infoParts;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.et_address_spell)
    EditText et_address_spell;

    private CopydbHelper addressHelper;
    /**
     * Opened in initView and queried by getAddress for every level.
     */
    private SQLiteDatabase db;
    /**
     * Names and ids of the chosen levels, where an empty string means not chosen yet. btn_sure
     * turns empty ones into a single space before saving.
     */
    private String provinceStr = "", provinceStrId = "";
    private String cityStr = "", cityStrId = "";
    private String partsStr = "", partsStrId = "";
    private String address_spell = "";
    /**
     * Set by getAddress when a level's query returns no rows. While it is set, ViewClick does not
     * open the district wheel and setAddress skips the district-empty check.
     */
    private boolean isNoParts = false;
    private PinyinTool tool;
    private String className;
    private User.AddrPoBean address;
    /**
     * getAddress refills this same list object in place and then calls notifyDataSetChanged,
     * rather than handing the wheel a new list.
     */
    List<AddressBean> list = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_home_address;
    }

    @Override
    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        setFullScreen();
        setLeftBack();
        setCenterTxt("家庭住址");
        addressHelper = new CopydbHelper();
        // The database must be open before any picker click, since getAddress reads from db on
        // every level.
        db = addressHelper.openDatabase(getApplicationContext());
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The listener registered here is how the wheel calls back into onScrollFinish.
        addressWheel = new BottomWheelViewUtil();
        addressWheel.setAddressPickerListener(this);
        tool = new PinyinTool();
        infoProvince.setBlackTitle("省份");
        infoProvince.showEnterImg();

        infoCity.setBlackTitle("城市");
        infoCity.showEnterImg();

        infoParts.setBlackTitle("地区");
        infoParts.showEnterImg();

        // The caller's class name decides where the address is read from and written to. With no
        // extra, the screen only shows a toast, and none of the listeners below are attached.
        className = getIntent().getStringExtra("className");
        if (CheckUtils.isEmpty(className)) {
            T.showToast(this, "className canot null");
        } else {
            // In the registration flow, values come from the static regeistUser and are filled in
            // only when a province name is already stored there.
            if (className.equals("WriteUserInfoActivity")) {
                //如果是 写用户信息 没有地址数据
                //如果有地址 写上
                if (!CheckUtils.isEmpty(WriteUserInfoActivity.regeistUser.getPrName())) {
                    infoProvince.setBlackCenterInfo(WriteUserInfoActivity.regeistUser.getPrName());
                    provinceStr = WriteUserInfoActivity.regeistUser.getPrName();
                    provinceStrId = WriteUserInfoActivity.regeistUser.getPrRid();

                    infoCity.setBlackCenterInfo(WriteUserInfoActivity.regeistUser.getCiName());
                    cityStr = WriteUserInfoActivity.regeistUser.getCiName();
                    cityStrId = WriteUserInfoActivity.regeistUser.getCiRid();

                    infoParts.setBlackCenterInfo(WriteUserInfoActivity.regeistUser.getArName());
                    partsStr = WriteUserInfoActivity.regeistUser.getArName();
                    partsStrId = WriteUserInfoActivity.regeistUser.getArRid();

                    et_address.setText(WriteUserInfoActivity.regeistUser.getAddr());
                    et_address_spell.setText(WriteUserInfoActivity.regeistUser.getIm());
                }
            } else if (className.equals("UserCenterActivity")) {
                //如果在个人中心 有地区数据
                address = getIntent().getParcelableExtra("address");
                if (address != null) {
                    infoProvince.setBlackCenterInfo(address.getPrName());
                    provinceStr = address.getPrName();
                    provinceStrId = address.getPrRid();

                    infoCity.setBlackCenterInfo(address.getCiName());
                    cityStr = address.getCiName();
                    cityStrId = address.getCiRid();

                    infoParts.setBlackCenterInfo(address.getArName());
                    partsStr = address.getArName();
                    partsStrId = address.getArRid();

                    et_address.setText(address.getAddr());
                    et_address_spell.setText(address.getIm());
                }
            }

            // Every edit of the street address rebuilds the pinyin field, which overwrites
            // anything typed there by hand.
            et_address.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    textChange();
                }
            });
            et_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // keyEvent is null when an IME action button such as Done fires. For a
                    // hardware Enter, only the down event hides the keyboard, and returning true
                    // consumes it.
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0); //隐藏键盘
                        return true;
                    }
                    return false;
                }
            });
            et_address_spell.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0); //隐藏键盘
                        return true;
                    }
                    return false;
                }
            });

            // Shows the current selection strings in the three rows, whichever branch above filled
            // them.
            refreshView();
            //设置光标置于文字末尾
            if (!CheckUtils.isEmpty(et_address.getText().toString())) {
                et_address.setSelection(et_address.getText().length());
            }
        }
    }

    /**
     * Joins province, city, district and street with commas, converts the result to pinyin with no
     * separator and writes it into the spelling field. Example before conversion: province A and
     * street B alone give "A,,,B", and removing ",,," leaves "AB". Province A and city C alone
     * give "A,C,,", which has no ",,,", so ",," collapses and the text becomes "A,C,".
     */
    private void textChange() {
        try {
            Log.e("===>", provinceStr.trim() + "," + cityStr.trim() + "," + partsStr.trim() + "," + et_address.getText().toString().trim());
            address_spell = tool.toPinYin((provinceStr.trim() + "," + cityStr.trim() + "," + partsStr.trim() + "," + et_address.getText().toString().trim()).replace(",,,", "").replace(",,", ","), "", PinyinTool.Type.FIRSTUPPER);
            et_address_spell.setText(address_spell);
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
    }


    @OnClick({R.id.info_province, R.id.info_city, R.id.info_parts, R.id.btn_sure})
    public void ViewClick(View v) {
        // Each click first appends an empty AddressBean to list. getAddress replaces the list's
        // contents only when its query finds rows.
        int id = v.getId();
        list.add(new AddressBean());
        switch (id) {
            case R.id.info_province:
                getAddress("1", null);
                addressWheel.showPopWindow(rootView, this, list);
                break;
            case R.id.info_city:
                // City and district each require the level above to have an id first.
                if (CheckUtils.isEmpty(provinceStrId)) {
                    T.showToast(this, "请先选择省份!");
                } else {
                    getAddress("2", provinceStrId);
                    addressWheel.showPopWindow(rootView, this, list);
                }
                break;
            case R.id.info_parts:
                if (CheckUtils.isEmpty(cityStrId)) {
                    T.showToast(this, "请先选择城市!");
                } else {
                    getAddress("3", cityStrId);
                    // getAddress may find no districts for the city; it then sets isNoParts and
                    // dismisses the wheel, so the wheel is not opened.
                    if (!isNoParts) {
                        addressWheel.showPopWindow(rootView, this, list);
                    }
                }
                break;
            case R.id.btn_sure:
                // Each empty level is stored as a single space, not an empty string, before it is
                // written to either target.
                if (CheckUtils.isEmpty(provinceStr)) {
                    provinceStr = " ";
                    provinceStrId = " ";
                }
                if (CheckUtils.isEmpty(cityStr)) {
                    cityStr = " ";
                    cityStrId = " ";
                }
                if (CheckUtils.isEmpty(partsStr)) {
                    partsStr = " ";
                    partsStrId = " ";
                }

                // In the registration flow, values go straight into the static regeistUser and the
                // screen closes without any request.
                if ("WriteUserInfoActivity".equals(className)) {
                    WriteUserInfoActivity.regeistUser.setPrName(provinceStr);
                    WriteUserInfoActivity.regeistUser.setPrRid(provinceStrId);

                    WriteUserInfoActivity.regeistUser.setCiName(cityStr);
                    WriteUserInfoActivity.regeistUser.setCiRid(cityStrId);

                    WriteUserInfoActivity.regeistUser.setArName(partsStr);
                    WriteUserInfoActivity.regeistUser.setArRid(partsStrId);

                    if (CheckUtils.isEmpty(et_address.getText().toString().trim())) {
                        WriteUserInfoActivity.regeistUser.setAddr(" ");
                    } else {
                        WriteUserInfoActivity.regeistUser.setAddr(et_address.getText().toString().trim());
                    }

                    if (CheckUtils.isEmpty(et_address_spell.getText().toString())) {
                        WriteUserInfoActivity.regeistUser.setIm(" ");
                    } else {
                        WriteUserInfoActivity.regeistUser.setIm(et_address_spell.getText().toString().trim());
                    }
                    finish();
                } else {
                    // In the user centre flow, the bean is filled in (created here when none was
                    // passed) and sent by setAddress, which closes the screen only on a 200
                    // status.
                    if (address == null) {
                        address = new User.AddrPoBean();
                    }
                    address.setPrName(provinceStr);
                    address.setPrRid(provinceStrId);

                    address.setCiName(cityStr);
                    address.setCiRid(cityStrId);

                    address.setArName(partsStr);
                    address.setArRid(partsStrId);

                    if (CheckUtils.isEmpty(et_address.getText().toString().trim())) {
                        address.setAddr(" ");
                    } else {
                        address.setAddr(et_address.getText().toString().trim());
                    }

                    if (CheckUtils.isEmpty(et_address_spell.getText().toString())) {
                        address.setIm(" ");
                    } else {
                        address.setIm(et_address_spell.getText().toString());
                    }
                    setAddress();
                }
                break;
        }
    }

    /**
     * 设置家庭住址.
     */
    public void setAddress() {
        // Checks the three levels, then posts the attributes read from address, plus the partyId
        // and address entries, to the party update endpoint. The district check is skipped when
        // isNoParts says the chosen city has no districts.
        if (CheckUtils.isEmpty(provinceStr)) {
            T.showToast(this, "省份不能为空");
        } else if (CheckUtils.isEmpty(cityStr)) {
            T.showToast(this, "城市不能为空");
        } else if (CheckUtils.isEmpty(partsStr) && isNoParts == false) {
            T.showToast(this, "地区不能为空");
        } else {
            HashMap<String, Object> parame = null;
            try {
                // readClassAttr turns the bean's attributes into request parameters. Any exception
                // aborts with a toast, and no request is sent.
                parame = ReadClassAttrUtil.readClassAttr(address);
                parame.put("partyId", "");
                parame.put("address", "true");
            } catch (Exception e) {
                e.printStackTrace();
                T.showToast(HomeAddressActivity.this, "内部错误");
                return;
            }
            Http.post(this, Contonts.BASE_URL + "/api/biz/ou/v1/partys/update.htm", parame, new JsonObjCallBack<JSONObject>() {
                @Override
                public void onDataSuccess(JSONObject data) {
                    // Only statusCode "200" closes the screen; any other value leaves the form
                    // open for another attempt.
                    if ("200".equals(data.optString("statusCode"))) {
                       finish();
                    } else {
                        T.showToast(HomeAddressActivity.this, "保存失败!");
                    }
                }

                @Override
                public void onDataFailure(String msg) {
                    super.onDataFailure(msg);
                    T.showToast(HomeAddressActivity.this, msg);
                }
            });
        }
    }

    /**
     * Created in initView and used by every picker path and by onBackPressed.
     */
    private BottomWheelViewUtil addressWheel;

    @Override
    public void onScrollFinish(AddressBean bean, String flag) {
        // The wheel reports flag "cancel" or the level "1" to "3" that was just chosen. A null
        // bean or name falls back to list.get(0), and if that also has no name, nothing changes.
        if (bean == null || bean.getName() == null) {
            bean = list.get(0);
        }
        if (!CheckUtils.isEmpty(bean.getName())) {
            // Cancel keeps the earlier choices, refreshes the pinyin and the rows, and empties
            // list for the next opening.
            if (flag.equalsIgnoreCase("cancel")) {
                textChange();
                refreshView();
                list.clear();
            } else {
                switch (flag) {
                    // Choosing a province clears city and district. getAddress then refills list
                    // with that province's cities and notifies the open wheel, or dismisses the
                    // wheel when there are none.
                    case "1":
                        list.clear();
                        provinceStr = bean.getName();
                        provinceStrId = bean.getId();
                        cityStr = "";
                        cityStrId = "";
                        partsStr = "";
                        partsStrId = "";
                        getAddress("2", bean.getId());
                        break;
                    // Choosing a city clears the district and loads level 3 the same way, so the
                    // wheel moves on to districts.
                    case "2":
                        list.clear();
                        cityStr = bean.getName();
                        cityStrId = bean.getId();
                        getAddress("3", bean.getId());
                        partsStr = "";
                        partsStrId = "";
                        break;
                    // A district is the last level, so the wheel closes and the pinyin is rebuilt
                    // here.
                    case "3":
                        partsStr = bean.getName();
                        partsStrId = bean.getId();
                        addressWheel.popWindowDismiss();
                        textChange();
                        list.clear();
                        break;
                    default:
                        break;
                }
                refreshView();
            }
        }
    }

    public void refreshView() {
        infoProvince.setBlackCenterInfo(provinceStr);
        infoCity.setBlackCenterInfo(cityStr);
        infoParts.setBlackCenterInfo(partsStr);
    }

    /**
     * Loads one level from templeGlCate. Level 1 uses depth_ 1, while levels 2 and 3 share one
     * query and differ only in pId matched against parent_id_. Next is disabled for the level
     * while loading and re-enabled only when rows come back. With no rows, the wheel closes, the
     * text is refreshed and isNoParts is set. Otherwise list is refilled and the wheel is told to
     * show level dept.
     */
    public void getAddress(String dept, String pId) {
        List<AddressBean> addlist;

        // Reset on every load, so a city without districts does not leave the flag set for a later
        // city that has them.
        isNoParts = false;
        addressWheel.setNextClickAble(dept, false);
        if (dept.equals("1")) {
            addlist = addressHelper.cursorToList(db, "select * from templeGlCate where depth_ = ?", new String[]{"1"});
        } else {
            addlist = addressHelper.cursorToList(db, "select * from templeGlCate where type_key_ = ? and parent_id_ = ?", new String[]{"CityCate", pId});
        }
        if (addlist == null || addlist.size() == 0) {
            addressWheel.popWindowDismiss();
            textChange();
            refreshView();
            isNoParts = true;
        } else {
            list.clear();
            list.addAll(addlist);
            addressWheel.setNextClickAble(dept, true);
            addressWheel.notifyDataSetChanged(this, dept);
        }
    }

    @Override
    protected void onDestroy() {
        // db was opened once in initView, so it is closed here before the base teardown.
        db.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open wheel and drops its rows; only a second back leaves the
        // screen.
        if (addressWheel.isPopShow()) {
            addressWheel.popWindowDismiss();
            list.clear();
        } else {
            super.onBackPressed();
        }

    }
}
