// Stand-in for SimpleCropView's CropImageView (not served by any registry): a small ImageView that
// keeps a centred crop frame per mode, in image pixels, and really cuts it out in getCroppedBitmap.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /**
     * SHOW_ON_TOUCH from the library is absent. Here NOT_SHOW hides the whole frame, whereas in
     * the library it hides only the handles.
     */
    public enum ShowMode { SHOW_ALWAYS, NOT_SHOW }

    /**
     * The library's ratio presets, FREE and circle modes are absent.
     */
    public enum CropMode { FIT_IMAGE, SQUARE, CUSTOM }

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FIT_IMAGE;
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS;
    private boolean cropEnabled = true;
    private float frameScale = 1f;
    private int minFrameSizePx;
    private int ratioX = 1;
    private int ratioY = 1;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setInitialFrameScale(float scale) {
        frameScale = scale;
        invalidate();
    }

    public void setHandleShowMode(ShowMode mode) {
        handleShowMode = mode;
        invalidate();
    }

    public void setMinFrameSizeInDp(int minDp) {
        minFrameSizePx = Math.round(minDp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
        invalidate();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = Math.max(1, ratioX);
        this.ratioY = Math.max(1, ratioY);
        setCropMode(CropMode.CUSTOM);
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        RectF f = frame();
        return Bitmap.createBitmap(bitmap, Math.round(f.left), Math.round(f.top),
                Math.round(f.width()), Math.round(f.height()));
    }

    /**
     * The frame is always centred and cannot be moved or resized by touch, unlike the library's
     * user-adjustable frame.
     */
    private RectF frame() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float fw = w;
        float fh = h;
        if (cropMode != CropMode.FIT_IMAGE) {
            int rx = cropMode == CropMode.SQUARE ? 1 : ratioX;
            int ry = cropMode == CropMode.SQUARE ? 1 : ratioY;
            if ((long) w * ry >= (long) h * rx) {
                fw = (float) h * rx / ry;
            } else {
                fh = (float) w * ry / rx;
            }
        }
        // Scale and minimum size keep the frame's shape and stay inside the image.
        float k = Math.min(Math.min(w / fw, h / fh), Math.max(frameScale, minFrameSizePx / Math.min(fw, fh)));
        fw *= k;
        fh *= k;
        fw = Math.max(1, Math.round(fw));
        fh = Math.max(1, Math.round(fh));
        float left = (float) Math.floor((w - fw) / 2f);
        float top = (float) Math.floor((h - fh) / 2f);
        return new RectF(left, top, left + fw, top + fh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This draws only a stroked rectangle, without the library's dimmed overlay, guide lines
        // or handles.
        if (bitmap != null && cropEnabled && handleShowMode == ShowMode.SHOW_ALWAYS) {
            RectF r = frame();
            getImageMatrix().mapRect(r);
            r.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(r, framePaint);
        }
    }
}
