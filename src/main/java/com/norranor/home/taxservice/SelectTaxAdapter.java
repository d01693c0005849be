/*
 * Lists tax records as selectable rows and keeps a running total for the chosen ones. getView
 * fills each recycled row from a TaxListBean: avatar, name, passport number, description, time and
 * up to three photos. Tapping a row's select icon flips that bean's select flag and recounts every
 * selected bean into count and selectIds. It then sets totalMoney to the per-record money times
 * count, writes it into the given price TextView and redraws the list. The owning screen reads the
 * results through getGoodCount, getSelectIds and getTotalMoney.
 */
package com.norranor.home.taxservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseGenericAdapter;
import com.norranor.core.bean.TaxListBean;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择税单适配器
 */
public class SelectTaxAdapter extends BaseGenericAdapter<TaxListBean> {
    /**
     * count, selectIds and totalMoney are rebuilt only on a tap, e.g. before the first tap they
     * read 0, empty and 0.0 even if beans arrive already selected.
     */
    private int count=0;//选择数量
    private List<String> selectIds=new ArrayList<>();//选择id
    private double totalMoney=0.00;//总额
    /**
     * May be null; the total is then kept only in totalMoney.
     */
    private TextView tvPrice;

    /**
     * Price of a single record, since every selected record adds the same amount.
     */
    private double money;

