package ir.welvotra.android.core.ui

/** A screen that redraws itself when the user switches between the light and dark theme. */
interface ThemeChangeListener
