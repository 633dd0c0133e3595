/*
 * Image view that plays the progress_anim animation resource in discrete jumps instead of a smooth
 * motion. The constructors keep the XML attribute set. Each call to startAnimation reads
 * frameCount and duration from that set again, builds a fresh animation and starts it.
 * stopAnimation cancels the current animation and drops it, so the next start begins from a newly
 * loaded one.
 */
package com.selmevia.cinecitta2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import it.tsc.cinecitta2.R;

public class ProgressView extends ImageView {
    private Animation anim = null;
    private AttributeSet mAttrs;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttrs = attrs;
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAnimation(attrs);
    }

    private void setAnimation(AttributeSet attrs){
        mAttrs = attrs;
   }

    public void startAnimation(){
        TypedArray a = getContext().obtainStyledAttributes(mAttrs, R.styleable.ProgressView);

        // When an attribute is absent the defaults are 12 steps per cycle and 1000 ms per cycle.
        final int frameCount	= a.getInt(R.styleable.ProgressView_frameCount, 12);
        int duration    = a.getInt(R.styleable.ProgressView_duration, 1000);
        // Recycling is safe here because both ints have already been copied into locals.
        a.recycle();

        anim = AnimationUtils.loadAnimation(getContext(), io.cinecitta2.app.R.anim.progress_anim);
        anim.setDuration(duration);
        // avanzamento a scatti: un fotogramma per ogni frame
        anim.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                // Quantises progress into frameCount steps. With 12 steps, an input of 0.55 gives
                // floor(6.6)/12 = 0.5, so progress holds at 0.5 until the input reaches 7/12. The
                // value 1 is reached only at an input of exactly 1.
                return (float) Math.floor(frameCount * input)/frameCount;
            }
        });
        startAnimation(anim);
    }

    public void stopAnimation(){
        if(anim != null){
            anim.cancel();
        }
        // Clearing the field lets stopAnimation be called repeatedly without effect.
        anim = null;
    }


}
