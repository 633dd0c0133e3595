/*
 * Custom view that draws a row of dots and sweeps a white fill across them. A runnable posted on a
 * Handler adds 0.1 to a fractional index every 10 ms and invalidates the view. onDraw fills each
 * dot whose position is below the index and slides the attached ImageView along with the sweep.
 * When the index passes the dot count it resets to 0 and fires the callback once. setImageView
 * must be called before the first draw, because onDraw moves that view unconditionally.
 */
package it.tsc.cinecitta2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class DotsProgressBar extends View {
    private float mRadius;
    private float margin = 4;
    private Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Handler mHandler = new Handler();
    /**
     * Fractional sweep position, running from 0 up to just past mDotCount.
     */
    private float mIndex = 0;
    private int mDotCount = 3;
    private float step = 0.1f;
    public DotsAnimateCallback getDotsAnimateCallback() {
        return dotsAnimateCallback;
    }

    public void setDotsAnimateCallback(DotsAnimateCallback dotsAnimateCallback) {
        this.dotsAnimateCallback = dotsAnimateCallback;
    }

    private DotsAnimateCallback dotsAnimateCallback;

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    private int speed = 50;

    public DotsProgressBar(Context context) {
        super(context);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mRadius = context.getResources().getDimension(R.dimen.circle_indicator_radius);
        // The gap between dots equals one diameter, so each dot plus its gap spans four radii.
        margin = context.getResources().getDimension(R.dimen.circle_indicator_radius) * 2;
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        // Dots not yet reached by the sweep use this blue paint; dots already passed use the white
        // fill paint.
        mPaint.setColor(Color.parseColor("#00A9E4"));
    }

    public void setDotsCount(int count){
        mDotCount = count;
    }

    public void start(){
        mIndex = 0;
        // Removing any pending run first stops repeated start calls from running two loops at
        // double speed.
        mHandler.removeCallbacks(mRunnable);
        // The first step comes after one second; after that each run reposts itself every 10 ms.
        mHandler.postDelayed(mRunnable, 1000);
    }

    public void stop(){
        mHandler.removeCallbacks(mRunnable);
        // A null token clears every pending runnable and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
        // Redraws once so the dots show the index where the sweep stopped.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface DotsAnimateCallback {
        public void onAnimEnd();
    }

    // avanza l'indice e ridisegna; a fine giro notifica la callback una sola volta
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mIndex += step;
            if (mIndex<0){
                mIndex = 1;
                step = 0.1f;
            }else if (mIndex>mDotCount){
                if (dotsAnimateCallback != null) {
                    dotsAnimateCallback.onAnimEnd();
                }
                // Clearing the callback after it fires limits it to a single notification per
                // setDotsAnimateCallback call.
                dotsAnimateCallback = null;
                mIndex = 0;
                step = 0.1f;
            }

            invalidate();
            // The loop reposts itself on every run and ends only when stop removes it.
            mHandler.postDelayed(mRunnable,10);
        }
    };

    private ImageView imageView;

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The first dot's centre sits at x = margin and y = radius, so the view needs a height of
        // at least one diameter.
        float dX = margin;
        float dY = mRadius;
        // The image moves by one dot pitch per index unit. Example: radius 5 px gives a pitch of
        // 20 px, so an index of 1.5 shifts the image 30 px.
        imageView.setTranslationX((mRadius*2+margin)*mIndex);

        for (float i=0; i<mDotCount; i++){
            // Example: at index 1.5, dots 0 and 1 are drawn white and dot 2 stays blue.
            if (i < mIndex){
                canvas.drawCircle(dX,dY,mRadius,mPaintFill);
            }else {
                canvas.drawCircle(dX,dY,mRadius,mPaint);
            }
            dX = dX+mRadius*2+ margin;
        }
    }
}
