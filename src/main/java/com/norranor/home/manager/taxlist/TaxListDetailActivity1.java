/*
 * Shows one tax slip's details. initView reads the launching intent, optionally fills a service
 * summary from a parcelled bean, then fetches the slip by id over HTTP behind a loading dialog. On
 * a successful reply the JSON is mapped to a TaxDetailBean, and refreshView copies its nested
 * upload records into fields that the info, error, B-part, D-part and photo helpers read in turn.
 * ll_main stays hidden until that refresh runs, so a failed reply leaves only the header and any
 * service summary visible.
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

public class TaxListDetailActivity1 extends BaseActivity {

    @Bind(R.id.ll_service)
    LinearLayout llService;
    @Bind(R.id.tv_service)
    TextView tvService;
    @Bind(R.id.tv_serviceType)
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
    @Bind(R.id.tv_country)
    TextView tvCountry;
    @Bind(R.id.ll_b)
    AutoLinearLayout llB_part;
    @Bind(R.id.ll_d)
    AutoLinearLayout llD_part;
    @Bind(R.id.tv_scanCode)
    TextView tvScanCode;
    @Bind(R.id.ll_photos_1)
    LinearLayout ll_photos_1;
    @Bind(R.id.ll_photos_2)
    LinearLayout ll_photos_2;
    @Bind(R.id.btn_add_server)
    Button btn_add_server;


    /**
     * The loading dialog is created in initView. Both the success and failure callbacks dismiss
     * it.
     */
    private Dialog dialog;

    private String id;
    /**
     * Inner record of taxUploadListPo, holding the product and traveller fields. It is set
     * together with it in refreshView.
     */
    private TaxUploadPoBean taxUploadPo;

    private TaxUploadListPoBean taxUploadListPo;
    private TaxDetailBean bean;
    private String className;
    /**
     * Only set when className is "ServiceListAdaper"; otherwise it stays null.
     */
    private ServiceListBean serviceListBean;


    @Override
    public int getContentViewId() {
        return R.layout.activity_service_list_detail_1;
    }

    @Override
    public void initView() {
        // Hidden first so no empty detail layout shows while the request is in flight.
        ll_main.setVisibility(View.GONE);
        setFullScreen();
        setLeftBack();
        setCenterTxt("税单详情");

        className = getIntent().getStringExtra("className");
        // The caller's name decides whether the service block shows. For any other or absent
        // className, llService, ll_error and the add button keep their layout defaults.
        if ("ServiceListAdaper".equals(className)) {
            llService.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
            btn_add_server.setVisibility(View.GONE);
            serviceListBean = getIntent().getParcelableExtra("bean");
            if (serviceListBean != null) {
                tvService.setText(serviceListBean.getServerTypeName()+":");
                tvServiceType.setText(serviceListBean.getServerName());
                // Maps status to a label and background: "create" gives a pending-payment label,
                // "handleing" an in-progress one and "complete" a finished one. Any other value
                // leaves tvState untouched.
                if(!CheckUtils.isEmpty(serviceListBean.getStatus())){
                    if(serviceListBean.getStatus().equals("create")){
                        tvState.setText("待付款");
                        tvState.setBackgroundResource(R.drawable.shape_btn_selector_type4);

                    }else if(serviceListBean.getStatus().equals("handleing")){
                        tvState.setText("处理中");
                        tvState.setBackgroundResource(R.drawable.shape_btn_selector_type3);

                    }else if(serviceListBean.getStatus().equals("complete")){
                        tvState.setText("已完成");
                        tvState.setBackgroundResource(R.drawable.shape_btn_selector_type2);
                    }
                }

                // Prices are concatenated as given, so a price of 12.5 and a total of 3.1 show as
                // "￥12.5" and "€3.1", with no formatting or rounding.
                tvPriceGray.setText("￥"+serviceListBean.getPrice());
                tvPriceRed.setText("€"+serviceListBean.getTotalPrice());
            }
        }

        //请求数据
        id = getIntent().getStringExtra("id");
        dialog = DialogUtil.createLoadingDialog(this, "加载中...", true);
        dialog.show();
        // With an empty or missing id no request is sent and ll_main stays hidden.
        if (!CheckUtils.isEmpty(id)) {
            getContent(id);
        }
    }

    private void initInfoDate() {
        if (taxUploadPo != null) {
            tvCountry.setText(taxUploadPo.getStoreCountry());
            tvScanCode.setText(taxUploadPo.getBarCode());
        }
    }

    private void initErrorMsg() {
        if (taxUploadListPo != null) {
            // An empty error message leaves tv_error at its layout text.
            if (!CheckUtils.isEmpty(taxUploadListPo.getErrorMsg())) {
                tv_error.setText(taxUploadListPo.getErrorMsg());

            }
        }
    }

    /**
     * Each call appends eight new rows to llB_part without clearing it. Numbers are joined into
     * strings, so an add tax of 4.2 shows as "4.2€" and a refund rate of 12 as "12%".
     */
    public void initInfoDateB() {
        if (taxUploadPo != null) {
            addBpartInfo("品        名:", taxUploadPo.getProductName());
            addBpartInfo("产地生产:", taxUploadPo.getProductWhere());
            addBpartInfo("售货发票:", taxUploadPo.getNo());
            addBpartInfo("单        价:", "€" + taxUploadPo.getPrice());
            addBpartInfo("数        量:", "" + taxUploadPo.getAmount());
            addBpartInfo("增值税金额:", taxUploadPo.getAddTax() + "€");
            addBpartInfo("退税金额率:", taxUploadPo.getTaxRefundRate() + "%");
            addBpartInfo("退税金额:", taxUploadPo.getRefundTax() + "€");
        }
    }

    public void initInfoDateD() {
        // The name is the family name followed directly by the nickname, with no separator: "Li"
        // and "Wei" give "LiWei". Without a nickname the row is shown empty even if a family name
        // exists.
        if (taxUploadListPo != null) {
            if (!CheckUtils.isEmpty(taxUploadListPo.getNickName())) {
                if (CheckUtils.isEmpty(taxUploadListPo.getFamilyName())) {
                    addDpartInfo("姓        名:", taxUploadListPo.getNickName());
                } else {
                    addDpartInfo("姓        名:", taxUploadListPo.getFamilyName() + taxUploadListPo.getNickName());
                }
            } else {
                addDpartInfo("姓        名:", "");
            }
        }

        if (taxUploadListPo != null) {
            addDpartInfo("护  照  号:", taxUploadListPo.getPassportNo());
        }

        // Birthday, nationality, zip code and city come from the inner upload record, not the list
        // record, so they are skipped when that record is null.
        if (taxUploadPo != null) {
            addDpartInfo("出生日期:", taxUploadPo.getBirthday());
            addDpartInfo("国家国籍:", taxUploadPo.getNationality());
            addDpartInfo("邮        编:", taxUploadPo.getZipCode());
            addDpartInfo("城        市:", taxUploadPo.getCity());
        }
    }

    private void initPhotos() {
        if (taxUploadListPo != null) {
            // Passes the image URLs and both photo rows to the static showPhotos of
            // TaxListDetailActivity.
            TaxListDetailActivity.showPhotos(this, taxUploadListPo.getImageUrls(), ll_photos_1, ll_photos_2);
        }
    }


    /**
     * Builds one title/value row and appends it. addDpartInfo does the same for llD_part.
     */
    public void addBpartInfo(String title, String info) {
        final InfoTaxItemVeiw item = new InfoTaxItemVeiw(this);
        item.setTitleWithInfo(title, info);
        llB_part.addView(item);
    }

    public void addDpartInfo(String title, String info) {
        final InfoTaxItemVeiw item = new InfoTaxItemVeiw(this);
        item.setTitleWithInfo(title, info);
        llD_part.addView(item);

    }

    @OnClick(R.id.btn_add_server)
    public void btn_add_serverClick(View view) {
        // Bound to btn_add_server, which is hidden when the screen is opened from the service
        // list.
        startActivity(TaxServiceMainActivity.class);
    }

    //获取数据
    public void getContent(String id) {
        // The id is appended unescaped between the path and ".htm", so id 42 requests
        // ".../get/42.htm".
        Http.get(this, Contonts.BASE_URL + "/api/ec/site/v1//taxUploadLists/get/" + id + ".htm", new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    // Only statusCode "200" parses the body. Any other code toasts the server's
                    // msg and leaves bean unchanged, so refreshView runs only if bean is already
                    // set.
                    if ("200".equals(json.optString("statusCode"))) {
                        bean = JsonUtil.getObject(json.toString(), TaxDetailBean.class);
                    } else {
                        T.showToast(TaxListDetailActivity1.this, json.optString("msg"));
                    }
                    if (bean != null) {
                        refreshView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.showToast(TaxListDetailActivity1.this, "获取信息失败");
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                // Prefixing "" turns a null msg into the text "null" rather than failing.
                T.showToast(TaxListDetailActivity1.this, "" + msg);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void refreshView() {
        ll_main.setVisibility(View.VISIBLE);
        // Reads the nested record before its parent. Both come from the same getTaxUploadListPo,
        // so a null there throws and is caught by the caller's handler.
        taxUploadPo = bean.getTaxUploadListPo().getTaxUploadPo();
        taxUploadListPo = bean.getTaxUploadListPo();
        // Each helper checks its own records for null, and the call order fixes the order of
        // sections as they fill.
        initInfoDate();
        initErrorMsg();
        initInfoDateB();
        initInfoDateD();
        initPhotos();
    }
}
