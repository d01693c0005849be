/*
 * Password-reset screen, driven by ViewClick, which branches on the clicked view's id. btn_getCode
 * passes the account field to util.getCode. btn_getPas checks the inputs and calls editMember.
 * editMember posts the SMS code, the MD5 of the new password and the account to updatePwd. A "200"
 * status opens a dialog that closes the screen; any other status shows the server message.
 */
package com.norranor.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.App;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.CountDownTimerUtils;
import com.norranor.core.util.DialogUtil;
import com.norranor.core.util.MD5;
import com.norranor.core.util.T;

import java.util.HashMap;

import org.json.JSONObject;

public class ForgetPasActivity extends BaseActivity{
	
	@Bind(R.id.btn_getCode)Button btn_getCode;
	@Bind(R.id.et_code)EditText etCode;
	@Bind(R.id.et_account)EditText etCccount;
	@Bind(R.id.et_pas1)EditText etPas1;
	@Bind(R.id.et_pas2)EditText etPas2;
	private CountDownTimerUtils util;
	@Override
	public int getContentViewId() {
		return R.layout.activity_forget_pas;
	}

	@Override
	public void initView() {
		setFullScreen();
		setLeftBack();
		setCenterTxt("忘记密码");
		util = new CountDownTimerUtils(btn_getCode, Contonts.TIME, 1000);
	}
	
	@OnClick({R.id.btn_getPas,R.id.btn_getCode})
	public void ViewClick(View view){
		switch (view.getId()) {
		case R.id.btn_getPas:
			// Trimmed copies of all four inputs are what get checked and sent further on.
			String account = etCccount.getText().toString().trim();
			String pas1= etPas1.getText().toString().trim();
			String pas2= etPas2.getText().toString().trim();
			String code= etCode.getText().toString().trim();
			
			// This emptiness check reads the raw, untrimmed text of the code and account fields.
			if(CheckUtils.isEmpty(etCode.getText().toString())||CheckUtils.isEmpty(etCccount.getText().toString())){
				T.showToast(this, "手机或验证码不能为空");
				break;
			}
			// editMember runs only when CheckUtils.isPasworldType returns true for the two
			// passwords and the code.
			if(CheckUtils.isPasworldType(this, pas1, pas2, code)){
				editMember(account, code, pas1);
			}
			break;
        case R.id.btn_getCode:
        	 util.getCode(this, etCccount);
			break;
		}
		
		
	   
	}
	
	public void editMember(String account, String smsCode, String passWord){
		
		HashMap<String, String> params = new HashMap<>();
		
		params.put("smsCode", smsCode);
		
		// Only the MD5 hash of the new password is placed in the request.
		params.put("passWord", MD5.GetMD5Code(passWord));
		
		// The account is sent only when App.sid is empty; with a session id, "account" is sent as
		// an empty string.
		if(CheckUtils.isEmpty(App.sid)){
			params.put("account", account);
		}else{
			params.put("account", "");
		}
		Http.post(this, Contonts.BASE_URL+"/api/biz/ou/v1/partys/updatePwd.htm", params, new JsonObjCallBack<JSONObject>() {
			@Override
			public void onDataSuccess(JSONObject json) {
				try {
					// optString gives "" for a missing statusCode, which fails the "200" check.
					if("200".equals(json.optString("statusCode").trim())){
						DialogUtil.showDialog(ForgetPasActivity.this, false, null, "密码找回成功", null, "确定", new DialogUtil.PublicDialogListener() {
							@Override
							public void DialogOption(boolean option) {
								// The screen closes whatever option the dialog reports.
								finish();
							}
						});
					}else{
						T.showToast(ForgetPasActivity.this, json.optString("msg").trim());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onDataFailure(String msg) {
				super.onDataFailure(msg);
				T.showToast(ForgetPasActivity.this, msg);
			}
		
		});
	}
}
