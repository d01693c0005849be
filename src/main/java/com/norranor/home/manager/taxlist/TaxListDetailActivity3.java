/*
 * Shows the details of one tax-refund upload record. initView reads the intent extras, fills a
 * service summary only when the caller tag matches, shows a loading dialog and requests the record
 * by id. When a successful response parses, refreshView reveals the main layout and saves the
 * nested list record and upload record in fields, which the later fill methods then read. The fill
 * methods display the shop and scan code, the error message, the goods rows, the personal rows and
 * the photos. Both callbacks close the dialog and show a toast when something fails.
 */
package com.norranor.home.manager.taxlist;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.bean.ServiceListBean;
import com.norranor.core.bean.TaxDetailBean;
import com.norranor.core.bean.TaxUploadListPoBean;
import com.norranor.core.bean.TaxUploadPoBean;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.DialogUtil;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.util.T;
import com.norranor.core.view.InfoTaxItemVeiw;
import com.norranor.home.taxservice.TaxServiceMainActivity;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONObject;

public class TaxListDetailActivity3 extends BaseActivity {
    @Bind(R.id.ll_service)//服务
    LinearLayout llService;
    @Bind(R.id.tv_service)//服务
    TextView tvService;
    @Bind(R.id.tv_serviceType)//服务类型
            TextView tvServiceType;
    @Bind(R.id.tv_state)
            TextView tvState;
    @Bind(R.id.tv_price_red)
            TextView tvPriceRed;
    @Bind(R.id.tv_price_gray)
            TextView tvPriceGray;
    @Bind(R.id.ll_error)
    LinearLayout ll_error;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.ll_goods)
    AutoLinearLayout llGoods_part;
    @Bind(R.id.ll_personal)
    AutoLinearLayout llPersonal_part;
    @Bind(R.id.tv_scanCode)
    TextView tvScanCode;
    @Bind(R.id.ll_photos_1)
    LinearLayout ll_photos_1;
    @Bind(R.id.ll_photos_2)
    LinearLayout ll_photos_2;
    @Bind(R.id.btn_add_server)
    Button btn_add_server;
    /**
     * dialog
     */
    private Dialog dialog;
    /**
     * bean
     */
    private TaxDetailBean bean;
    /**
     * Set from the response in refreshView and null until then, so every fill method checks it
     * before reading.
     */
    private TaxUploadPoBean taxUploadPo;
    private TaxUploadListPoBean taxUploadListPo;
    private ServiceListBean serviceListBean;
    /**
     * id
     */
    private String id;
    /**
     * A tag supplied by the caller, and only the value "ServiceListAdaper" turns on the service
     * summary section.
     */
    private String className;

    @Override
    public int getContentViewId() {
        return R.layout.activity_service_list_detail_3;
    }

    @Override
    public void initView() {
        // The main content stays hidden until refreshView has data to show.
        ll_main.setVisibility(View.GONE);
        setFullScreen();
        setLeftBack();
        setCenterTxt("税单详情");
        className = getIntent().getStringExtra("className");
        // Putting the constant first in equals makes a missing extra give false, so screens opened
        // from other callers keep the layout's default service section.
        if ("ServiceListAdaper".equals(className)) {
            llService.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
            btn_add_server.setVisibility(View.GONE);
            serviceListBean = getIntent().getParcelableExtra("bean");
            if (serviceListBean != null) {
                tvService.setText(serviceListBean.getServerTypeName() + ":");
                tvServiceType.setText(serviceListBean.getServerName());
                // Only the statuses create, handleing and complete are mapped, and any other value
                // leaves tvState's text and background as they are.
                if (!CheckUtils.isEmpty(serviceListBean.getStatus())) {
                    if (serviceListBean.getStatus().equals("create")) {//待付款
                        tvState.setText("待付款");
                        tvState.setBackgroundResource(R.drawable.shape_btn_selector_type4);

                    } else if (serviceListBean.getStatus().equals("handleing")) {//处理中
                        tvState.setText("处理中");
                        tvState.setBackgroundResource(R.drawable.shape_btn_selector_type3);

                    } else if (serviceListBean.getStatus().equals("complete")) {//已完成
                        tvState.setText("已完成");
                        tvState.setBackgroundResource(R.drawable.shape_btn_selector_type2);
                    }
                }
                // The gray price uses the yuan sign and the red total uses the euro sign, so a
                // price of 10 and a total of 12 show as "￥10" and "€12".
                tvPriceGray.setText("￥" + serviceListBean.getPrice());
                tvPriceRed.setText("€" + serviceListBean.getTotalPrice());
            }
        }
        id = getIntent().getStringExtra("id");
        // The dialog is shown before the request starts and is dismissed in both request
        // callbacks.
        dialog = DialogUtil.createLoadingDialog(TaxListDetailActivity3.this, "加载中...", true);
        dialog.show();
        if (!CheckUtils.isEmpty(id)) {
            getContent(id);
        }
    }

    private void initInfoDate() {
        if (taxUploadPo != null) {
            tvShop.setText(taxUploadPo.getStoreCountry());
            tvScanCode.setText(taxUploadPo.getBarCode());
        }

    }

    /**
     * When the message is empty, tv_error keeps whatever text it had; this method does not change
     * the visibility of ll_error.
     */
    private void initErrorMsg() {
        if (taxUploadListPo != null) {
            if (!CheckUtils.isEmpty(taxUploadListPo.getErrorMsg())) {
                tv_error.setText(taxUploadListPo.getErrorMsg());
            }
        }

    }

    /**
     * Appends eight rows in a fixed order, and every call adds new views, so calling it twice
     * would duplicate the rows. Number values are turned into strings by concatenation; for
     * example addTax 3.5 shows as "3.5€".
     */
    public void initInfoDateB() {
        if (taxUploadPo != null) {
            addGoodsPartInfo("品        名:", taxUploadPo.getProductName());
            addGoodsPartInfo("产地生产:", taxUploadPo.getProductWhere());
            addGoodsPartInfo("售货发票:", taxUploadPo.getNo());
            addGoodsPartInfo("单        价:", "€" + taxUploadPo.getPrice());
            addGoodsPartInfo("数        量:", taxUploadPo.getAmount() + "");
            addGoodsPartInfo("增值税金额:", taxUploadPo.getAddTax() + "€");
            addGoodsPartInfo("退税金额率:", taxUploadPo.getTaxRefundRate() + "%");
            addGoodsPartInfo("退税金额:", taxUploadPo.getRefundTax() + "€");
        }
    }

    /**
     * The family name goes directly before the given name with no separator, so "Li" and "Ming"
     * show as "LiMing". An empty given name gives a blank name row even when a family name exists.
     */
    public void initInfoDateD() {
        if (taxUploadListPo != null) {
            if (!CheckUtils.isEmpty(taxUploadListPo.getNickName())) {
                if (CheckUtils.isEmpty(taxUploadListPo.getFamilyName())) {
                    addPersonalPartInfo("姓        名:", taxUploadListPo.getNickName());
                } else {
                    addPersonalPartInfo("姓        名:", taxUploadListPo.getFamilyName() + taxUploadListPo.getNickName());
                }
            } else {
                addPersonalPartInfo("姓        名:", "");
            }


        }
        if (taxUploadListPo != null) {

            addPersonalPartInfo("护  照  号:", taxUploadListPo.getPassportNo());
        }
        if (taxUploadPo != null) {
            addPersonalPartInfo("出生日期:", taxUploadPo.getBirthday());
            addPersonalPartInfo("国家国籍:", taxUploadPo.getNationality());
            addPersonalPartInfo("邮        编:", taxUploadPo.getZipCode());
            addPersonalPartInfo("城        市:", taxUploadPo.getCity());
        }
    }

    private void initPhotos() {
        if (taxUploadListPo != null) {
            // Uses the static photo helper from TaxListDetailActivity, which also fills the two
            // photo rows.
            TaxListDetailActivity.showPhotos(this, taxUploadListPo.getImageUrls(), ll_photos_1, ll_photos_2);
        }
    }

    /**
     * Each call creates a new row view and appends it to the end of the goods section.
     */
    public void addGoodsPartInfo(String title, String info) {
        InfoTaxItemVeiw infoTaxItemView = new InfoTaxItemVeiw(this);
        infoTaxItemView.setTitleWithInfo(title, info);
        llGoods_part.addView(infoTaxItemView);
    }

    public void addPersonalPartInfo(String title, String info) {
        InfoTaxItemVeiw infoTaxItemView = new InfoTaxItemVeiw(this);
        infoTaxItemView.setTitleWithInfo(title, info);
        llPersonal_part.addView(infoTaxItemView);
    }

    @OnClick({R.id.btn_add_server})
    public void btn_add_serverClick(View view) {
        startActivity(TaxServiceMainActivity.class);
    }

    public void getContent(String id) {
        // The id goes at the end of the path followed by ".htm", so an id of 42 requests
        // ".../get/42.htm".
        Http.get(this, Contonts.BASE_URL + "/api/ec/site/v1//taxUploadLists/get/" + id + ".htm", new JsonObjCallBack<JSONObject>
                () {
            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    // statusCode is compared as a string. For any other code the server's msg is
                    // shown as a toast and bean keeps its previous value.
                    if ("200".equals(json.optString("statusCode"))) {
                        bean = JsonUtil.getObject(json.toString(), TaxDetailBean.class);
                    } else {
                        T.showToast(TaxListDetailActivity3.this, json.optString("msg"));
                    }
                    // Exceptions thrown while parsing or refreshing the views are caught below and
                    // replaced with a generic failure toast.
                    if (bean != null) {
                        refreshView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.showToast(TaxListDetailActivity3.this, "获取信息失败");
                }
                // The dismiss comes after the try/catch, so the dialog closes whether the parse
                // succeeded or failed.
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                // Adding the message to an empty string makes a String even when msg is null.
                T.showToast(TaxListDetailActivity3.this, "" + msg);
                if (dialog != null)
                    dialog.dismiss();

            }
        });
    }

    private void refreshView() {
        ll_main.setVisibility(View.VISIBLE);
        // If the response has no list record this line throws, and the catch in onDataSuccess then
        // shows the failure toast.
        taxUploadPo = bean.getTaxUploadListPo().getTaxUploadPo();
        taxUploadListPo = bean.getTaxUploadListPo();
        // Both records are assigned before these calls because each fill method reads the fields
        // rather than taking arguments.
        initInfoDate();
        initErrorMsg();
        initInfoDateB();
        initInfoDateD();
        initPhotos();
    }
}
