/*
 * Shows the details of one uploaded tax form: the store and scan code, any error message, a goods
 * section, a personal section and photos. initView may fill a service header from a parcelable
 * sent by the caller, then shows a loading dialog and fetches the record whose id came in the
 * intent. Once the response parses, refreshView copies the two nested records into fields and
 * fills each section from them. The goods and personal rows are InfoTaxItemVeiw views that are
 * appended at runtime.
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

public class TaxListDetailActivity4 extends BaseActivity {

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
    private ServiceListBean serviceListBean;
    @Bind(R.id.ll_error)
    LinearLayout ll_error;
    @Bind(R.id.tv_error)
    TextView tv_error;
    private TaxUploadListPoBean taxUploadListPo;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    /**
     * 下半部分 B
     */
    @Bind(R.id.ll_goods)
    AutoLinearLayout llGoods_part;

    @Bind(R.id.tv_shop)
    TextView tvShop;
    /**
     * 下半部分 D
     */
    @Bind(R.id.ll_personal)
    AutoLinearLayout llPersonal_part;

    @Bind(R.id.tv_scanCode)
    TextView tvScanCode;

    //图片的父容器
    @Bind(R.id.ll_photos_1)
    LinearLayout ll_photos_1;
    @Bind(R.id.ll_photos_2)
    LinearLayout ll_photos_2;

    private TaxUploadPoBean taxUploadPo;
    private Dialog dialog;
    private String id;

    @Bind(R.id.btn_add_server)
    Button btn_add_server;
    private String className;
    @Override
    public int getContentViewId() {
        return R.layout.activity_service_list_detail_4;
    }

    @Override
    public void initView() {
        // Stays hidden until refreshView shows it, so the unfilled sections are not visible while
        // loading.
        ll_main.setVisibility(View.GONE);
        setFullScreen();
        setLeftBack();
        setCenterTxt("税单详情");

        className = getIntent().getStringExtra("className");
        // The service header is filled only when the caller passed className ServiceListAdaper.
        // This branch also hides the error block and the add-service button.
        if ("ServiceListAdaper".equals(className)) {
            llService.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
            btn_add_server.setVisibility(View.GONE);
            serviceListBean = getIntent().getParcelableExtra("bean");

            if (serviceListBean != null) {
                tvService.setText(serviceListBean.getServerTypeName() + ":");
                tvServiceType.setText(serviceListBean.getServerName());
                // Maps the status to a label and background: create to awaiting payment, handleing
                // to processing, complete to completed. Any other status leaves tvState unchanged.
                if (!CheckUtils.isEmpty(serviceListBean.getStatus())) {
                    if (serviceListBean.getStatus().equals("create")) {
                        tvState.setText("待付款");
                        tvState.setBackgroundResource(R.drawable.shape_btn_selector_type4);
                    } else if (serviceListBean.getStatus().equals("handleing")) {
                        tvState.setText("处理中");
                        tvState.setBackgroundResource(R.drawable.shape_btn_selector_type3);
                    } else if (serviceListBean.getStatus().equals("complete")) {
                        tvState.setText("已完成");
                        tvState.setBackgroundResource(R.drawable.shape_btn_selector_type2);
                    }
                }
                tvPriceGray.setText("￥" + serviceListBean.getPrice());
                tvPriceRed.setText("€" + serviceListBean.getTotalPrice());

            }
        }


        id = getIntent().getStringExtra("id");

        dialog = DialogUtil.createLoadingDialog(this, "加载中...", true);
        dialog.show();

        if (!CheckUtils.isEmpty(id)) {
            getContent(id);

        }

    }


    /**
     * 初始化商店 扫单号
     */
    private void initInfoDate() {
        if (taxUploadPo != null) {
            tvShop.setText(taxUploadPo.getStoreCountry());
            tvScanCode.setText(taxUploadPo.getBarCode());
        }
    }

    /**
     * 初始化错误信息
     */
    private void initErrorMsg() {
        // The error text is set only when it is non-empty. The visibility of ll_error is not
        // changed here.
        if (taxUploadListPo != null && !CheckUtils.isEmpty(taxUploadListPo.getErrorMsg())) {
            tv_error.setText(taxUploadListPo.getErrorMsg());
        }
    }

    /**
     * 初始化收据数据
     * B
     */

    public void initInfoDateB() {
        // Appends eight rows in a fixed order. Rows are added rather than replaced, so a second
        // call would list each row twice; it runs once per successful load.
        if (taxUploadPo != null) {
            addGoodsPartInfo("品        名:", taxUploadPo.getProductName());
            addGoodsPartInfo("产地生产:", taxUploadPo.getProductWhere());
            addGoodsPartInfo("售货发票:", taxUploadPo.getNo());
            addGoodsPartInfo("单        价:", "€" + taxUploadPo.getPrice());
            addGoodsPartInfo("数        量:", "" + taxUploadPo.getAmount());
            addGoodsPartInfo("增值税金额:", taxUploadPo.getAddTax() + "€");
            addGoodsPartInfo("退税金额率:", taxUploadPo.getTaxRefundRate() + "%");
            addGoodsPartInfo("退税金额:", taxUploadPo.getRefundTax() + "€");
        }

    }

    /**
     * 初始化数据 D
     */

    public void initInfoDateD() {
        if (taxUploadListPo != null) {
            // Name rule: the family name is followed directly by the nick name with no space, for
            // example Li and Wei give LiWei. With no family name, only the nick name shows. With
            // no nick name, the row is blank even when a family name exists.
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

        // The passport row comes from the outer record, while the birthday, nationality, zip code
        // and city rows come from the inner one, so each group is skipped on its own when its
        // record is null.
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

    /**
     * 初始化图片群
     */
    private void initPhotos() {
        if (taxUploadListPo != null) {
            // Passes the image URLs and both photo containers to the static showPhotos on
            // TaxListDetailActivity.
            TaxListDetailActivity.showPhotos(this, taxUploadListPo.getImageUrls(), ll_photos_1, ll_photos_2);
        }
    }

    /**
     * 给底部Goods依次加数据
     */
    public void addGoodsPartInfo(String title, String info) {

        // Each call creates a new row view, so the container grows with every call.
        // addPersonalPartInfo works the same way on the personal container.
        InfoTaxItemVeiw item = new InfoTaxItemVeiw(this);
        item.setTitleWithInfo(title, info);
        llGoods_part.addView(item);
    }

    /**
     * 给底部Personal依次加数据
     */
    public void addPersonalPartInfo(String title, String info) {

        InfoTaxItemVeiw item = new InfoTaxItemVeiw(this);
        item.setTitleWithInfo(title, info);
        llPersonal_part.addView(item);
    }

    @OnClick(R.id.btn_add_server)
    public void btn_add_serverClick(View view) {
        startActivity(TaxServiceMainActivity.class);
    }
    private TaxDetailBean bean;

    public void getContent(String id) {

        // Builds the record URL by appending the id and .htm; for example, id 42 ends the path in
        // taxUploadLists/get/42.htm.
        Http.get(this, Contonts.BASE_URL + "/api/ec/site/v1/" + "/taxUploadLists/get/" + id + ".htm", new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    // optString also turns a numeric status code into text, and a missing key
                    // gives an empty string, which does not match 200.
                    if ("200".equals(json.optString("statusCode"))) {
                        bean = JsonUtil.getObject(json.toString(), TaxDetailBean.class);
                    } else {
                        T.showToast(TaxListDetailActivity4.this, json.optString("msg"));
                    }
                    if (bean != null) {
                        refreshView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.showToast(TaxListDetailActivity4.this, "获取信息失败");
                }
                // The dismissal sits after the try, so the dialog closes on success, on an error
                // status and on an exception alike.
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                // Appending an empty string turns a null message into the text null before it is
                // shown.
                T.showToast(TaxListDetailActivity4.this, msg + "");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

        });
    }

    private void refreshView() {
        ll_main.setVisibility(View.VISIBLE);
        // The inner record is taken from the outer one, and both fields are set before any init
        // method reads them. A null outer record throws here and is caught in onDataSuccess.
        taxUploadPo = bean.getTaxUploadListPo().getTaxUploadPo();
        taxUploadListPo = bean.getTaxUploadListPo();

        initInfoDate();
        initErrorMsg();
        initInfoDateB();
        initInfoDateD();
        initPhotos();
    }

}
