/*
 * Shows one tax receipt's details. initView hides the main content, shows a loading dialog, fills
 * a service header from a Parcelable extra when the caller is the list adapter, and requests the
 * receipt by id. When the reply has status code "200", it is parsed into a TaxDetailBean, and
 * refreshView reveals the content. It stores the two nested upload objects that every section
 * reads, then fills the barcode, error text, personal rows, goods rows and photos. Both request
 * callbacks dismiss the loading dialog.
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

/**
 * Section A (personal data) and section B (goods data) are built at run time by appending item
 * views to llA_part and llB_part.
 */
public class TaxListDetailActivity2 extends BaseActivity {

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
    @Bind(R.id.ll_a)
    AutoLinearLayout llA_part;
    @Bind(R.id.ll_b)
    AutoLinearLayout llB_part;
    @Bind(R.id.tv_scanCode)
    TextView tvScanCode;
    @Bind(R.id.ll_photos_1)
    LinearLayout ll_photos_1;
    @Bind(R.id.ll_photos_2)
    LinearLayout ll_photos_2;
    @Bind(R.id.btn_add_server)
    Button btn_add_server;

    /**
     * Created and shown in initView; closed only by the request callbacks.
     */
    private Dialog dialog;
    /**
     * Receipt id from the intent, used as the last path segment of the detail URL.
     */
    private String id;
    private String className;
    private ServiceListBean serviceListBean;
    /**
     * Assigned only by a "200" reply, so on a first load with any other status it stays null and
     * refreshView is skipped.
     */
    private TaxDetailBean bean;
    /**
     * Set in refreshView; the section methods and initScanCote read it and skip their work while
     * it is null.
     */
    private TaxUploadPoBean taxUploadPo;
    private TaxUploadListPoBean taxUploadListPo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_service_list_detail_2;
    }

    @Override
    public void initView() {
        // Kept hidden until a parsed reply arrives; refreshView is the only place that shows it.
        ll_main.setVisibility(View.GONE);
        setFullScreen();
        setLeftBack();
        setCenterTxt("税单详情");
        id = getIntent().getStringExtra("id");
        dialog=DialogUtil.createLoadingDialog(this, "加载中...", true);
        dialog.show();

        //适配器来的
        className=getIntent().getStringExtra("className");
        // Only this caller gets the service header, with the error area and add button hidden;
        // other callers keep the layout's default visibility.
        if("ServiceListAdaper".equals(className)){
            llService.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
            btn_add_server.setVisibility(View.GONE);

            serviceListBean=getIntent().getParcelableExtra("bean");

            if(serviceListBean!=null) {
                tvService.setText(serviceListBean.getServerTypeName() + ":");
                tvServiceType.setText(serviceListBean.getServerName());

                //按状态切换显示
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
                // The plain price is shown in gray with a ￥ prefix, and the total is shown in red
                // with a € prefix.
                tvPriceGray.setText("￥" + serviceListBean.getPrice());
                tvPriceRed.setText("€" + serviceListBean.getTotalPrice());
            }
        }

        // With no id, no request is made.
        if(!CheckUtils.isEmpty(id)){
            getContent(id);
        }
    }

    //数据加载方法
    //初始化ErrorMsg
    private void initErrorMsg(){

        // An empty or missing message leaves tv_error with its layout text.
        if(taxUploadListPo !=null) {
            if(!CheckUtils.isEmpty(taxUploadListPo.getErrorMsg())){
                tv_error.setText(taxUploadListPo.getErrorMsg());
            }
        }

    }

    //初始化信息-A
    public void initInfoDateA(){

        // The name row joins family name and nickname with no separator, e.g. "Li" and "Ming" give
        // "LiMing"; an empty nickname gives an empty row even when a family name exists.
        if(taxUploadListPo !=null) {
            if (!CheckUtils.isEmpty(taxUploadListPo.getNickName())) {
                if(CheckUtils.isEmpty(taxUploadListPo.getFamilyName())) {
                    addApartInfo("姓        名:", taxUploadListPo.getNickName());
                }else{
                    addApartInfo("姓        名:", taxUploadListPo.getFamilyName()+taxUploadListPo.getNickName());
                }
            } else {
                addApartInfo("姓        名:", "");
            }
        }

        if(taxUploadListPo !=null)
        addApartInfo("护  照  号:", taxUploadListPo.getPassportNo());

        // Birthday, nationality, zip code and city come from the nested upload object, not the
        // list object.
        if(taxUploadPo !=null) {
            addApartInfo("出生日期:", taxUploadPo.getBirthday());
            addApartInfo("国家国籍:", taxUploadPo.getNationality());
            addApartInfo("邮        编:", taxUploadPo.getZipCode());
            addApartInfo("城        市:", taxUploadPo.getCity());
        }
    }

    //初始化商品信息-B
    public void initInfoDateB(){

        // Currency and percent signs are added here: a price of 12.5 shows as "€12.5", and a
        // refund rate of 12 shows as "12%".
        if(taxUploadPo !=null) {
            addBpartInfo("品        名:", taxUploadPo.getProductName());
            addBpartInfo("产地生产:", taxUploadPo.getProductWhere());
            addBpartInfo("售货发票:", taxUploadPo.getNo());
            addBpartInfo("单        价:", "€"+taxUploadPo.getPrice());
            addBpartInfo("数        量:", ""+taxUploadPo.getAmount());
            addBpartInfo("增值税金额:", taxUploadPo.getAddTax()+"€");
            addBpartInfo("退税金额率:", taxUploadPo.getTaxRefundRate()+"%");
            addBpartInfo("退税金额:", taxUploadPo.getRefundTax()+"€");
        }
    }


    /**
     * 添加A部分条目
     * @param title
     * @param info
     */
    public void addApartInfo(String title,String info){
        // Each call appends a new row and nothing removes rows, so a second refresh would list
        // every entry twice.
        InfoTaxItemVeiw item = new InfoTaxItemVeiw(this);
        item.setTitleWithInfo(title,info);
        llA_part.addView(item);
    }

    /**
     * 添加B部分条目
     * @param title
     * @param info
     */
    public void addBpartInfo(String title,String info){
        InfoTaxItemVeiw item = new InfoTaxItemVeiw(this);
        item.setTitleWithInfo(title,info);
        llB_part.addView(item);
    }

    @OnClick(R.id.btn_add_server) public void btn_add_serverClick(View view){
        // Opens the tax service screen through the base activity's helper.
        startActivity(TaxServiceMainActivity.class);
    }

    /**
     * 获取服务详情内容
     */
    public void getContent(String id) {

        // Request path is BASE_URL plus the fixed segment, the id and ".htm", e.g. id "42" ends in
        // "/get/42.htm".
        Http.get(this, Contonts.BASE_URL + "/api/ec/site/v1//taxUploadLists/get/" + id + ".htm", new JsonObjCallBack<JSONObject>() {

            @Override
            public void onDataSuccess(JSONObject json) {
                try {

                    // Status is compared as a string, so a reply without statusCode counts as an
                    // error and its msg is toasted.
                    if ("200".equals(json.optString("statusCode"))) {
                        bean = JsonUtil.getObject(json.toString(), TaxDetailBean.class);

                    } else {
                        T.showToast(TaxListDetailActivity2.this, json.optString("msg"));
                    }
                    if (bean != null) {
                        refreshView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.showToast(TaxListDetailActivity2.this, "获取信息失败");
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onDataFailure(String msg) {
                // Shows the failure text; the prefix "" turns a null message into the text "null"
                // rather than failing.
                super.onDataFailure(msg);
                T.showToast(TaxListDetailActivity2.this, "" + msg);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void initScanCote(){

        if(taxUploadPo !=null) {
            tvScanCode.setText(taxUploadPo.getBarCode());
        }
    }

    private void initPhotos(){
        if (taxUploadListPo != null) {
            // Photo rendering is shared with TaxListDetailActivity through its static helper,
            // which receives both photo containers.
            TaxListDetailActivity.showPhotos(this, taxUploadListPo.getImageUrls(), ll_photos_1, ll_photos_2);
        }
    }

    private void refreshView(){
        ll_main.setVisibility(View.VISIBLE);
        // The nested upload object is read through the list object, and both fields must be set
        // before the init calls below, since each of them reads only these fields.
        taxUploadPo=bean.getTaxUploadListPo().getTaxUploadPo();
        taxUploadListPo=bean.getTaxUploadListPo();
        initScanCote();
        initErrorMsg();
        initInfoDateA();
        initInfoDateB();
        initPhotos();
    }
}
