/*
 * Tax refund calculator screen: on start it loads the country list and the site's currency rates,
 * then lets the user pick a country, pick a refund company fetched for that country, and type an
 * amount. It then shows the refund in euros, its RMB equivalent, and refund amounts for four
 * channels. Picking a country turns the chosen AddressBean's percentages into fractions in rate
 * and the four channel fields, and clears companyId so that a company must be chosen again.
 * ViewClick handles all three taps; the calculate branch needs cateIds, companyId and a positive
 * rate before it parses money, and refreshView then multiplies money by each channel fraction.
 * Network results arrive asynchronously in callbacks that fill the lists and the conversion
 * factors.
 */
package com.norranor.home.tools;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.norranor.R;
import com.norranor.core.App;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.base.SimpleItemAdapter;
import com.norranor.core.bean.AddressBean;
import com.norranor.core.bean.TaxCompanyBean;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.ArrayPopWindowUtil;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.DialogUtil;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.util.T;
import com.norranor.core.util.Tool;
import com.norranor.core.view.InfoItemVeiw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @description： 退税计算器
 */
public class CalculatorActivity extends BaseActivity {
    @Bind(R.id.info_country)
    InfoItemVeiw infoCountry;
    @Bind(R.id.info_company)
    InfoItemVeiw infoCompany;
    @Bind(R.id.tv_drawback_black)
    TextView tvDrawbackBlack;
    @Bind(R.id.tv_drawback_gray)
    TextView tvDrawbackGray;
    @Bind(R.id.et_consume)
    EditText et_consume;
    @Bind(R.id.info_airport)
    InfoItemVeiw infoAirport;
    @Bind(R.id.info_credit)
    InfoItemVeiw infoCredit;
    @Bind(R.id.info_internal)
    InfoItemVeiw infoInternal;
    @Bind(R.id.info_secutax)
    InfoItemVeiw infoSecuTax;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.ll_info)
    LinearLayout llInfo;

    /**
     * Country names shown in the popup, index-aligned with counrtys; this stays null until
     * getAddress succeeds with a non-empty list.
     */
    private List<String> listCountry;
    /**
     * Company names for the popup, index-aligned with companys; it is cleared and refilled only on
     * a non-empty company response, so it can still hold an earlier country's names while companys
     * is null.
     */
    private List<String> listCompany = new ArrayList<>();
    private List<AddressBean> counrtys;
    private List<TaxCompanyBean> companys;

    /**
     * Refund fraction for the chosen country (desc percent divided by 100); the calculate branch
     * does nothing while it is 0 or less.
     */
    private double rate;
    /**
     * Channel fractions taken from the country's percentages; a value of 0 makes refreshView show
     * empty text for that channel's row.
     */
    private double airReturnTax;
    private double cardReturnTax;
    private double siteReturnTax;
    private double secuTaxReturnTax;
    /**
     * Conversion factors filled by getRate; they stay 0 until the response arrives, and optDouble
     * yields NaN when a key is missing.
     */
    private double euroToRmb;
    private double rmbToEuro;
    /**
     * Id of the chosen country; while it is empty or null, both the company popup and the
     * calculation are blocked.
     */
    private String cateIds;
    /**
     * Id of the chosen company, reset to empty on every country pick.
     */
    private String companyId;
    /**
     * Last parsed consumption amount, reused by refreshView for the channel amounts.
     */
    private double money;
    private Dialog dialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_calculator;
    }

    /**
     * Runs the screen setup, then refreshView, which also starts getAddress because listCountry is
     * still null, then getRate, so two requests are in flight at once.
     */
    @Override
    public void initView() {
        setFullScreen();
        setLeftBack();
        setCenterTxt("退税计算器");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // One loading dialog is shared by getAddress and getCompanys and dismissed in their
        // callbacks.
        dialog = DialogUtil.createLoadingDialog(this, "加载中...", true);
        // The guide icon and its link to ToolsWebViewActivity appear only when App.groupId is
        // non-empty and differs from the literal compared here.
        if (!CheckUtils.isEmpty(App.groupId) && !App.groupId.equals("00000000")) {
            setRightIco(R.mipmap.warning);
            setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(CalculatorActivity.this, ToolsWebViewActivity.class);
                    intent.putExtra("title", "离境机场退税指导 ");
                    intent.putExtra("type", "leaveGuide");
                    startActivity(intent);
                }
            });
        }

        infoCountry.setBlackTitle("*国家");
        infoCountry.showDownImg();
        infoCountry.setGrayCenterInfo("选择退税国家");
        infoCompany.setBlackTitle("*退税公司");
        infoCompany.showDownImg();
        infoCompany.setGrayCenterInfo("选择退税公司");
        infoAirport.setBlackTitle("机场退税");
        infoCredit.setBlackTitle("信用卡退税");
        infoInternal.setBlackTitle("国内站点");
        infoSecuTax.setBlackTitle("退税金使用SecuTax税单服务");
        refreshView();
        getRate();

    }

    /**
     * Fills each channel row with money times its fraction, formatted by Tool.formatDouble; for
     * example money 200 and airReturnTax 0.1 give 20 €. A zero fraction clears the row. The method
     * also retries getAddress when no country names are loaded.
     */
    public void refreshView() {
        if (listCountry == null || listCountry.size() == 0) {
            getAddress();
        }
        if (airReturnTax != 0)
            infoAirport.setBlackCenterRInfo(Tool.formatDouble(money * airReturnTax) + "€");
        else infoAirport.setBlackCenterRInfo("");

        if (cardReturnTax != 0)
            infoCredit.setBlackCenterRInfo(Tool.formatDouble(money * cardReturnTax) + "€");
        else infoCredit.setBlackCenterRInfo("");

        if (siteReturnTax != 0)
            infoInternal.setBlackCenterRInfo(Tool.formatDouble(money * siteReturnTax) + "€");
        else infoInternal.setBlackCenterRInfo("");

        if (secuTaxReturnTax != 0)
            infoSecuTax.setBlackCenterRInfo(Tool.formatDouble(money * secuTaxReturnTax) + "€");
        else infoSecuTax.setBlackCenterRInfo("");
    }

    /**
     * One handler serves the country row, the company row and the calculate button, chosen by view
     * id.
     */
    @OnClick({R.id.info_country, R.id.info_company, R.id.btn_calculat})
    public void ViewClick(final View view) {
        switch (view.getId()) {
            case R.id.info_country:
                // With no country names loaded, a tap only starts loading them, and the user must
                // tap again once they arrive.
                if (listCountry == null || listCountry.size() == 0) {
                    getAddress();
                    return;
                } else {
                    // A tap while a popup is open closes it instead of opening another.
                    if (ArrayPopWindowUtil.isPopShow()) {
                        ArrayPopWindowUtil.popWindowDismiss();
                        infoImgDown(infoCompany);
                    } else {
                        ArrayPopWindowUtil.showPopWindow(CalculatorActivity.this, llRoot, infoCountry, listCountry, new SimpleItemAdapter.ItemClickListener() {
                            @Override
                            public void itemClick(int positon) {
                                infoCountry.setBlackCenterInfo(counrtys.get(positon).getName());
                                infoCountry.setGrayCenterInfo("");
                                ArrayPopWindowUtil.popWindowDismiss();
                                infoImgDown(infoCompany);
                                AddressBean counrty = counrtys.get(positon);
                                cateIds = counrtys.get(positon).getId().trim();
                                // Country fields are percentages; for example getDesc 12 gives
                                // rate 0.12, and airReturnTax 10 gives 0.1.
                                rate = counrty.getDesc() / 100.0;
                                airReturnTax = counrty.getAirReturnTax() / 100.0;
                                cardReturnTax = counrty.getCardReturnTax() / 100.0;
                                siteReturnTax = counrty.getSiteReturnTax() / 100.0;
                                secuTaxReturnTax = counrty.getSecuTaxReturnTax() / 100.0;
                                if (!CheckUtils.isEmpty(cateIds)) {
                                    // Clearing companyId and the companies forces a new company
                                    // pick for the new country before calculating.
                                    companyId = "";
                                    companys = null;
                                    infoCompany.setBlackCenterInfo("");
                                    infoCompany.setGrayCenterInfo("选择您所要选择的退税公司");
                                    getCompanys(cateIds);
                                }
                            }
                        });
                        infoImgUp(infoCompany);
                    }
                }
                break;
            case R.id.info_company:
                if (CheckUtils.isEmpty(cateIds)) {
                    T.showToast(CalculatorActivity.this, "请先选择国家!");
                    return;
                }
                // companys is null right after a country pick until getCompanys returns, so a
                // quick tap lands here.
                if (companys == null || companys.size() == 0) {
                    T.showToast(CalculatorActivity.this, "没有退税公司!");
                    return;
                } else {
                    // The country row is hidden while the company list is in use;
                    // infoImgDown(infoCountry) shows it again when the list closes.
                    infoCountry.setVisibility(View.GONE);
                    if (ArrayPopWindowUtil.isPopShow()) {
                        ArrayPopWindowUtil.popWindowDismiss();
                        infoImgDown(infoCountry);
                    } else {
                        ArrayPopWindowUtil.showPopWindow(CalculatorActivity.this, llRoot, infoCountry, listCompany, new SimpleItemAdapter.ItemClickListener() {
                            @Override
                            public void itemClick(int positon) {
                                // Item positions index companys, which matches listCompany only
                                // when both lists came from the same response.
                                infoCompany.setBlackCenterInfo(companys.get(positon).getName().trim());
                                companyId = companys.get(positon).getId().trim();
                                infoCompany.setGrayCenterInfo("");
                                ArrayPopWindowUtil.popWindowDismiss();
                                infoImgDown(infoCountry);
                            }
                        });
                        infoImgUp(infoCountry);
                    }
                }

                break;
            case R.id.btn_calculat:
                if (CheckUtils.isEmpty(cateIds)) {
                    T.showToast(CalculatorActivity.this, "请选择退税国家!");
                    return;
                }
                if (CheckUtils.isEmpty(companyId)) {
                    T.showToast(CalculatorActivity.this, "请选择退税公司!");
                    return;
                }

                // With a rate of 0 or less the tap is ignored and no message is shown.
                if (!(rate <= 0)) {
                    if (CheckUtils.isEmpty(et_consume.getText().toString().trim())) {
                        T.showToast(CalculatorActivity.this, "请输入退税金额!");
                        return;
                    } else {
                        try {
                            // Non-numeric input such as "12a" throws and gets the same prompt as
                            // empty input.
                            money = Double.parseDouble(et_consume.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            T.showToast(CalculatorActivity.this, "请输入退税金额!");
                            return;
                        }
                        if (money <= 0) {
                            T.showToast(CalculatorActivity.this, "消费金额不能小于等于0");
                            return;
                        }

                    }
                    // Example: money 200 and rate 0.12 give 24 €; with euroToRmb 7.5 the gray line
                    // gives 180 RMB, before Tool.formatDouble formats them.
                    tvDrawbackBlack.setText(Tool.formatDouble(money * rate) + "€");
                    tvDrawbackGray.setText(" = " + Tool.formatDouble(money * rate * euroToRmb) + "人民币");
                    // The result block becomes visible only after a successful calculation, and
                    // refreshView then updates the channel rows with the new money.
                    llInfo.setVisibility(View.VISIBLE);
                    refreshView();
                    hideKeyboard(view);
                }
                break;
        }
    }

    /**
     * Requests the input method for the tapped view, then hides it using that view's window token.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(CalculatorActivity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Turns both rows' arrows up and hides the given row while a list is open; infoImgDown turns
     * both arrows down and shows the row again.
     */
    private void infoImgUp(View v) {
        infoCompany.showUpImg();
        infoCountry.showUpImg();
        v.setVisibility(View.GONE);
    }

    private void infoImgDown(View v) {
        infoCompany.showDownImg();
        infoCountry.showDownImg();
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Requests site config values by a comma-separated key list but reads only euroToRmb and
     * rmbToEuro from siteConfigView. A missing siteConfigView object is caught and logged, which
     * leaves both factors at their earlier values.
     */
    private void getRate() {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", "airReturnTax,cardReturnTax,siteReturnTax,secuTaxReturnTax,rmbToEuro,euroToRmb");
        Http.get(this, Contonts.BASE_URL + "/api/ec/site/v1/siteConfigs/get.htm", params, new JsonObjCallBack<JSONObject>() {

            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    JSONObject jsonObject = json.getJSONObject("siteConfigView");
                    euroToRmb = jsonObject.optDouble("euroToRmb");
                    rmbToEuro = jsonObject.optDouble("rmbToEuro");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failure falls through to the base callback; the loading dialog is not involved in
            // this request.
            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
            }
        });
    }


    /**
     * Loads top-level countries (dept 1, null parentId) and builds listCountry from their trimmed
     * names. An empty or failing response leaves listCountry unset, so later taps or refreshView
     * calls retry the request.
     */
    public void getAddress() {
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("dept", "1");
        params.put("parentId", null);
        params.put("typeKey", "ProductCate");
        Http.get(this, Contonts.BASE_URL + "/api/biz/gl/v1/cates/lists.htm", params, new JsonObjCallBack<JSONObject>() {

            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    // The dialog is dismissed first so that a parse exception below cannot leave
                    // it showing.
                    dialog.dismiss();
                    counrtys = JsonUtil.getObjectList(json.getJSONArray("cateViews").toString(), new TypeToken<List<AddressBean>>() {
                    }.getType());

                    if (counrtys == null || counrtys.size() == 0) {
                        return;
                    }
                    // A fresh list replaces the old one only after a non-empty response.
                    listCountry = new ArrayList<>();
                    for (AddressBean b : counrtys) {
                        listCountry.add(b.getName().trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFailure(String msg) {
                dialog.dismiss();
                super.onDataFailure(msg);
            }
        });
    }

    /**
     * Fetches refund companies for one country id. On success it replaces companys and, if the
     * result is non-empty, rebuilds listCompany; parse errors and failures are shown as toasts.
     */
    public void getCompanys(String cateIds) {
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("cateIds", cateIds);
        params.put("cateKey", "taxRefundCompany");
        Http.get(this, Contonts.BASE_URL + "/api/biz/gl/v1/cates/airs.htm", params, new JsonObjCallBack<JSONObject>() {

            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    dialog.dismiss();
                    companys = JsonUtil.getObjectList(json.getJSONArray("cateViews").toString(), new TypeToken<List<TaxCompanyBean>>() {
                    }.getType());

                    // An empty result leaves companys empty, so a tap on the company row then
                    // reports that there are no companies.
                    if (companys == null || companys.size() == 0) {
                        return;
                    }
                    listCompany.clear();
                    for (TaxCompanyBean b : companys) {
                        listCompany.add(b.getName().trim());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    T.showToast(CalculatorActivity.this, e.toString());
                }
            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                // The dialog is dismissed after the base handling, and the failure message is also
                // shown as a toast.
                dialog.dismiss();
                T.showToast(CalculatorActivity.this, msg);
            }
        });
    }
}
