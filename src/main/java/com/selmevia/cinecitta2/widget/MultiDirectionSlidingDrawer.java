/*
 * Vertical layout whose content child stays hidden until the handle child is tapped. The
 * constructor reads the two child ids from layout attributes, and onFinishInflate resolves them
 * once and wires the handle's click as a toggle. Opening makes the content visible, slides it in
 * and notifies the listener, while animateClose hides it at once. The opened flag is the state
 * shared by isOpened and the toggle, and a tap closes an open drawer even while disabled.
 */
package com.selmevia.cinecitta2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import it.tsc.cinecitta2.R;

/**
 * A drawer made of a handle and a content view (the attributes handle and content): a tap on the
 * handle opens it, animateClose closes it. While disabled it does not open.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {

    private final int handleId;
    private final int contentId;
    private View content;
    private boolean opened;
    private OnDrawerOpenListener onDrawerOpenListener;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer);
        // A missing attribute yields id 0; both attributes must be set so that the lookups in
        // onFinishInflate find the children.
        handleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
        contentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so the lookups happen here and not in the
        // constructor.
        content = findViewById(contentId);
        content.setVisibility(GONE);
        findViewById(handleId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opened) {
                    animateClose();
                } else if (isEnabled()) {
                    open();
                }
            }
        });
    }

    private void open() {
        opened = true;
        content.setVisibility(VISIBLE);
        // Slides from one full drawer height below up to its resting place; getHeight is the
        // drawer's height when opened.
        content.startAnimation(new TranslateAnimation(0, 0, getHeight(), 0));
        if (onDrawerOpenListener != null) {
            onDrawerOpenListener.onDrawerOpened();
        }
    }

    public void animateClose() {
        opened = false;
        content.setVisibility(GONE);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener onDrawerOpenListener) {
        this.onDrawerOpenListener = onDrawerOpenListener;
    }

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }
}
