/*
 * Screen for entering an email address, with two flows chosen by the caller's name in the
 * "className" extra. initView sets the header, hands btn_getCode to a countdown and pre-fills the
 * address for the registration flow. On confirm, the registration flow stores the address on
 * WriteUserInfoActivity.regeistUser and closes. The "UserCenterActivity" flow sends the address
 * through UpdateUserInfoUtil.editMember and closes only on status "200".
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

public class BindEmailActivity extends BaseActivity{
	
	@Bind(R.id.btn_getCode)Button btn_getCode;
	@Bind(R.id.et_email)EditText et_email;
	@Bind(R.id.et_code)EditText et_code;
	CountDownTimerUtils timerUtils;
	private String className,email;
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_bind_email;
	}

	@Override
	public void initView() {
		setFullScreen();
		setLeftBack();
		setCenterTxt("绑定电子邮件号");
		 timerUtils = new CountDownTimerUtils(btn_getCode, Contonts.TIME, 1000);
		 // The caller name decides what confirm does; a null or unknown value makes confirm do
		 // nothing.
		 className = getIntent().getStringExtra("className");
		 if(className!=null){
			 if(className.equals("WriteUserInfoActivity")){
				 // Only the registration flow pre-fills; for "UserCenterActivity" email stays
				 // null.
				 email = WriteUserInfoActivity.regeistUser.getEmail();
			 }else if(className.equals("UserCenterActivity")){
				
			 }
			 // When CheckUtils.isEmpty reports the stored address empty, the field keeps its
			 // layout text.
			 if(!CheckUtils.isEmpty(email)){
				 et_email.setText(email);
			 }
		 }
		 
	}
	@OnClick(R.id.btn_getCode)
	public void btn_getCodeClick(View view){
		T.showToast(this, "获取验证码");
		timerUtils.start();
	}
	
	@OnClick(R.id.btn_comfirm)
	public void btn_comfirmClick(View view ){
		// The address is sent as typed, without trimming.
		String emailStr = et_email.getText().toString();
		// The constant is compared first, so a null className matches no branch and the screen
		// stays open.
		if("WriteUserInfoActivity".equals(className)){
			WriteUserInfoActivity.regeistUser.setEmail(emailStr);
			finish();
		}else if("UserCenterActivity".equals(className)){
			UpdateUserInfoUtil.editMember(this, null, "email", emailStr, new UpdateUserInfoUtil.ResultListener() {
				
				@Override
				public void onReturn(String statusCode, String msg) {
					// The status is compared as a string; any other code leaves the screen open
					// and shows msg.
					if("200".equals(statusCode)){
						finish();
					}else{
						T.showToast(BindEmailActivity.this, msg);
					}
				}
			});
		}
		
	}

}
