/*
 * Formats numbers to two decimals and decodes barcodes from a bitmap on a background thread,
 * posting any decoded text to EventBus as a BarCodeEventBusBean carrying the caller's flag.
 */
package com.norranor.core.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norranor.core.bean.BarCodeEventBusBean;

import java.text.DecimalFormat;
import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;

public class Tool {

    public static String formatDouble(double d) {
        String result;
        // Zero returns "0.00" directly; otherwise the pattern keeps at least one integer digit and
        // exactly two decimals, so 1234.5 becomes "1234.50" and 0.5 becomes "0.50".
        if (d == 0) {
            result = "0.00";
        } else {
            DecimalFormat df = new DecimalFormat("#####0.00");
            result = df.format(d);
        }

        return result;
    }

    public static void getScanCode(final Bitmap photo, final int flag, final int step) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                float scanPercent = 1;
                Bitmap bmd = photo;
                // Images wider than 1000 pixels are scaled to 1000 wide keeping the aspect ratio:
                // a 3000x2000 photo gives scanPercent 3 and about 1000x667; narrower images keep
                // their size.
                if (bmd.getWidth() > 1000) {
                    scanPercent = bmd.getWidth() / (float) 1000;
                }
                bmd = ImageUtils.zoomImage(bmd, bmd.getWidth() / scanPercent, bmd.getHeight() / scanPercent);

                // try each of the four orientations until a code is decoded
                for (int i = 0; i < 4; ++i) {
                    bmd = ImageUtils.rotateBitmap(bmd, (90 * i));
                    Log.e("======", "========scanStr========" + i);
                    int width = bmd.getWidth();
                    int height = bmd.getHeight();
                    int[] pixels = new int[width * height];
                    bmd.getPixels(pixels, 0, width, 0, 0, width, height);

                    RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                    MultiFormatReader reader = new MultiFormatReader();// 初始化扫描器
                    // decode throws when no code is found, so the catch moves on to the next
                    // rotation; after four failures nothing is posted and the thread ends.
                    try {
                        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
                        hints.put(DecodeHintType.TRY_HARDER, "UTF8");
                        Result result = reader.decode(binaryBitmap, hints);
                        if (result == null) {
                            Log.e("======", "========null========" + i);
                            continue;
                        }
                        String scanResult = result.getText().toString();
                        Log.e("======", "========scanResult========" + scanResult);
                        // Only the first decoded result is posted, then the thread returns without
                        // trying further rotations.
                        EventBus.getDefault().post(new BarCodeEventBusBean(scanResult, flag));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        thread.start();
    }

}
