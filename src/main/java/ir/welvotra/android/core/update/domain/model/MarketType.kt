package ir.welvotra.android.core.update.domain.model

/**
 * مدل‌های داده برای سیستم به‌روزرسانی
 */

/**
 * نوع بازار
 */
enum class MarketType {
    /**
     * Renaming or reordering constants changes their name() and ordinal() values.
     */
    BAZAAR,    // کافه بازار
    MYKET      // مایکت
}
