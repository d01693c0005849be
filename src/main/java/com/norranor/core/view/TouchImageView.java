/*
 * Shows a drawable through a single Matrix that the view rebuilds and changes in place. fitImage
 * sets the fitted, centred state and baseScale. zoom and one-finger drags change the matrix, and
 * each change goes through fixTranslation before setImageMatrix. onTouchEvent passes every event
 * to a ScaleGestureDetector for pinches and to a GestureDetector for taps and double taps, and it
 * does the panning itself.
 */
package com.norranor.core.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放（双指、双击）和拖动的图片
 * The image is fitted to the view (centred) whenever the drawable or the size changes; zoom is
 * kept between 1x and MAX_SCALE of that fit, and the image is never dragged away from the edges.
 */
public class TouchImageView extends ImageView {
    /**
     * A multiple of baseScale, not an absolute scale: with a fit of 0.5 the zoom stops at 2.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * Holds the current scale and translation; getScale reads it back.
     */
    private Matrix matrix = new Matrix();
    private float baseScale = 1f;//适配屏幕时的缩放
    /**
     * Where the tracked finger was at the last event; a drag moves the image by the change from
     * here.
     */
    private float lastX, lastY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 双击：已放大则还原，否则放大两倍
                if (getScale() > baseScale * 1.05f) {
                    fitImage();
                } else {
                    // Doubles around the tap point; zoom still clamps the result to MAX_SCALE
                    // times the fit.
                    zoom(2f, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // called by the super constructor before matrix exists
        if (matrix != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits the image and drops any zoom or pan.
        fitImage();
    }

    private void fitImage() {
        Drawable d = getDrawable();
        matrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            // Picks the smaller ratio so the whole image fits: a 1080x1920 view and a 2000x1000
            // image give min(0.54, 1.92) = 0.54.
            baseScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            matrix.setScale(baseScale, baseScale);
            // Centres the scaled image; in that example it is 1080x540, so the offset is (0, (1920
            // - 540) / 2 = 690).
            matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * baseScale) / 2f,
                    (getHeight() - d.getIntrinsicHeight() * baseScale) / 2f);
        } else {
            // Without a drawable or a laid-out size, zoom limits are taken from 1 and the matrix
            // stays at identity.
            baseScale = 1f;
        }
        setImageMatrix(matrix);
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // The matrix only ever gets equal X and Y scales and no rotation, so the X scale is the
        // whole scale.
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps to the range from baseScale to baseScale * MAX_SCALE: at a scale of 1.5 with a
        // base of 0.5, a factor of 2 asks for 3, gets 2, and postScale uses 2 / 1.5.
        float target = Math.max(baseScale, Math.min(baseScale * MAX_SCALE, scale * factor));
        matrix.postScale(target / scale, target / scale, focusX, focusY);
        fixTranslation();
    }

    /**
     * 图片比控件小的方向居中，比控件大的方向不留空白
     */
    private void fixTranslation() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
            // Maps the image bounds to screen space and then shifts each axis by the amount fix
            // computes for it.
            matrix.postTranslate(fix(rect.left, rect.right, getWidth()), fix(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    private float fix(float start, float end, int size) {
        if (end - start <= size) {
            // When the image fits on this axis, it is centred: spanning 100..700 in 1000 gives
            // (1000 - 600) / 2 - 100 = 100, which moves it to 200..800.
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            // A larger image with a gap before it is pulled back to 0.
            return -start;
        }
        if (end < size) {
            // A larger image ending short of the edge is pushed out: spanning -800..900 in 1000
            // gives 100.
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event before the panning logic, so pinches and taps are
        // recognised while dragging.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int pointer = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // 记下仍在屏幕上的那根手指
                int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && pointer == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                // No pan during a pinch or with several fingers down, so zoom and drag don't move
                // the image twice.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    fixTranslation();
                }
                // Updated even when nothing moved, so the first drag after a pinch does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Claims every event so that later moves and ups keep arriving at this view.
        return true;
    }
}
