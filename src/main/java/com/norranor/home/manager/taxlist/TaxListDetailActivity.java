/*
 * Shows one tax form: an optional service header from the intent, then person, goods, shop and
 * photo sections loaded from the server. initView fills the header when the caller sent a list
 * bean, shows a loading dialog and calls getContent with the intent's id. A successful reply with
 * statusCode "200" is parsed into bean, and refreshView then copies its two nested objects into
 * fields. The init methods read those fields and append one InfoTaxItemVeiw row per value to the
 * matching container. ll_main stays hidden until refreshView runs.
 */
package com.norranor.home.manager.taxlist;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.base.ImgClickLitener;
import com.norranor.core.bean.ServiceListBean;
import com.norranor.core.bean.TaxDetailBean;
import com.norranor.core.bean.TaxUploadListPoBean;
import com.norranor.core.bean.TaxUploadPoBean;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.DialogUtil;
import com.norranor.core.util.GlideUtils;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.util.T;
import com.norranor.core.view.InfoTaxItemVeiw;
import com.norranor.home.taxservice.TaxServiceMainActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import org.json.JSONObject;

public class TaxListDetailActivity extends BaseActivity {
    /**
     * The caller's identifier from the intent; only the value "ServiceListAdaper" turns on the
     * service header.
     */
    private String className;
    private String id;
    private ServiceListBean serviceListBean;
    /**
     * Set only by a reply whose statusCode is "200"; refreshView and initPhotos read it.
     */
    private TaxDetailBean bean;
    /**
     * The inner record reached through bean's list object. It is null until refreshView runs, and
     * the person, shop and goods methods check for that.
     */
    private TaxUploadPoBean taxUploadPo;
    private TaxUploadListPoBean taxUploadListPo;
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
    @Bind(R.id.ll_shop)
    LinearLayout llShop_part;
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
    /**
     * Created and shown in initView; only the two callbacks of getContent dismiss it.
     */
    private Dialog dialog;
    @Bind(R.id.btn_add_server)
    Button btn_add_server;

    @Override
    public int getContentViewId() {
        return R.layout.activity_service_list_detail;
    }

