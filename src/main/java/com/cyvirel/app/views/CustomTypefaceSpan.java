/*
 * TypefaceSpan that lets the base span update the paint, then sets a given Typeface object on it,
 * both when drawing and when measuring text. A null typeface leaves the paint as the base span set
 * it.
 */
package com.cyvirel.app.views;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    public Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        // An empty family name goes to the base class because the typeface is held directly in the
        // field.
        super("");
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        super.updateDrawState(drawState);
        if (typeface != null){
            drawState.setTypeface(typeface);
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        super.updateMeasureState(paint);
        if (typeface != null){
            paint.setTypeface(typeface);
        }
    }


    /**
     * A span rebuilt from a parcel has a null typeface, so it changes nothing beyond the base
     * span.
     */
    public static Parcelable.Creator<CustomTypefaceSpan> CREATOR = new Parcelable.Creator<CustomTypefaceSpan>() {
        @Override
        public CustomTypefaceSpan createFromParcel(Parcel in) {
            return new CustomTypefaceSpan(null);
        }

        @Override
        public CustomTypefaceSpan[] newArray(int size) {
            return new CustomTypefaceSpan[size];
        }
    };
}
