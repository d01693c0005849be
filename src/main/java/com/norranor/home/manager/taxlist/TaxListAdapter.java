/*
 * Renders each TaxListBean in the list as a row with avatar, name, passport number, time, an
 * optional description and up to three photos. Tapping a row opens a detail screen. getView reuses
 * the ViewHolder tagged on a recycled view, or inflates the row layout and tags a new holder on
 * it. The generated view binder fills the holder's fields. Each field is set on every call,
 * because a recycled row still shows its previous item.
 */
package com.norranor.home.manager.taxlist;

import android.content.Context;
import android.content.Intent;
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

import java.util.List;

public class TaxListAdapter extends BaseGenericAdapter<TaxListBean> {


	public TaxListAdapter(Context context, List list) {
		super(context, list);
	}
	

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {

		TaxListBean bean = list.get(position);
		ViewHolder viewHolder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_tax_list, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// A new listener is made on each call, capturing the current position, so a recycled row
		// never opens the item it showed before.
		view.setOnClickListener(new ViewClick(position));
		if (bean != null && !CheckUtils.isEmpty(bean.getProfix())) {
			GlideUtils.getInstance().LoadContextCircleBitmap(context, Contonts.BASE_IMG_URL + bean.getProfix(), viewHolder.imgIcon);
		} else {
			viewHolder.imgIcon.setImageResource(R.mipmap.user_icon);
		}

		if (bean != null && !CheckUtils.isEmpty(bean.getNickName())) {
			if (CheckUtils.isEmpty(bean.getFamilyName())) {
				viewHolder.tvName.setText(bean.getNickName());
			} else {
				// The two names are joined with no separator: family name A and nickname B show as
				// AB.
				viewHolder.tvName.setText(bean.getFamilyName()+ bean.getNickName());
			}
		} else {
			viewHolder.tvName.setText("");
		}

		if (bean != null && !CheckUtils.isEmpty(bean.getPassportNo())) {
			viewHolder.tvPassportNo.setText(bean.getPassportNo());
		} else {
			viewHolder.tvPassportNo.setText("");
		}


		// An empty description uses GONE, so the row shrinks instead of keeping a blank line.
		if (bean != null && !CheckUtils.isEmpty(bean.getDesc())) {
			viewHolder.tvDesc.setVisibility(View.VISIBLE);
			viewHolder.tvDesc.setText(bean.getDesc());
		}else {
			viewHolder.tvDesc.setVisibility(View.GONE);
		}

		if (bean != null && !CheckUtils.isEmpty(bean.getCreateTime())) {
			viewHolder.tvTime.setText(bean.getCreateTime());
		} else {
			viewHolder.tvTime.setText("");
		}

		// Only the first three URLs are shown and any further ones are skipped. Each image loads
		// from the base image URL plus its path, with the def image as placeholder and error
		// image.
		if (bean != null && bean.getImageUrls() != null && bean.getImageUrls().size() > 0) {
			for (int i = 0; i < bean.getImageUrls().size(); i++) {
				String url = bean.getImageUrls().get(i);
				if (i == 0) {
					viewHolder.photo1.setVisibility(View.VISIBLE);
					GlideUtils.getInstance().LoadContextBitmap(context, Contonts.BASE_IMG_URL + url, viewHolder.photo1, R.mipmap.def, R.mipmap.def, GlideUtils.LOAD_BITMAP);
				} else if (i == 1) {
					viewHolder.photo2.setVisibility(View.VISIBLE);
					GlideUtils.getInstance().LoadContextBitmap(context, Contonts.BASE_IMG_URL + url, viewHolder.photo2, R.mipmap.def, R.mipmap.def, GlideUtils.LOAD_BITMAP);
				} else if (i == 2) {
					viewHolder.photo3.setVisibility(View.VISIBLE);
					GlideUtils.getInstance().LoadContextBitmap(context, Contonts.BASE_IMG_URL + url, viewHolder.photo3, R.mipmap.def, R.mipmap.def, GlideUtils.LOAD_BITMAP);
				}
			}
			// Unused slots become INVISIBLE rather than GONE, so the photo strip keeps its width.
			// For example, two URLs show photo1 and photo2 and hide photo3.
			if (bean.getImageUrls().size() == 1) {
				viewHolder.photo2.setVisibility(View.INVISIBLE);
				viewHolder.photo3.setVisibility(View.INVISIBLE);
			} else if (bean.getImageUrls().size() == 2) {
				viewHolder.photo3.setVisibility(View.INVISIBLE);
			}
		} else {
			// With no image list, or an empty one, the whole photo strip collapses.
			viewHolder.photo1.setVisibility(View.GONE);
			viewHolder.photo2.setVisibility(View.GONE);
			viewHolder.photo3.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Reads the item's tax key and id once, when the listener is built in getView.
	 */
	class ViewClick implements View.OnClickListener {
		private int position;
		private String taxKey;
		private String id;

		public ViewClick(int position) {
			this.position = position;
			taxKey = list.get(position).getTaxKey();
			id = list.get(position).getId();
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("id",id);
			// Rows with an empty tax key do nothing on tap. The detail screen receives only the id
			// extra.
			if (!CheckUtils.isEmpty(taxKey)) {
				intent.setClass(context, TaxListDetailActivity.class);
				context.startActivity(intent);
			}

		}
	}


	class ViewHolder {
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

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

}
