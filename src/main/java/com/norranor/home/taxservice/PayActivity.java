/*
 * Lets the user pick a payment channel and pay for one order through Ping++. initView reads
 * totalmoney and the order id from the launching Intent's extras and shows the amount. Tapping a
 * channel image marks it selected, stores its channel code and shows the amount again with a yuan
 * or euro sign. Tapping pay with a channel chosen asks the server for a charge for that channel
 * and order id, then hands the charge to Pingpp.createPayment. onActivityResult turns the returned
 * pay_result into a toast and moves on to PaySuccessActivity on success.
 */
package com.norranor.home.taxservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.PayUtils;
import com.norranor.core.util.T;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 支付
 */
public class PayActivity extends BaseActivity {

    @Bind(R.id.tv_price1)
    TextView tvPrice1;



    @Bind(R.id.tv_price2)
    TextView tvPrice2;


    @Bind(R.id.img_wxpay)
    ImageView imgWxpay;//微信


    @Bind(R.id.img_alipay)
    ImageView imgAlipay;//支付宝

    @Bind(R.id.img_visapay)
    ImageView imgVisapay;//visa


    @Bind(R.id.img_masterpay)
    ImageView imgMasterpay;//master

    @Bind(R.id.tv_price)
    TextView tvPrice;

    private PayUtils payUtils;
    /**
     * Stays empty until a channel image is tapped, and ViewClick refuses to pay while it is empty.
     */
    private String channel="";//支付渠道
    private Double totalmoney=0.00;//总金额
    @Override
    public int getContentViewId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        setFullScreen();
        setLeftBack();
        setCenterTxt("支付订单");

        payUtils = new PayUtils(this);
        // getExtras() must be non-null here, so the caller has to supply extras; a missing
        // totalmoney reads as 0.0.
        totalmoney = getIntent().getExtras().getDouble("totalmoney");
        id= getIntent().getExtras().getString("id");
        // The price is shown with the yuan sign until a euro channel is picked, e.g. a totalmoney
        // of 12.5 shows as ￥12.5.
        initPriceView("￥" + totalmoney);

    }

    private String id;

    @OnClick({R.id.img_wxpay, R.id.img_alipay, R.id.img_visapay, R.id.img_masterpay})
    public void onClick(View view) {
        // Selection is cleared on all four images first, so only the tapped one stays highlighted.
        initSelect(view);
        switch (view.getId()) {

            case R.id.img_wxpay:
                channel = "wx";
                WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_APP_ID");
                initPriceView("￥" + totalmoney);
                break;
            case R.id.img_alipay:
                channel = "alipay";
                initPriceView("￥" + totalmoney);
                break;
            // The card channels show the same number with a euro sign; the amount itself is not
            // converted.
            case R.id.img_visapay:
                channel = "visapay";
                initPriceView("€" + totalmoney);
                break;
            case R.id.img_masterpay:
                channel = "masterpay";
                initPriceView("€" + totalmoney);
                break;

        }
    }

    /**
     * Writes one label into all three price views so they always show the same text.
     */
    private void initPriceView(String s) {
        tvPrice1.setText(s);
        tvPrice2.setText(s);
        tvPrice.setText(s);
    }
    /**
     * 获取服务器的charge
     *
     * @param view
     */
    @OnClick(R.id.tv_pay)
    public void ViewClick(View view) {

        if (CheckUtils.isEmpty(channel)) {
            T.showToast(this, "请选择支付方式!");
        }else if(totalmoney<=0){

        }
        else {
            // Reached only with a channel chosen and a positive totalmoney; the order id read in
            // initView identifies what is paid.
            getChargeObject(channel, id);
        }

    }

    private void getChargeObject(String channel, String soEntityId) {
        HashMap parame = new HashMap();
        parame.put("channel", channel);
        parame.put("soEntityId", soEntityId);
        // Sends channel and soEntityId as parameters; the reply arrives in the callback below and
        // is not returned to the caller.
        Http.get(this, Contonts.BASE_URL + "/api/ec/site/v1/payCharges/get.htm", parame, new JsonObjCallBack<JSONObject>() {

            @Override
            public void onDataSuccess(JSONObject json) {

                try {
                    // getString throws when statusCode is missing, and toString throws when charge
                    // is absent because optJSONObject then returns null; both are caught below and
                    // only printed.
                    if ("200".equals(json.getString("statusCode"))) {
                        String charge = json.optJSONObject("charge").toString();
                        // Ping++ opens its payment flow and reports back through onActivityResult
                        // with REQUEST_CODE_PAYMENT.
                        Pingpp.createPayment(PayActivity.this, charge);
                    }else{
                        T.showToast(PayActivity.this,json.optString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                T.showToast(PayActivity.this, msg);
            }
        });

    }

    /**
     * onActivityResult 获得支付结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Results other than RESULT_OK are ignored, so no toast appears for them.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if ("success".equals(result)) {
                    T.showToast(this, "支付成功");
                    startActivity(PaySuccessActivity.class);
                    finish();
                } else if ("fail".equals(result)) {
                    T.showToast(this, "支付失败");
                } else if ("cancel".equals(result)) {
                    T.showToast(this, "取消支付");
                } else if ("invalid".equals(result)) {
                    T.showToast(this, "未安装客户端");
                } else {
                    // Any other pay_result shows error_msg and extra_msg on two lines, and each is
                    // printed as null when absent.
                    String errorMsg = data.getExtras().getString("error_msg");
                    String extraMsg = data.getExtras().getString("extra_msg");
                    T.showToast(this, errorMsg + "\n" + extraMsg);
                }
            }
        }
    }

    /**
     * Called before the channel switch in onClick; it relies on the four image fields, which are
     * set between bind and unbind.
     */
    private void initSelect(View view) {
        imgWxpay.setSelected(false);
        imgAlipay.setSelected(false);
        imgVisapay.setSelected(false);
        imgMasterpay.setSelected(false);
        view.setSelected(true);
    }
}
