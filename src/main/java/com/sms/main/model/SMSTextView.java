/*
 * A TextView whose four constructors each call the matching superclass constructor first, then
 * switch the typeface to a font file loaded from the app's assets. They skip that step in the
 * layout editor's edit mode.
 */
package com.sms.main.model;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class SMSTextView extends TextView {
    public SMSTextView(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
        setTypFace(context, null);
    }

    /**
     * The four-argument TextView constructor exists only from API level 21.
     */
    public SMSTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (isInEditMode()) {
            return;
        }
        setTypFace(context, attrs);
    }

    public SMSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        setTypFace(context, attrs);
    }



    public SMSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        setTypFace(context, attrs);
    }
    /**
     * Also does nothing in edit mode; otherwise each call creates a new Typeface from the asset,
     * and createFromAsset throws if that asset path is absent.
     */
    public void setTypFace(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DevLys_010.ttf"));
    }

}
