/*
 * Collects a passport number, checks it with the server and then opens WriteUserInfoActivity.
 * btn_saveClick trims the input and rejects empty text. getPassPortInfo sends the number to the
 * isGroup endpoint. The callback calls nextStep directly when existGroup is true, or after a
 * dialog when it is false. nextStep passes the number forward and closes this screen.
 */
package com.norranor.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.DialogUtil;
import com.norranor.core.util.T;

import java.util.HashMap;

import org.json.JSONObject;

public class BindPassportActivity extends BaseActivity{
	
	@Bind(R.id.et_passport)EditText et_passport;
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_bind_passport;
	}

	@Override
	public void initView() {
		setFullScreen();
		setLeftBack();
		setCenterTxt("输入护照号");
	}
	@OnClick(R.id.btn_save)
	public void btn_saveClick(View view){
		// Trimming makes input of only spaces count as empty.
		String  passportNo = et_passport.getText().toString().trim();
		if(CheckUtils.isEmpty(passportNo)){
			T.showToast(this, " 护照号不能为空");
		}else{
			getPassPortInfo(passportNo);
		}
	}
	
	public void nextStep(String passportNo ){
		// Reusing the incoming intent forwards every extra this screen was started with, plus
		// "passportNo".
		Intent intent = getIntent();
		intent.putExtra("passportNo", passportNo);
		intent.setClass(this, WriteUserInfoActivity.class);
		startActivity(intent);
		// Finishing means back from WriteUserInfoActivity skips this screen.
		finish();
	}
	
	public void getPassPortInfo(final String passportNo){
		HashMap<String, String> params = new HashMap<>();
		params.put("passportNo", passportNo);
		// The number goes out as the query parameter "passportNo" of a GET request.
		Http.get(this, Contonts.BASE_URL+"/api/biz/ou/v1/partys/isGroup.htm", params, new JsonObjCallBack<JSONObject>() {
			@Override
			public void onDataSuccess(JSONObject json) {
				try {
					String statusCode = json.optString("statusCode");
					if("200".equals(statusCode)){
						// optBoolean gives false when the key is missing, so a reply without
						// existGroup takes the dialog path.
						boolean existGroup = json.optBoolean("existGroup");
						if(existGroup){
							nextStep(passportNo);
						}else{
							DialogUtil.showDialog(BindPassportActivity.this, false, null, "对不起，您的护照号码并不在该团护照列表内，请检查护照号码和团号，或者联系领队", null, "确定", new DialogUtil.PublicDialogListener() {
								
								@Override
								public void DialogOption(boolean option) {
									// nextStep runs only when the listener reports true; otherwise
									// the user stays here and can edit the number.
									if(option){
										nextStep(passportNo);
									}
								}
							});
						}
					}else{
						T.showToast(BindPassportActivity.this, json.optString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					T.showToast(BindPassportActivity.this, "获取信息失败");
				}
			}
			@Override
			public void onDataFailure(String msg) {
				super.onDataFailure(msg);
				// The transport message is added after a line break.
				T.showToast(BindPassportActivity.this, "获取信息失败!\n"+msg);
			}
		});
		
	}
}
