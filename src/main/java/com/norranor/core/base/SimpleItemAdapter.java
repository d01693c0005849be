package com.norranor.core.base;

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

import java.util.List;

/**
 * List adapter that shows each String item in a row's tv_name and reports row taps by position
 * through ItemClickListener. Rows are recycled: a new row gets a ViewHolder stored as its tag, and
 * a reused row gets its holder back from that tag.
 */
public class SimpleItemAdapter extends BaseGenericAdapter<String> {

    ItemClickListener listener;
    public SimpleItemAdapter(Context context, List list, ItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        String text = list.get(position);
        ViewHolder vHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_simple_itme, null);
            vHolder = new ViewHolder(convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on every bind because a recycled row now shows a different
        // position; the captured final position is the one reported.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and taps are then ignored.
                if(listener != null){
                    listener.itemClick(position);
                }
            }
        });
        // Null or empty text clears tv_name, so a recycled row does not keep the previous item's
        // text.
        if (text != null && !TextUtils.isEmpty(text)) {
            vHolder.tv_name.setText(text);
        } else {
            vHolder.tv_name.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;

        @Bind(R.id.img_select)
        ImageView img_select;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener{
        void itemClick(int pos);
    }
}
