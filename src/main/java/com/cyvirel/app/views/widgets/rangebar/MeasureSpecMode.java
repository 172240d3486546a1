package com.cyvirel.app.views.widgets.rangebar;

import android.view.View;

/**
 * Provides a type and convenience methods for {@link View.MeasureSpec} modes.
 *
 *
 */
public enum MeasureSpecMode {
	
	/** The at most. */
	AT_MOST(View.MeasureSpec.AT_MOST),
	
	/** The exactly. */
	EXACTLY(View.MeasureSpec.EXACTLY),
	
	/** The unspecified. */
	UNSPECIFIED(View.MeasureSpec.UNSPECIFIED);

    /**
     * Gets the mode corresponding to the mode bits set in <code>measureSpec</code>.
     *
     * @param measureSpec A measureSpec packed into an int
     * @return the mode of <code>measureSpec</code> or null if <code>measureSpec</code>'s mode bits are
     * are not one of {AT_MOST, EXACTLY, UNSPECIFIED}
     */
    public static MeasureSpecMode getMode(int measureSpec) {
    	// MeasureSpec.getMode masks off the size bits, so whatever size is packed into measureSpec
    	// plays no part in the match.
    	int mode = View.MeasureSpec.getMode(measureSpec);
    	for (final MeasureSpecMode item : MeasureSpecMode.values()) {
    		if (item.getModeValue() == mode) {
    			return item;
    		}
        }
    	// Reached only when the mode bits match none of the three constants, so callers must
    	// handle a null result.
    	return null;
    }

    /**
     * Instantiates a new measure spec mode.
     *
     * @param modeValue the mode value
     */
    MeasureSpecMode(int modeValue)
    {
        mModeValue = modeValue;
    }

    /**
     * Gets the mode value.
     *
     * @return the mode value
     */
    public int getModeValue() {
        return mModeValue;
    }

    /** The mode value. */
    private final int mModeValue;
}
