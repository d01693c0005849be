/*
 * Connects the views of the activity's detail layout to its fields and attaches the click handler
 * for the add-server button. bind looks up each id through the Finder, casts the view to the type
 * of its field and stores it in the target. It then puts a click listener on the same button view
 * that calls the activity's handler. unbind sets the same sixteen fields back to null, so the
 * activity must not use them after that call.
 */
package com.norranor.home.manager.taxlist;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norranor.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The type parameter accepts any subclass of the activity, so a subclass that keeps these fields
 * can use the same binder.
 */
public class TaxListDetailActivity$$ViewBinder<T extends TaxListDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for each lookup, because each view is needed only until it
        // has been cast and stored.
        View view;
        // A required lookup fails at bind time when the layout has no view with this id. The
        // quoted text names the field in that failure instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.ll_service, "field 'llService'");
        target.llService = (LinearLayout) finder.castView(view, R.id.ll_service, "field 'llService'");
        view = finder.findRequiredView(source, R.id.tv_service, "field 'tvService'");
        target.tvService = (TextView) finder.castView(view, R.id.tv_service, "field 'tvService'");
        view = finder.findRequiredView(source, R.id.tv_serviceType, "field 'tvServiceType'");
        target.tvServiceType = (TextView) finder.castView(view, R.id.tv_serviceType, "field 'tvServiceType'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = (TextView) finder.castView(view, R.id.tv_state, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.tv_price_red, "field 'tvPriceRed'");
        target.tvPriceRed = (TextView) finder.castView(view, R.id.tv_price_red, "field 'tvPriceRed'");
        view = finder.findRequiredView(source, R.id.tv_price_gray, "field 'tvPriceGray'");
        target.tvPriceGray = (TextView) finder.castView(view, R.id.tv_price_gray, "field 'tvPriceGray'");
        view = finder.findRequiredView(source, R.id.ll_error, "field 'll_error'");
        target.ll_error = (LinearLayout) finder.castView(view, R.id.ll_error, "field 'll_error'");
        view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
        target.tv_error = (TextView) finder.castView(view, R.id.tv_error, "field 'tv_error'");
        view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = (LinearLayout) finder.castView(view, R.id.ll_main, "field 'll_main'");
        // Field names do not always match ids: ll_shop, ll_goods and ll_personal fill the three
        // section containers. The AutoLinearLayout casts only succeed if the layout really
        // declares that class.
        view = finder.findRequiredView(source, R.id.ll_shop, "field 'llShop_part'");
        target.llShop_part = (LinearLayout) finder.castView(view, R.id.ll_shop, "field 'llShop_part'");
        view = finder.findRequiredView(source, R.id.ll_goods, "field 'llGoods_part'");
        target.llGoods_part = (AutoLinearLayout) finder.castView(view, R.id.ll_goods, "field 'llGoods_part'");
        view = finder.findRequiredView(source, R.id.ll_personal, "field 'llPersonal_part'");
        target.llPersonal_part = (AutoLinearLayout) finder.castView(view, R.id.ll_personal, "field 'llPersonal_part'");
        view = finder.findRequiredView(source, R.id.tv_scanCode, "field 'tvScanCode'");
        target.tvScanCode = (TextView) finder.castView(view, R.id.tv_scanCode, "field 'tvScanCode'");
        view = finder.findRequiredView(source, R.id.ll_photos_1, "field 'll_photos_1'");
        target.ll_photos_1 = (LinearLayout) finder.castView(view, R.id.ll_photos_1, "field 'll_photos_1'");
        view = finder.findRequiredView(source, R.id.ll_photos_2, "field 'll_photos_2'");
        target.ll_photos_2 = (LinearLayout) finder.castView(view, R.id.ll_photos_2, "field 'll_photos_2'");
        // The description names both the field and the handler method because this single view
        // supplies both.
        view = finder.findRequiredView(source, R.id.btn_add_server, "field 'btn_add_server' and method 'btn_add_serverClick'");
        target.btn_add_server = (Button) finder.castView(view, R.id.btn_add_server, "field 'btn_add_server'");
        // The debouncing listener ignores a second click that arrives before the main thread has
        // handled the first, so a double tap opens the service screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_add_serverClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listener set in bind stays on the
        // view.
        target.llService = null;
        target.tvService = null;
        target.tvServiceType = null;
        target.tvState = null;
        target.tvPriceRed = null;
        target.tvPriceGray = null;
        target.ll_error = null;
        target.tv_error = null;
        target.ll_main = null;
        target.llShop_part = null;
        target.llGoods_part = null;
        target.llPersonal_part = null;
        target.tvScanCode = null;
        target.ll_photos_1 = null;
        target.ll_photos_2 = null;
        target.btn_add_server = null;
    }
}
