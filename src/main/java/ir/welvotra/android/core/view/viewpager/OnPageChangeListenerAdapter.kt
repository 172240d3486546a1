/*
 * Declares an interface that extends ViewPager.OnPageChangeListener and adds no members of its
 * own.
 */
package ir.welvotra.android.core.view.viewpager

import android.support.v4.view.ViewPager

interface OnPageChangeListenerAdapter : ViewPager.OnPageChangeListener
