/*
 * Turns each ToolsBean into a menu row and decides what a tap on that row opens. The decision is
 * made by matching the row's title text. Some entries need a joined group, meaning App.groupId is
 * neither empty nor "00000000". Without one, those entries show a toast instead of opening a
 * screen, and "我的打折信息" asks for a different content type.
 */
package com.norranor.home.tools;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norranor.R;
import com.norranor.core.App;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.T;
import com.norranor.home.addtax.AddTaxMainActivity;

import java.util.List;

public class ToolsItemAdapter extends RecyclerView.Adapter<ToolsItemAdapter.ViewHolder> {

    /**
     * Looks up the row's views once when a row is inflated, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_info;
        public ImageView img_icon;
        public View ll_item;


        public ViewHolder(View itemView) {
            super(itemView);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            ll_item = itemView.findViewById(R.id. ll_item);

        }
    }

    private Context context;
    private List<ToolsBean> list;
    /**
     * Keeps the caller's list itself. Later changes to it are seen here, but the RecyclerView only
     * redraws once it is notified.
     */
    public ToolsItemAdapter(Context context, List<ToolsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tools_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ToolsBean bean = list.get(position);
        holder.img_icon.setImageResource(bean.getIcon());
        holder.tv_title.setText(bean.getTitle());
        holder.tv_info.setText(bean.getInfo());
        // A new listener is made on each bind, because recycled rows show different positions.
        holder.ll_item.setOnClickListener(new ViewClick(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The title is read once, when the listener is made. Clicks then act on that title until the
     * row is bound again.
     */
    class ViewClick implements View.OnClickListener {

        private String item = "";
        private int position;
        public ViewClick(int position) {
            this.position = position;

            // Trimming lets a title with stray spaces still match, for example " 税单词典 " matches
            // "税单词典". A null title would throw here, while binding.
            item= list.get(position).getTitle().trim();

        }

        @Override
        public void onClick(View v) {
            // One Intent aimed at ToolsWebViewActivity serves most branches. Only the template
            // branch retargets it.
            Intent intent =new Intent();
            intent.setClass(context,ToolsWebViewActivity.class);
            if (item.equals("综合退税指南")) {
                intent.putExtra("title","综合退税指南 ");
                intent.putExtra("type","comprehensiveTaxRefundGuide");
                context.startActivity(intent);
            }
            else if (item.equals("我的打折信息")) {
                intent.putExtra("title","我的打折信息 ");
                // Example: a groupId of "00000000" sends "freeInformation", and any other
                // non-empty id sends "teamDiscountInformation".
                if (CheckUtils.isEmpty(App.groupId) || App.groupId.equals("00000000")) {
                    intent.putExtra("type","freeInformation");
                }else {
                    intent.putExtra("type","teamDiscountInformation");
                }
                context.startActivity(intent);
            }
            else if (item.equals("离境机场退税指导")) {
                // Guide, tips, template and dictionary all use this same group check and toast
                // before opening anything.
                if (CheckUtils.isEmpty(App.groupId) || App.groupId.equals("00000000")) {
                    T.showToast(context, "您未加入任何旅游团队!");
                } else {
                    intent.putExtra("title","离境机场退税指导 ");
                    intent.putExtra("type","leaveGuide");
                    context.startActivity(intent);
                }
            }
            else if (item.equals("本团退税提示")) {
                if (CheckUtils.isEmpty(App.groupId) || App.groupId.equals("00000000")) {
                    T.showToast(context, "您未加入任何旅游团队!");
                } else {
                    intent.putExtra("title","本团退税提示 ");
                    intent.putExtra("type","groupTaxRefundTip");
                    context.startActivity(intent);
                }
            }
            else if (item.equals("退税计算器")) {
                // The calculator opens without a group check.
                context.startActivity(new Intent(context, CalculatorActivity.class));
            }
            else if (item.equals("个人退税模板")) {
                if (CheckUtils.isEmpty(App.groupId) || App.groupId.equals("00000000")) {
                    T.showToast(context, "您未加入任何旅游团队!");
                } else {
                    // setClass replaces the web-view target. The "className" extra passes this
                    // adapter's name to AddTaxMainActivity.
                    intent.setClass(context,AddTaxMainActivity.class);
                    intent.putExtra("className","ToolsItemAdapter");
                    context.startActivity(intent);
                }
            }
            else if (item.equals("税单服务介绍")) {
                // The service list opens without a group check, and its own screen fetches its
                // data.
                context.startActivity(new Intent(context, TaxServiceActivity.class));
            }
            else if (item.equals("税单词典")) {
                if (CheckUtils.isEmpty(App.groupId) || App.groupId.equals("00000000")) {
                    T.showToast(context, "您未加入任何旅游团队!");
                } else {
                    intent.putExtra("title","税单词典 ");
                    intent.putExtra("type","taxRefundDictionary");
                    context.startActivity(intent);
                }
            }
        }
    }


}