    @Override
    public void initView() {
        // Hidden first so the empty sections do not show before data arrives; refreshView makes it
        // visible.
        ll_main.setVisibility(View.GONE);
        setFullScreen();
        setLeftBack();
        setCenterTxt("税单详情");
        className = getIntent().getStringExtra("className");
        // For other callers the header, error block and add button keep the visibility the layout
        // gives them.
        if ("ServiceListAdaper".equals(className)) {
            llService.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);
            btn_add_server.setVisibility(View.GONE);
            serviceListBean = getIntent().getParcelableExtra("bean");
            if (serviceListBean != null) {
                tvService.setText(serviceListBean.getServerTypeName() + ":");
                tvServiceType.setText(serviceListBean.getServerName());
                // Only the three status codes create, handleing and complete change the label and
                // background. Any other value leaves the layout's default text.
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

                // Price goes to the gray view with a yuan sign and total price to the red view
                // with a euro sign. For example, price 100 shows as "￥100".
                tvPriceGray.setText("￥" + serviceListBean.getPrice());
                tvPriceRed.setText("€" + serviceListBean.getTotalPrice());

            }
        }
        id = getIntent().getStringExtra("id");
        dialog = DialogUtil.createLoadingDialog(this, "加载中...", true);
        dialog.show();
        // With an empty id no request is sent and the sections stay hidden.
        if (!CheckUtils.isEmpty(id)) {
            getContent(id);
        }


    }

    /**
     * The error text changes only when the server sent a non-empty message; otherwise the layout's
     * text remains.
     */
    private void initErrorMsg() {
        if (taxUploadListPo != null) {
            if (!CheckUtils.isEmpty(taxUploadListPo.getErrorMsg())) {
                tv_error.setText(taxUploadListPo.getErrorMsg());
            }
        }
    }

    /**
     * The name row joins family name and nick name with no separator, so "A" and "B" show as "AB".
     * An empty nick name gives an empty name row even when a family name exists.
     */
    public void initPersonInfo() {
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
            addPersonalPartInfo("国        籍:", taxUploadPo.getNationality());
            addPersonalPartInfo("邮        编:", taxUploadPo.getZipCode());
            addPersonalPartInfo("城        市:", taxUploadPo.getCity());
        }

    }

    public void initShopInfo() {
        if (taxUploadPo != null) {
            tvScanCode.setText(taxUploadPo.getBarCode());
            addShopPartInfo("国        家:", taxUploadPo.getStoreCountry());
            addShopPartInfo("商家名称:", taxUploadPo.getStoreName());
            addShopPartInfo("商家编号:", taxUploadPo.getStoreNo());
            addShopPartInfo("地        址:", taxUploadPo.getAddr());
        }
    }


    /**
     * Units are added as text: with price 10 and refund rate 12, the rows read "€10" and "12%".
     * Numeric getters are turned into strings by concatenation with a string.
     */
    public void initGoodsInfo() {
        if (taxUploadPo != null) {
            addGoodsPartInfo("品        名:", taxUploadPo.getProductName());
            addGoodsPartInfo("生产产地:", taxUploadPo.getProductWhere());
            addGoodsPartInfo("售货发票:", taxUploadPo.getNo());
            addGoodsPartInfo("单        价:", "€" + taxUploadPo.getPrice());
            addGoodsPartInfo("数        量:", taxUploadPo.getAmount() + "");
            addGoodsPartInfo("增值税金额:", taxUploadPo.getAddTax() + "€");
            addGoodsPartInfo("退税金额率:", taxUploadPo.getTaxRefundRate() + "%");
            addGoodsPartInfo("退税金额:", taxUploadPo.getRefundTax() + "€");
            addGoodsPartInfo("购物地点:", taxUploadPo.getProductWhere());
            addGoodsPartInfo("购物时间:", taxUploadPo.getCreateTime());
        }
    }

    /**
     * The taxUploadListPo check also guarantees bean is non-null here, because both are set
     * together in refreshView.
     */
    private void initPhotos() {
        if (taxUploadListPo != null) {
            showPhotos(this, bean.getTaxUploadListPo().getImageUrls(), ll_photos_1, ll_photos_2);
        }
    }

    /**
     * Photo slots: images 0 to 2 go into children 0 to 2 of the first row, and images 3 and 4 go
     * into the second row. For example, image 4 lands in child 1 of the second row. Each row
     * becomes visible only when it receives an image. A tap opens the image viewer. Shared by
     * TaxListDetailActivity1 to 4.
     */
    static void showPhotos(Activity activity, List<String> imageUrls, LinearLayout ll_photos_1, LinearLayout ll_photos_2) {
        imageUrls = removeNull(imageUrls);
        if (imageUrls != null && imageUrls.size() > 0) {
            ImageView img = null;
            for (int i = 0; i < imageUrls.size(); i++) {

                switch (i) {
                    case 0:
                    case 1:
                    case 2:
                        ll_photos_1.setVisibility(View.VISIBLE);
                        img = (ImageView) ll_photos_1.getChildAt(i);
                        break;
                    case 3:
                    case 4:
                        ll_photos_2.setVisibility(View.VISIBLE);
                        img = (ImageView) ll_photos_2.getChildAt(i - 3);
                        break;
                }
                img.setVisibility(View.VISIBLE);
                img.setOnClickListener(new ImgClickLitener(activity, imageUrls.get(i)));
                GlideUtils.getInstance().LoadContextBitmap(activity, Contonts.BASE_IMG_URL + imageUrls.get(i), img, R.mipmap.def, R.mipmap.def, GlideUtils.LOAD_BITMAP);
            }
        }

    }

    /**
     * Removes empty or null entries in place and returns the same list. Stepping i back after each
     * removal checks the element that moved into slot i, so two empty entries in a row are both
     * dropped.
     */
    private static List<String> removeNull(List<String> list) {
        if (list == null || list.size() == 0) {
            return list;
        }
        for (int i = 0; i < list.size(); i++) {
            if (CheckUtils.isEmpty(list.get(i))) {
                list.remove(i);
                i--;
            }
        }

        return list;
    }

    /**
     * Each call appends a new row, so rows appear in call order. Calling this again adds rows
     * instead of replacing them.
     */
    public void addGoodsPartInfo(String title, String info) {
        InfoTaxItemVeiw item = new InfoTaxItemVeiw(this);
        item.setTitleWithInfo(title, info);
        llGoods_part.addView(item);
    }

    public void addShopPartInfo(String title, String info) {
        InfoTaxItemVeiw item = new InfoTaxItemVeiw(this);
        item.setTitleWithInfo(title, info);
        llShop_part.addView(item);
    }

    public void addPersonalPartInfo(String title, String info) {
        InfoTaxItemVeiw item = new InfoTaxItemVeiw(this);
        item.setTitleWithInfo(title, info);
        llPersonal_part.addView(item);
    }

    /**
     * Loads the form by id. In both callbacks the loading dialog is dismissed after the reply is
     * handled.
     */
    public void getContent(String id) {
        Http.get(this, Contonts.BASE_URL + "/api/ec/site/v1//taxUploadLists/get/" + id + ".htm", new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    // On any other status the server's msg is shown, and bean keeps whatever value
                    // it had before.
                    if ("200".equals(json.optString("statusCode"))) {
                        bean = JsonUtil.getObject(json.toString(), TaxDetailBean.class);
                    } else {
                        T.showToast(TaxListDetailActivity.this, json.optString("msg"));
                    }

                    if (bean != null) {
                        refreshView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.showToast(TaxListDetailActivity.this, "获取信息失败");

                }
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                // The empty-string prefix turns a null message into the text "null" instead of
                // passing null to the toast.
                T.showToast(TaxListDetailActivity.this, "" + msg);
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
    }

    @OnClick({R.id.btn_add_server})
    public void btn_add_serverClick(View view) {
        // Opens the tax service screen through the base class's class-based start method; this
        // activity stays on the back stack.
        startActivity(TaxServiceMainActivity.class);
    }

    /**
     * Both fields are assigned before the init calls because each of those methods reads them. The
     * sections are appended to and never cleared, so a second call would add a duplicate set of
     * rows.
     */
    private void refreshView() {
        ll_main.setVisibility(View.VISIBLE);
        taxUploadPo = bean.getTaxUploadListPo().getTaxUploadPo();
        taxUploadListPo = bean.getTaxUploadListPo();
        initErrorMsg();
        initPersonInfo();
        initGoodsInfo();
        initShopInfo();
        initPhotos();
    }
}
