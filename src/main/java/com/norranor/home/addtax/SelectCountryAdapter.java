/*
 * Shows address beans as list rows, each with a trimmed name and a selection image driven by the
 * bean's select flag. Clicking a row toggles that flag through a per-row listener, with the
 * running total kept in the shared count field and capped at 15. The count starts at zero, so
 * resetCount should run after beans arrive pre-selected; otherwise the cap is checked against too
 * low a number. getSelectIds and getSelectNames read the same flags to build a comma-joined id
 * string and a short name preview.
 */
package com.norranor.home.addtax;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norranor.R;
import com.norranor.core.base.BaseGenericAdapter;
import com.norranor.core.bean.AddressBean;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.DialogUtil;

import java.util.List;

public class SelectCountryAdapter extends BaseGenericAdapter<AddressBean>{
    /**
     * Number of beans this adapter believes are selected; clicks adjust it by one, and resetCount
     * rebuilds it from the list.
     */
    private int count = 0;
    public SelectCountryAdapter(Context context, List<AddressBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        AddressBean bean = list.get(position);
        ViewHolder vHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_select_country,null);
            vHolder = new ViewHolder(convertView);
            convertView.setTag(vHolder);
        }else {
            vHolder = (ViewHolder)convertView.getTag();
        }

        // A new listener is set on every bind because a recycled row view may now show a different
        // position.
        convertView.setOnClickListener(new ViewClick(position));
        // Null beans and blank names both show empty text, so a recycled row never keeps the
        // previous row's name.
        if (bean != null && !TextUtils.isEmpty(bean.getName())) {
            vHolder.tv_name.setText(bean.getName().trim());
        }else {
            vHolder.tv_name.setText("");
        }

        if (bean != null && bean.isSelect()){
            vHolder.img_select.setSelected(true);
        }else {
            vHolder.img_select.setSelected(false);
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_name) TextView tv_name;
        @Bind(R.id.img_select) ImageView img_select;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    class ViewClick implements View.OnClickListener {
        private int positon;
        private AddressBean bean;
        public ViewClick(int positon) {
            this.positon = positon;
            // The bean is captured once, so the listener keeps toggling this bean even if the list
            // changes later.
            this.bean = list.get(positon);
        }
        @Override
        public void onClick(View v) {
            boolean select = bean.isSelect();
            if (select){
                bean.setSelect(false);
                count--;
            }else {
                // 已选15个时不再允许选择
                if (count >= 15) {
                    DialogUtil.showDialog(context,false,null,"主要途径国家上限只能为15个哦!",null,"确定",null);
                    return;
                } else {
                    bean.setSelect(true);
                    count++;
                }
            }
            // Rebinds every visible row so the selection image follows the new flag.
            notifyDataSetChanged();
        }
    }

    /**
     * 重置选中数量
     */
    public int resetCount(){
        // Counts from zero over the whole list, so calling it repeatedly gives the same result.
        count = 0;
        for (AddressBean bean : list) {
            if (bean.isSelect()){
                count++;
            }
        }
        return count;
    }

    /**
     * 获取选择地址的Id
     */
    public String getSelectIds(){
        StringBuffer ids = new StringBuffer();
        for (AddressBean addressBean : list) {
            if (addressBean.isSelect()){
                ids.append(addressBean.getId()+",");
            }
        }
        // Each id was appended with a trailing comma, so the last character is cut. Ids 3 and 7
        // give "3,7," and then "3,7". With nothing selected the result is "".
        String idsStr = ids.toString().trim();
        if (CheckUtils.isEmpty(idsStr)){
            idsStr = "";
        }else {
            idsStr = idsStr.substring(0,idsStr.length()-1);
        }
        return idsStr;
    }

    /**
     * 获取地址的所有Name
     */
    public String getSelectNames(){
        StringBuffer names = new StringBuffer();
        int i = 0;
        for (AddressBean addressBean : list) {
            if (addressBean.isSelect()){
                i++;
                // Only the first three selected names are kept, each followed by a tab. The fourth
                // adds "..." and ends the loop, so A, B, C, D, E give "A\tB\tC\t...".
                if (i == 4){
                    names.append("...");
                    break;
                }
                names.append(addressBean.getName().trim()+"\t" );
            }
        }
        return names.toString();
    }
}
