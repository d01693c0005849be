/*
 * Takes a free-text description and passes it on to ManualSelectTaxActivity. initView sets the
 * title, keeps the soft keyboard hidden when the screen opens, and hides the keyboard when the
 * editor reports a key press. The submit button rejects empty text with a toast; otherwise it
 * reuses the launching Intent with its extras, adds describe and starts the next screen.
 */
package com.norranor.home.taxservice;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.T;

/**
 *  手动添加描述
 */

public class TaxAssistantActivity extends BaseActivity {

    @Bind(R.id.et_content)
    EditText etContent;//输入内容
    @Override
    public int getContentViewId() {
        return R.layout.activity_tax_assistant;
    }

    @Override
    public void initView() {
        setFullScreen();
        setCenterTxt("手动添加");
        setLeftBack();
        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the screen opens, until the user
        // taps the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null when triggered by the IME action button
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    // Returning true consumes the key-down, so the editor does not act on it as
                    // well.
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * 下一步
     * @param view
     */
    @OnClick(R.id.btn_submit)
    public void ViewClick(View view) {
        String describe=etContent.getText().toString();
        if(CheckUtils.isEmpty(describe)){
            T.showToast(this,"内容不能为空!");
        }else{
            // setClass changes the target of the incoming Intent, so extras given to this screen
            // travel on to ManualSelectTaxActivity along with describe.
            Intent intent = getIntent().setClass(this, ManualSelectTaxActivity.class);
            intent.putExtra("describe", describe);
            startActivity(intent);
        }


    }
}
