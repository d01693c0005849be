/*
 * Lets the user pick a country, then a tax-refund company in that country, and then shows that
 * company's tax form templates as rows of photo items. initView sets up the two selector items and
 * starts the country request; choosing a country resets all company state and fetches companies
 * for that country's id, and choosing a company clears the template rows and fetches templates for
 * that company's id. All three requests share one loading dialog, and the fetched bean lists and
 * their matching name lists are fields read later by the popup click handlers.
 */
package com.norranor.home.addtax;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.base.SimpleItemAdapter;
import com.norranor.core.bean.AddressBean;
import com.norranor.core.bean.MouldBean;
import com.norranor.core.bean.TaxCompanyBean;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.ArrayPopWindowUtil;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.DialogUtil;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.util.T;
import com.norranor.core.view.InfoItemVeiw;
import com.norranor.core.view.TaxPhotosItemVeiw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AddTaxMainActivity extends BaseActivity {
    /**
     * Taken from the launching intent, or set to "AddTaxMainActivity" when absent; it picks the
     * title and is passed to every template item.
     */
    private String className;
    @Bind(R.id.info_country)
    InfoItemVeiw infoCountry;
    @Bind(R.id.info_company)
    InfoItemVeiw infoCompany;
    @Bind(R.id.ll_photos)
    LinearLayout llPhotos;
    @Bind(R.id.ll_add_photos)
    LinearLayout ll_add_photos;
    private Dialog dialog;
    /**
     * Stays null until a country response holds at least one entry; onClick treats null as a
     * reason to fetch again instead of opening the popup.
     */
    private List<String> listCountry;
    /**
     * listCompany holds the names of companys in the same order, so popup position i maps to
     * companys.get(i).
     */
    private List<String> listCompany = new ArrayList<>();
    private List<AddressBean> counrtys;
    private List<TaxCompanyBean> companys=new ArrayList<>();
    /**
     * Id of the chosen country; empty means none is chosen, which blocks the company selector.
     */
    private String cateIds="";
    private String companyId="";
    private String cenText;
    private TaxPhotosItemVeiw taxPhotosItemVeiw;
    private ArrayList<MouldBean> mouldList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_tax_main;
    }

    @Override
    public void initView() {
        setFullScreen();
        setLeftBack();
        // One dialog serves every request; each callback dismisses it on success and on failure.
        dialog = DialogUtil.createLoadingDialog(AddTaxMainActivity.this, "加载中...",true);
        className = getIntent().getStringExtra("className");
        // An empty or missing extra means the default add mode, and the fallback name is stored so
        // later code gets a non-empty className.
        if (CheckUtils.isEmpty(className)) {
            setCenterTxt("添加税单");
            className = "AddTaxMainActivity";
        } else {
            setCenterTxt("个人退税模板");
        }
        infoCountry.setBlackTitle("*国家");
        infoCountry.setGrayCenterInfo("选择您所要选择的国家");
        infoCountry.showDownImg();

        infoCompany.setBlackTitle("*退税公司");
        infoCompany.setGrayCenterInfo("选择您所要选择的退税公司");
        infoCompany.showDownImg();
        // Fetching now means the first tap on the country item can usually open the popup at once.
        getAddress();
    }

    // 点击
    @OnClick({R.id.info_country, R.id.info_company})
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("className", "SelectCountryActivity");
        switch (view.getId()) {
            case R.id.info_country:
                //获取国家
                if (listCountry==null){
                    getAddress();
                    return;
                }
                // The same tap toggles: when a popup is already open it is closed instead.
                if (!ArrayPopWindowUtil.isPopShow()) {
                    ArrayPopWindowUtil.showPopWindow(this, llPhotos, infoCountry, listCountry, new SimpleItemAdapter.ItemClickListener() {
                        @Override
                        public void itemClick(int position) {
                            infoCountry.setBlackCenterInfo(counrtys.get(position).getName());
                            infoCountry.setGrayCenterInfo("");
                            ArrayPopWindowUtil.popWindowDismiss();
                            infoImgDown(infoCompany);
                            // A new country invalidates the earlier company choice, so the company
                            // id, list, label and template rows are all reset before the refetch.
                            cateIds=counrtys.get(position).getId().trim();
                            if (!CheckUtils.isEmpty(cateIds)){
                                //获取公司
                                companyId = "";
                                companys = new ArrayList<>();
                                infoCompany.setBlackCenterInfo("");
                                infoCompany.setGrayCenterInfo("选择您所要选择的退税公司");
                                ll_add_photos.removeAllViews();
                                getCompanys(cateIds);
                            }

                        }
                    });
                    // While the country popup is open the company item is hidden and both arrows
                    // point up; infoImgDown undoes this.
                    infoImgUp(infoCompany);
                } else {
                    ArrayPopWindowUtil.popWindowDismiss();
                    infoImgDown(infoCompany);
                }
                break;
            case R.id.info_company:
                // Checks run in order: no country yet, then an empty company list, which also
                // starts a refetch so a later tap can succeed.
                if (CheckUtils.isEmpty(cateIds)){
                    T.showToast(this,"请先选择国家!");
                    return;
                }
                if (companys==null||companys.size()==0){
                    T.showToast(this,"没有退税公司!");
                    getCompanys(cateIds);
                    return;
                }
                infoCountry.setVisibility(View.GONE);
                if (!ArrayPopWindowUtil.isPopShow()) {
                    ArrayPopWindowUtil.showPopWindow(this, llPhotos, infoCountry, listCompany, new SimpleItemAdapter.ItemClickListener() {
                        @Override
                        public void itemClick(int position) {
                            infoCompany.setBlackCenterInfo(companys.get(position).getName().trim());
                            // The template rows are already cleared, so an empty id leaves the
                            // area blank without a request.
                            companyId = companys.get(position).getId().trim();
                            infoCompany.setGrayCenterInfo("");
                            ll_add_photos.removeAllViews();
                            ArrayPopWindowUtil.popWindowDismiss();
                            infoImgDown(infoCountry);
                            if (!CheckUtils.isEmpty(companyId)){
                              //获取公司模板
                                getMould(companyId);
                            }

                        }
                    });
                    infoImgUp(infoCountry);
                } else {
                    ArrayPopWindowUtil.popWindowDismiss();
                    infoImgDown(infoCountry);
                }

                break;
        }
    }

    /**
     * 获取地址
     */
    public void getAddress() {
        // Requests top-level categories with dept "1", a null parentId and typeKey "ProductCate",
        // parses the "cateViews" array into counrtys and builds listCountry from the trimmed
        // names. An empty result returns before listCountry is built, so on a first call it stays
        // null. Parse errors are only printed.
        dialog.show();
        HashMap<String,String> params = new HashMap<>();
        params.put("dept", "1");
        params.put("parentId",null);
        params.put("typeKey","ProductCate");
        Http.get(this, Contonts.BASE_URL + "/api/biz/gl/v1/cates/lists.htm", params, new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                dialog.dismiss();
                try {
                    counrtys = JsonUtil.getObjectList(json.getJSONArray("cateViews").toString(), new TypeToken<List<AddressBean>>() {
                    }.getType());
                    if (counrtys==null || counrtys.size()==0){
                        return;
                    }
                    listCountry=new ArrayList<>();
                    for (AddressBean addressBean : counrtys) {
                        listCountry.add(addressBean.getName().trim());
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
     * Both arrows turn up and v, the item not being chosen, is hidden.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is handled through static calls, so it is closed here when the screen is
        // destroyed.
        ArrayPopWindowUtil.popWindowDismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = false;
        // Back while a popup is open closes it, restores both items and consumes the key;
        // otherwise default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && ArrayPopWindowUtil.isPopShow()) {
            //点击返回键之后要做的操作
            ArrayPopWindowUtil.popWindowDismiss();
            infoCountry.setVisibility(View.VISIBLE);
            infoCompany.setVisibility(View.VISIBLE);
            isKeyDown = true;
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    /**
     * 获取退税公司
     * @param cateIds
     */
    public void getCompanys(String cateIds) {
        // Fetches companies under the given category id with cateKey "taxRefundCompany" and parses
        // "cateViews" into companys. listCompany is cleared and refilled only when at least one
        // company arrives.
        dialog.show();
        HashMap<String,String> params = new HashMap<>();
        params.put("cateIds", cateIds);
        params.put("cateKey","taxRefundCompany");
        Http.get(this, Contonts.BASE_URL + "/api/biz/gl/v1/cates/airs.htm", params, new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                dialog.dismiss();
                try {
                    companys = JsonUtil.getObjectList(json.getJSONArray("cateViews").toString(), new TypeToken<List<TaxCompanyBean>>() {
                    }.getType());
                    if (companys==null || companys.size()==0){
                        return;
                    }
                    listCompany.clear();
                    for (TaxCompanyBean company : companys) {
                        listCompany.add(company.getName().trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the response's "msg" field is shown.
                    T.showToast(AddTaxMainActivity.this,""+json.optString("msg"));
                }
            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                dialog.dismiss();
                T.showToast(AddTaxMainActivity.this,msg);
            }
        });
    }

    /**
     * 获取公司税单模板
     * @param companyId
     */
    public void getMould(String companyId) {
        // Fetches the templates of one company and parses the "taxPos" array into mouldList.
        dialog.show();
        HashMap<String,String> params = new HashMap<>();
        params.put("companyId", companyId);
        Http.get(this, Contonts.BASE_URL + "/api/ec/site/v1/taxs/list.htm", params, new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                dialog.dismiss();
                try {
                    mouldList = JsonUtil.getObjectList(json.getJSONArray("taxPos").toString(), new TypeToken<List<MouldBean>>() {
                    }.getType());
                    if (mouldList==null || mouldList.size()<0){
                        return;
                    }
                    // Templates go three per row: a new row view is added at i = 0, 3, 6, … and i
                    // % 3 is the slot in it. With 5 templates, row one fills slots 0–2 and row two
                    // fills slots 0 and 1.
                    for (int i = 0; i < mouldList.size(); i++) {
                        if (i % 3 == 0) {
                            taxPhotosItemVeiw = new TaxPhotosItemVeiw(AddTaxMainActivity.this);
                            ll_add_photos.addView(taxPhotosItemVeiw);
                        }
                        taxPhotosItemVeiw.initPhotos((i % 3), mouldList.get(i), className);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.showToast(AddTaxMainActivity.this,""+json.optString("msg"));
                }

            }

            @Override
            public void onDataFailure(String msg) {
                // On failure the dialog is closed and the message passed in is shown.
                super.onDataFailure(msg);
                dialog.dismiss();
                T.showToast(AddTaxMainActivity.this,msg);
            }
        });
    }
}
