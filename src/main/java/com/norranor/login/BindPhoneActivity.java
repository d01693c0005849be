/*
 * Screen for binding a phone number; the "className" extra chooses where the number goes. initView
 * builds the code helper around btnGetCode and reads the caller name. Confirm rejects empty input.
 * It then stores the number on WriteUserInfoActivity.regeistUser for the registration flow, or
 * sends it through UpdateUserInfoUtil.editMember for "UserCenterActivity" and closes on "200".
 */
package com.norranor.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.CountDownTimerUtils;
import com.norranor.core.util.T;
import com.norranor.core.util.UpdateUserInfoUtil;

public class BindPhoneActivity extends BaseActivity{
	
	@Bind(R.id.et_num)EditText etNum;
	@Bind(R.id.et_code)EditText etCode;
	@Bind(R.id.btn_getCode)Button btnGetCode;
	/**
	 * Built in initView, so it is set before any click reaches btn_getCodeClick.
	 */
	private CountDownTimerUtils util;
	private String className;
	@Override
	public int getContentViewId() {
		return R.layout.activity_bind_phone;
	}

	@Override
	public void initView() {
		setFullScreen();
		setLeftBack();
		setCenterTxt("绑定手机号");
		util = new CountDownTimerUtils(btnGetCode, Contonts.TIME, 1000);
		
		className = getIntent().getStringExtra("className");
		
		// A missing caller name only raises a notice; the screen stays open, but confirm will then
		// match no branch.
		if(CheckUtils.isEmpty(className)){
			T.showToast(this, "className = null");
		}
	}
	@OnClick(R.id.btn_getCode)
	public void btn_getCodeClick(View view){
		// The number field itself is passed, so util.getCode reads the number there.
		util.getCode(this, etNum);
	}
	
	@OnClick(R.id.btn_comfirm)
	public void btn_comfirmClick(View view ){
		// The trimmed number is checked and sent, so surrounding spaces never reach either flow.
		String phone = etNum.getText().toString().trim();	
		if(CheckUtils.isEmpty(phone)){
			T.showToast(this, "输入不能为空");
		}else{
			if("WriteUserInfoActivity".equals(className)){
				// The number goes into the shared static registration object, and the screen
				// closes at once.
				WriteUserInfoActivity.regeistUser.setPhone(phone);
			finish();
			
			}else if("UserCenterActivity".equals(className)){
				// The field key "phone" tells editMember which member value to change; the
				// listener closes only on "200".
				UpdateUserInfoUtil.editMember(this, null, "phone", phone, new UpdateUserInfoUtil.ResultListener() {
					
					@Override
					public void onReturn(String statusCode, String msg) {
						if("200".equals(statusCode)){
							finish();
						}else{
							T.showToast(BindPhoneActivity.this, msg);
						}
					}
				});
			}
		}
		
	}
	
}
