/*
 * Renders one order row for each ServiceListBean and turns taps on the row and its buttons into
 * screen launches. getView reuses a recycled row through the ViewHolder kept in its tag. It fills
 * the bean's fields, using placeholder text or hidden views where a value is missing, and shows
 * the action buttons that match the bean's status string. Each tap target gets a new ViewClick
 * holding the row position, which looks the bean up in the inherited list when it is built. The
 * list and context come from BaseGenericAdapter.
 */
package com.norranor.home.manager.taxservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseGenericAdapter;
import com.norranor.core.bean.ServiceListBean;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.GlideUtils;
import com.norranor.home.manager.taxlist.TaxListDetailActivity;
import com.norranor.home.taxservice.PayActivity;

import java.util.List;

public class ServiceListAdaper extends BaseGenericAdapter<ServiceListBean> {
    private int flag = 0;
    public ServiceListAdaper(int flag ,Context context, List list) {
        super(context, list);
        this.flag =flag;
    }

    /**
     * Every branch below sets both states of a view, text or blank and visible or gone. A recycled
     * row still carries the previous bean's values, so each one has to be overwritten.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder vHolder;
        // bean may be null here, and each block below checks for that before reading it.
        ServiceListBean bean = list.get(position);
        if (convertView == null) {
            // Inflating with a null parent means the XML root's layout parameters are not resolved
            // against the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_service_list, null);
            // The holder looks up its views once and is stored in the row's tag, so later reuse
            // skips the id lookups.
            vHolder = new ViewHolder(convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners are replaced on every call, not only on inflation, because a recycled row now
        // shows another position. Each new listener captures that position.
        vHolder.ll_detail.setOnClickListener(new ViewClick(position));
        vHolder.tvCancal.setOnClickListener(new ViewClick(position));
        vHolder.tvHandle.setOnClickListener(new ViewClick(position));
        vHolder.tvDel.setOnClickListener(new ViewClick(position));
        vHolder.tvComplete.setOnClickListener(new ViewClick(position));
        vHolder.tvPay.setOnClickListener(new ViewClick(position));
        vHolder.tvConfirm.setOnClickListener(new ViewClick(position));

        // An empty avatar path falls back to the bundled user icon. Otherwise the path is appended
        // to the image base URL and loaded as a circle.
        if (bean == null || CheckUtils.isEmpty(bean.getProfix())) {
            vHolder.imgIcon.setImageResource(R.mipmap.user_icon);
        } else {
            GlideUtils.getInstance().LoadContextCircleBitmap(context,Contonts.BASE_IMG_URL+bean.getProfix(),vHolder.imgIcon);
        }
        // A missing nickname blanks the name line even when a family name is present.
        if (bean == null || CheckUtils.isEmpty(bean.getNickName())) {
            vHolder.tvName.setText("");
        } else {
            // The family name is placed directly before the nickname with no separator. For
            // example, family "Ab" and nickname "Cd" give "AbCd".
            if(CheckUtils.isEmpty(bean.getFamilyName())){
                vHolder.tvName.setText(bean.getNickName());
            }else{
                vHolder.tvName.setText(bean.getFamilyName()+bean.getNickName());
            }
        }

        if (bean == null || CheckUtils.isEmpty(bean.getPassportNo())) {
            vHolder.tvPassportNo.setText("");
        } else {
            vHolder.tvPassportNo.setText(bean.getPassportNo());
        }
        if (bean == null || CheckUtils.isEmpty(bean.getCreateTime())) {
            vHolder.tvTime.setText("");
        } else {
            vHolder.tvTime.setText(bean.getCreateTime());
        }
        // The description collapses out of the layout when empty. The name and time lines stay in
        // place with blank text instead.
        if (bean == null || CheckUtils.isEmpty(bean.getDesc())) {
            vHolder.tvDesc.setVisibility(View.GONE);
        } else {
            vHolder.tvDesc.setVisibility(View.VISIBLE);
            vHolder.tvDesc.setText(bean.getDesc());
        }
        // With no image list, or an empty one, all three photo slots are removed from the layout.
        if (bean == null || bean.getImageUrls() == null || bean.getImageUrls().size() <= 0) {
            vHolder.photo1.setVisibility(View.GONE);
            vHolder.photo2.setVisibility(View.GONE);
            vHolder.photo3.setVisibility(View.GONE);
        } else {
            // Only the first three URLs fill a slot; the index checks skip any further entries.
            for (int i = 0; i < bean.getImageUrls().size(); i++) {
                String url = bean.getImageUrls().get(i);
                if(i==0){
                    vHolder.photo1.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().LoadContextBitmap(context,Contonts.BASE_IMG_URL+url,vHolder.photo1,R.mipmap.def,R.mipmap.def,GlideUtils.LOAD_BITMAP);
                }else if(i==1) {
                    vHolder.photo2.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().LoadContextBitmap(context,Contonts.BASE_IMG_URL+url,vHolder.photo2,R.mipmap.def,R.mipmap.def, GlideUtils.LOAD_BITMAP);
                }else if(i==2){
                    vHolder.photo3.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().LoadContextBitmap(context,Contonts.BASE_IMG_URL+url,vHolder.photo3,R.mipmap.def,R.mipmap.def, GlideUtils.LOAD_BITMAP);
                }

            }
            // Unused slots become INVISIBLE, not GONE, so they keep their space. With one URL,
            // photo1 shows and photos 2 and 3 hold empty space. With two URLs only photo3 is
            // blank. With three or more, all three stay visible as the loop left them.
            if (bean.getImageUrls().size() == 1) {
                vHolder.photo2.setVisibility(View.INVISIBLE);
                vHolder.photo3.setVisibility(View.INVISIBLE);
            } else if (bean.getImageUrls().size() == 2) {
                vHolder.photo3.setVisibility(View.INVISIBLE);
            }
        }
        // A missing type name gives a fixed label with the unknown marker. Otherwise the line
        // joins the type name, a label and the service name.
        if (bean == null || CheckUtils.isEmpty(bean.getServerTypeName())) {
            vHolder.tvServiceType.setText("报价服务类型："+"未知");
        } else {
            vHolder.tvServiceType.setText(bean.getServerTypeName()+"类型："+bean.getServerName());
        }
        // A total of exactly 0 takes the same branch as a null bean and shows the unknown marker.
        // The yuan sign comes before the number.
        if (bean != null && bean.getTotalPrice() != 0) {
            vHolder.tvSum.setText("\t合计:" + "￥"+bean.getTotalPrice());
        } else {
            vHolder.tvSum.setText("\t合计:" +"未知");
        }
        // The unit price follows a slash, with the euro sign after the number. The same zero rule
        // as the total applies.
        if (bean != null && bean.getPrice() != 0) {
            vHolder.tvTotal.setText(" /" + bean.getPrice()+"€");
        } else {
            vHolder.tvTotal.setText(" /" +"未知");
        }
        // The status decides which actions the row offers; a missing status hides all six buttons.
        if (bean == null || CheckUtils.isEmpty(bean.getStatus())) {
            vHolder.tvCancal.setVisibility(View.GONE);
            vHolder.tvHandle.setVisibility(View.GONE);
            vHolder.tvConfirm.setVisibility(View.GONE);
            vHolder.tvDel.setVisibility(View.GONE);
            vHolder.tvPay.setVisibility(View.GONE);
            vHolder.tvComplete.setVisibility(View.GONE);

        } else {
            String status = bean.getStatus();
            // create shows cancel and pay. handleing shows cancel, handle and confirm. complete
            // shows delete and complete. Any other status string matches no branch and leaves the
            // six buttons' visibility as it was.
            if(status.equals("create")){
                vHolder.tvCancal.setVisibility(View.VISIBLE);
                vHolder.tvHandle.setVisibility(View.GONE);
                vHolder.tvConfirm.setVisibility(View.GONE);
                vHolder.tvDel.setVisibility(View.GONE);
                vHolder.tvPay.setVisibility(View.VISIBLE);
                vHolder.tvComplete.setVisibility(View.GONE);
            }else if(status.equals("handleing")){
                vHolder.tvCancal.setVisibility(View.VISIBLE);
                vHolder.tvHandle.setVisibility(View.VISIBLE);
                vHolder.tvConfirm.setVisibility(View.VISIBLE);
                vHolder.tvDel.setVisibility(View.GONE);
                vHolder.tvPay.setVisibility(View.GONE);
                vHolder.tvComplete.setVisibility(View.GONE);
            }else if(status.equals("complete")){
                vHolder.tvCancal.setVisibility(View.GONE);
                vHolder.tvHandle.setVisibility(View.GONE);
                vHolder.tvConfirm.setVisibility(View.GONE);
                vHolder.tvDel.setVisibility(View.VISIBLE);
                vHolder.tvPay.setVisibility(View.GONE);
                vHolder.tvComplete.setVisibility(View.VISIBLE);
            }



        }
        return convertView;
    }

    /**
     * The fields stay package-private so the binder class in this package can assign them. The
     * constructor fills all of them from the row view at once.
     */
    class ViewHolder {
        @Bind(R.id.ll_detail)
        LinearLayout ll_detail;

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
        @Bind(R.id.tv_serviceType)
        TextView tvServiceType;
        @Bind(R.id.tv_sum)
        TextView tvSum;
        @Bind(R.id.tv_total)
        TextView tvTotal;
        @Bind(R.id.tv_cancal)
        TextView tvCancal;
        @Bind(R.id.tv_handle)
        TextView tvHandle;
        @Bind(R.id.tv_del)
        TextView tvDel;
        @Bind(R.id.tv_complete)
        TextView tvComplete;
        @Bind(R.id.tv_pay)
        TextView tvPay;
        @Bind(R.id.tv_confirm)
        TextView tvConfirm;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * One instance is made for each tap target on each getView call. It keeps the bean reference
     * and tax key read at construction time.
     */
    class ViewClick implements View.OnClickListener {
        private int position;
        private ServiceListBean bean;
        private String taxKey;
        public ViewClick(int position) {
            this.position = position;
            bean = list.get(position);
            taxKey = bean.getTaxKey();
        }

        @Override
        public void onClick(View v) {
            // Dispatch uses the tapped view's id, so one class serves every button of a row.
            switch (v.getId()) {
                case R.id.ll_detail:
                    final Intent intent = new Intent();
                    // The detail screen receives the upload-list id, the adapter's class name as a
                    // source tag, and the bean itself. That putExtra overload requires the bean to
                    // be Serializable or Parcelable.
                    intent.putExtra("id",bean.getTaxUploadListId());
                    intent.putExtra("className", "ServiceListAdaper");
                    intent.putExtra("bean",bean);
                        // The intent is always built, but it is only started when the row has a
                        // non-empty tax key; otherwise the tap does nothing.
                        if (!CheckUtils.isEmpty(taxKey)) {
                            intent.setClass(context, TaxListDetailActivity.class);
                            context.startActivity(intent);
                    }


                    break;
                case R.id.tv_pay:
                    // The payment screen gets the total as a double under totalmoney, and the
                    // order entity id.
                    Intent payIntent = new Intent(context,PayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("totalmoney",bean.getTotalPrice());
                    bundle.putString("id",bean.getSoEntityId());
                    payIntent.putExtras(bundle);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                    // Activity.
                    payIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(payIntent);
                    break;
            }
        }
    }



}
