/*
 * Static builders for the app's dialogs: a two-button prompt that reports true or false, an input
 * prompt that returns trimmed text, and a loading dialog, plus a direct phone call. Both prompts
 * fill a custom layout, make visible only the title, content and buttons whose strings are
 * non-empty, and dismiss themselves after calling an optional listener. createLoadingDialog only
 * builds its dialog; the caller shows and dismisses it.
 */
package com.norranor.core.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norranor.R;

/**
 * 提示信息弹框
 */
public class DialogUtil{
    //创建对话框的接口

    public interface PublicDialogListener {
        /**
         * Receives true from the confirm button and false from the cancel button.
         */
        void DialogOption(boolean option);
    }

    public interface PublicEditDialogListener {
        /**
         * Receives the trimmed input text when the confirm button is tapped.
         */
        void DialogEditText(String content);


    }

    //选择对话框显示，传入上下文、取消时能否点击返回、标题内容（如果只有一个表示单按钮）上下、对话是否确定的监听
    public static void showDialog(Context context, boolean cancelable, final String title, final String content, final String cancleStr, final String tureStr, final PublicDialogListener pdl) {

        final AlertDialog ad = new AlertDialog.Builder(context).create();
        ad.setCancelable(cancelable);

        // AlertDialog installs its own content when first shown, so the custom layout is set after
        // show() to take its place, and the lookups below search widget_dialog.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.widget_dialog);
        TextView public_dialog_title = (TextView) window.findViewById(R.id.public_dialog_title);
        TextView public_dialog_content = (TextView) window.findViewById(R.id.public_dialog_content);
        TextView public_dialog_cancle = (TextView) window.findViewById(R.id.public_dialog_cancle);
        TextView public_dialog_true = (TextView) window.findViewById(R.id.public_dialog_true);

        // The title is set even when empty. The checks below only decide visibility, so a part
        // with an empty string keeps the visibility the layout gives it.
        public_dialog_title.setText(title);
        if (!TextUtils.isEmpty(content)) {
            public_dialog_content.setText(content);
            public_dialog_content.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(title)) {
            public_dialog_title.setText(title);
            public_dialog_title.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(cancleStr)) {
            public_dialog_cancle.setText(cancleStr);
            public_dialog_cancle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(tureStr)) {
            public_dialog_true.setText(tureStr);
            public_dialog_true.setVisibility(View.VISIBLE);
        }

        public_dialog_true.setText(tureStr);
        // In both buttons the listener is optional and the dialog is dismissed after it returns.
        public_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pdl != null) {
                    pdl.DialogOption(false);
                }
                ad.dismiss();

            }
        });

        public_dialog_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pdl != null) {
                    pdl.DialogOption(true);
                }
                ad.dismiss();

            }
        });
    }

    //输入对话框显示，传入上下文、取消时能否点击返回、标题、默认内容、按钮文字、确定时返回输入内容的监听
    public static void showEditDialog(Context context, boolean cancelable, final String title, final String content, final String cancleStr, final String tureStr, final PublicEditDialogListener pdl) {

        final View view = LayoutInflater.from(context).inflate(R.layout.widget_edit_dialog, null);
        final Dialog dialog = new Dialog(context);
        // A transparent background, so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        // Asks for the soft keyboard to open when the dialog appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setContentView(view);
        dialog.show();
        TextView public_dialog_title = (TextView) view.findViewById(R.id.public_dialog_title);
        final EditText public_dialog_content = (EditText) view.findViewById(R.id.public_dialog_content);
        TextView public_dialog_cancle = (TextView) view.findViewById(R.id.public_dialog_cancle);
        TextView public_dialog_true = (TextView) view.findViewById(R.id.public_dialog_true);

        public_dialog_title.setText(title);
        if (!TextUtils.isEmpty(content)) {
            public_dialog_content.setText(content);
            // Puts the cursor at the end of the preset text.
            Selection.setSelection(public_dialog_content.getText(), content.length());
            public_dialog_content.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(title)) {
            public_dialog_title.setText(title);
            public_dialog_title.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(cancleStr)) {
            public_dialog_cancle.setText(cancleStr);
            public_dialog_cancle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(tureStr)) {
            public_dialog_true.setText(tureStr);
            public_dialog_true.setVisibility(View.VISIBLE);
        }

        public_dialog_true.setText(tureStr);
        // Cancel only dismisses; the edit listener gets no call on this path.
        public_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pdl != null) {
                }
                dialog.dismiss();

            }
        });

        public_dialog_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pdl != null) {
                    // The text is trimmed, so input of only spaces arrives as an empty string.
                    pdl.DialogEditText(public_dialog_content.getText().toString().trim());
                }
                dialog.dismiss();

            }
        });
    }

    /**
     * 直接拨打电话
     *  @param context
     * @param mobile
     */
    public static void callDirectly(Context context,String mobile) {
        // ACTION_CALL dials at once without the dialer asking first, and Android requires the
        // CALL_PHONE permission for it, or startActivity throws a SecurityException.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + mobile));
        context.startActivity(intent);
    }



    public static Dialog createLoadingDialog(Context mContext, String msg, boolean isCancelable) {

        // Uses the Dialog style and the widget_loading layout, whose loading_tv shows msg.
        Dialog dialog = new Dialog(mContext, R.style.Dialog);
        dialog.setContentView(R.layout.widget_loading);
        dialog.setCancelable(isCancelable);


        // When not cancelable, this listener consumes a back key event whose repeat count is 0 and
        // lets every other key pass.
        if(!isCancelable){
            //加载过程中禁止返回键
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    }else{
                        return false; // 默认返回 false
                    }
                }
            });
        }

        TextView tv_loading = (TextView) dialog.findViewById(R.id.loading_tv);
        tv_loading.setText(msg);
        // Returned without being shown; the caller calls show() and dismiss().
        return dialog;
    }

}