    public SelectTaxAdapter(Context context, List list, TextView price,double money) {
        super(context, list);
        this.tvPrice=price;
        this.money=money;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaxListBean bean = list.get(position);
        SelectTaxAdapter.ViewHolder vHolder = null;
        if (convertView == null) {
            // A new row gets its holder once and stores it as the tag, and later reuses fetch it
            // back through getTag.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_select_tax, null);
            vHolder = new SelectTaxAdapter.ViewHolder(convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (SelectTaxAdapter.ViewHolder) convertView.getTag();
        }
        // The else branch sets the default icon so that a recycled row does not keep the previous
        // record's avatar.
        if (bean != null && !CheckUtils.isEmpty(bean.getProfix())) {
            GlideUtils.getInstance().LoadContextCircleBitmap(context, Contonts.BASE_IMG_URL + bean.getProfix(), vHolder.imgIcon);
        } else {
            vHolder.imgIcon.setImageResource(R.mipmap.user_icon);
        }

        // The name is familyName followed by nickName, or nickName alone when familyName is empty,
        // e.g. A and B give AB; an empty nickName shows no name at all.
        if (bean != null && !CheckUtils.isEmpty(bean.getNickName())) {
            if(CheckUtils.isEmpty(bean.getFamilyName())){
                if(CheckUtils.isEmpty(bean.getFamilyName())){
                    vHolder.tvName.setText(bean.getNickName());
                }else{
                    vHolder.tvName.setText(bean.getFamilyName()+bean.getNickName());
                }
            }else{
                vHolder.tvName.setText(bean.getFamilyName()+bean.getNickName());
            }

        } else {
            vHolder.tvName.setText("");
        }

        // Each text field is set to empty when its value is missing, so a recycled row does not
        // keep old text.
        if (bean != null && !CheckUtils.isEmpty(bean.getPassportNo())) {
            vHolder.tvPassportNo.setText(bean.getPassportNo());
        } else {
            vHolder.tvPassportNo.setText("");
        }

        if (bean != null && !CheckUtils.isEmpty(bean.getDesc())) {
            vHolder.tvDesc.setText(bean.getDesc());
        } else {
            vHolder.tvDesc.setText("");
        }

        if (bean != null && !CheckUtils.isEmpty(bean.getCreateTime())) {
            vHolder.tvTime.setText(bean.getCreateTime());
        } else {
            vHolder.tvTime.setText("");
        }

        // Only the first three URLs are shown. Slots without a URL become INVISIBLE so the row
        // keeps its layout, while a record with no images hides all three with GONE.
        if (bean != null && bean.getImageUrls() != null && bean.getImageUrls().size() > 0) {
            String url;
            for (int i = 0; i < bean.getImageUrls().size(); i++) {
                url = bean.getImageUrls().get(i);
                if (i == 0) {
                    vHolder.photo1.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().LoadContextBitmap(context,
                            Contonts.BASE_IMG_URL + url, vHolder.photo1,
                            R.mipmap.def, R.mipmap.def, GlideUtils.LOAD_BITMAP);
                } else if (i == 1) {
                    vHolder.photo2.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().LoadContextBitmap(context,
                            Contonts.BASE_IMG_URL + url, vHolder.photo2,
                            R.mipmap.def, R.mipmap.def, GlideUtils.LOAD_BITMAP);
                } else if (i == 2) {
                    vHolder.photo3.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().LoadContextBitmap(context,
                            Contonts.BASE_IMG_URL + url, vHolder.photo3,
                            R.mipmap.def, R.mipmap.def, GlideUtils.LOAD_BITMAP);
                }
            }
            // With 2 URLs the loop shows photo1 and photo2 and photo3 is hidden here; with 3 or
            // more URLs nothing needs hiding.
            if (bean.getImageUrls().size() == 1) {
                vHolder.photo2.setVisibility(View.INVISIBLE);
                vHolder.photo3.setVisibility(View.INVISIBLE);
            } else if (bean.getImageUrls().size() == 2) {
                vHolder.photo3.setVisibility(View.INVISIBLE);
            }
        } else {
            vHolder.photo1.setVisibility(View.GONE);
            vHolder.photo2.setVisibility(View.GONE);
            vHolder.photo3.setVisibility(View.GONE);
        }

        // A new listener on each call captures this position's bean, so a recycled row always
        // toggles the record it currently shows.
        vHolder.imgSelect.setOnClickListener(new SelectTaxAdapter.ViewClick(position));
        // Here bean must be non-null, unlike the checked cases above.
        if (bean.isSelect()) {
            vHolder.imgSelect.setSelected(true);
        } else {
            vHolder.imgSelect.setSelected(false);
        }


        return convertView;
    }

    /**
     * 获取选择数量
     * @return
     */
    public int getGoodCount(){
        return count;
    }

    /**
     * 获取要支付id
     * @return
     */
    public List<String> getSelectIds() {
        return selectIds;
    }

    /**
     * 获取总额
     * @return
     */
    public double getTotalMoney() {
        return totalMoney;
    }

    /**
     * Keeps the bean looked up at construction, so a click acts on that record object.
     */
    class ViewClick implements View.OnClickListener {
        private int position;
        TaxListBean bean;
        public ViewClick(int position) {
            this.position = position;
            bean = list.get(position);
        }

        @Override
        public void onClick(View v) {
            bean.setSelect(!bean.isSelect());

            // The totals are recomputed over the whole list rather than adjusted by one, so they
            // always match the select flags.
            count=0;
            selectIds.clear();
            totalMoney=0.00;
            for(TaxListBean item:list){
                if(item.isSelect()){
                    count++;
                    selectIds.add(item.getId());
                }
            }

            // e.g. money 30.0 with 3 records selected gives totalMoney 90.0, shown as ￥90.0.
            totalMoney=money*count;
            if(tvPrice!=null){
                tvPrice.setText("￥"+totalMoney);
            }
            // The redraw makes getView refresh every row's select icon from the updated flags.
            notifyDataSetChanged();
        }
    }


    class ViewHolder {
        @Bind(R.id.img_select)
        ImageView imgSelect;

        @Bind(R.id.img_icon)
        ImageView imgIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_passportNo)
        TextView tvPassportNo;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.photo1)
        ImageView photo1;
        @Bind(R.id.photo2)
        ImageView photo2;
        @Bind(R.id.photo3)
        ImageView photo3;

        /**
         * Fills all nine view fields from the row view; getView then stores this holder as the
         * row's tag.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
