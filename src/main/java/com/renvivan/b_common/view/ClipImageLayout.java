/*
 * Square crop view for a picture. A child ImageView fills the layout with center-crop scaling.
 * dispatchDraw outlines a square inset 20dp from each side and centred vertically, and clip()
 * renders the image view and cuts out that same square.
 */
package com.renvivan.b_common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 头像裁剪: the picture fills the layout, a square frame marks the part that clip() cuts out.
 */
public class ClipImageLayout extends RelativeLayout {

    private final ImageView mZoomImageView;
    private final int mHorizontalPadding;
    private final Paint mBorderPaint = new Paint();

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // 20dp in pixels: at density 3 this is 60, so a layout 1080 px wide gets a 960 px frame.
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mZoomImageView = new ImageView(context);
        mZoomImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(4);
    }

    public ImageView getZoomImageView() {
        return mZoomImageView;
    }

    /** The picture inside the square frame. */
    public Bitmap clip() {
        // Needs a laid-out view, because Bitmap.createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mZoomImageView.draw(new Canvas(bitmap));
        int size = getWidth() - 2 * mHorizontalPadding;
        // This is the same square dispatchDraw outlines: with height 1920 and size 960, the crop
        // starts at (60, 480).
        return Bitmap.createBitmap(bitmap, mHorizontalPadding, (getHeight() - size) / 2, size, size);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The frame is drawn after the children so it sits over the picture. The 4 px stroke is
        // centred on the square's edge.
        super.dispatchDraw(canvas);
        int size = getWidth() - 2 * mHorizontalPadding;
        int top = (getHeight() - size) / 2;
        canvas.drawRect(mHorizontalPadding, top, mHorizontalPadding + size, top + size, mBorderPaint);
    }
}
