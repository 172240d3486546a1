// Stand-in for the pattern-lock view library's listener (not served): what PatternLockView tells
// the pages while a pattern is drawn.
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {
    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();

    /** The touch was cancelled; the pattern is dropped. */
    default void onCancelled() {
    }
}
