/*
 * Limits how many inquiries a card may make within a time window and keeps the counts across
 * restarts in the settings store. Each card maps to an InquiryItem under a key built from its bank
 * id and last four digits. When a card runs out of attempts, the callback is told to hide and a
 * countdown reports the remaining time. Call setLimits first, because restore filters stored
 * entries by the window it sets.
 */
package com.cyvirel.app.managers.transfer

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import app.di.PaymentApplication
import app.callbacks3.ResultCallbacks
import ip.limitation.PreferencesProvider as SettingsProvider
import com.google.gson.reflect.TypeToken
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.appayment.core.model.Bank
import ir.welvotra.android.core.json.Json
import app.locator.ServiceLocator
import di.module.SettingsStore

object InquiryTimeManager {

    /**
     * Key that tryConsumeAttempt, refreshCurrentItem and the countdown act on; it is null when no
     * valid card is selected.
     */
    private var currentCardKey: String? = null
    private var maxAttempts: Long = 0
    private var windowMillis: Long = 0 // by milliSecond
    /**
     * Volatile because isTimerRunning reads it without the lock and the countdown's onFinish
     * clears it outside the lock.
     */
    @Volatile
    private var timerRunning = false
    private var countDownTimer: CountDownTimer? = null
    private val cache: HashMap<String, InquiryItem>

    private var callback: ResultCallbacks? = null
    private val serviceLazy = lazy { provideService() }

    private val service: SettingsStore
        get() = serviceLazy.value

    private var mainHandler: Handler? = Handler(Looper.getMainLooper())

    init {
        cache = HashMap()
    }

    /**
     * Replacing the callback also removes any pending clearRunnable from the main handler, so a
     * queued cache wipe is dropped.
     */
    fun setCallback(callback: ResultCallbacks) {
        this.callback = callback
        mainHandler?.removeCallbacks(clearRunnable)
    }

    fun clearCallback() {
        callback = null
    }

    /**
     * Drops the card's entry and persists the map; currentCardKey and any running countdown are
     * left unchanged.
     */
    fun forgetCard(card: UserCard?) {
        synchronized(this) {
            val cardKey = buildCardKey(card)
            if (cardKey != null && cache.containsKey(cardKey)) {
                cache.remove(cardKey)
                saveCache()
            }
        }
    }

    fun isCurrentCard(card: UserCard?): Boolean{
        val currentKey = currentCardKey
        return currentKey?.let {
            currentKey == buildCardKey(card)
        }?:false
    }

    fun isTimerRunning(): Boolean = timerRunning

    /**
     * Runs restore after setting the limits, so stored entries are filtered against the new
     * window. The argument is multiplied by 1000: for example, 60 gives 60000 ms.
     */
    fun setLimits(maxAttempts: Long, windowMillis: Long) {
        synchronized(this) {
            this.maxAttempts = maxAttempts
            this.windowMillis = windowMillis * 1000
            restore()
        }
    }

    /**
     * call this method each time that request new card inquiry
     * @return true when: [windowMillis] from prev inquiry of same card is passed or
     * attempts count is less than specified attempts [maxAttempts]
     */
    fun tryConsumeAttempt(card: UserCard?): Boolean {
        synchronized(this){
            // select the card first when it is not the current one or has no cached entry yet
            if (!isCurrentCard(card) || cache[currentCardKey] == null){
                selectCard(card)
            }
            val item = cache[currentCardKey] ?: return true
            // startTime moves on every attempt, whether it is allowed or refused, so the window is
            // measured from the latest attempt.
            item.startTime = System.currentTimeMillis()
            // The count is compared before it is incremented. Example with maxAttempts 3: counts
            // 0, 1 and 2 pass, while the fourth call sees 3 and fails, leaving the stored count at
            // 4.
            val canCall = item.index.getAndIncrement() < maxAttempts
            saveCache()
            if (!canCall) {
                callback?.onVisibilityChanged(false)
                if (!isTimerRunning()){
                    startTimer(windowMillis)
                }
            }
            return canCall
        }
    }

    /**
     * Makes the card current and updates its entry: an invalid card stops the countdown, an
     * expired entry is reset, and an exhausted entry within its window is hidden.
     */
    fun selectCard(card: UserCard?) {
        synchronized(this) {
            currentCardKey = buildCardKey(card)
            if (currentCardKey == null) {
                stopTimer()
                callback?.onDismissed()
                return
            }
            if (cache.containsKey(currentCardKey)) {
                val item = cache[currentCardKey]
                if (System.currentTimeMillis() - item!!.startTime > windowMillis) {
                    // our time window has passed so we can reset invocation attempts
                    callback?.onVisibilityChanged(true)
                    item.reset()
                    //update cache
                    saveCache()
                } else {
                    val currentIndex = item.index.get()
                    if (currentIndex >= maxAttempts) {
                        callback?.onVisibilityChanged(false)
                        if (!isTimerRunning()){
                            // Only the unused part of the window is counted down. Example:
                            // windowMillis 60000 with startTime 20000 ms ago gives 40000.
                            val remainWindow = windowMillis - (System.currentTimeMillis() - item.startTime)
                            startTimer(remainWindow)
                        }
                    }
                }
            } else {
                // A new card starts with count 0 and startTime 0, and it is saved only on its
                // first attempt.
                cache[currentCardKey!!] = InquiryItem()
            }
        }
    }

    private fun startTimer(remainWindow: Long) {
        timerRunning = true
        countDownTimer = InquiryCountdownTimer(remainWindow)
        countDownTimer!!.start()
    }

    fun stopTimer() {
        synchronized(this) {
            timerRunning = false
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            countDownTimer = null
        }
    }

    /**
     * Returns null for a null card or a number shorter than four digits. Otherwise the key is the
     * bank id, a semicolon and the last four digits; a number of exactly four digits takes its
     * bank id from the card itself.
     */
    private fun buildCardKey(card: UserCard?): String? {
        val key: String?
        if (card != null) {
            if (card.cardNo.length < 4) {
                return null
            } else {
                val cardNo = card.cardNo
                val part1 = cardNo.substring(cardNo.length - 4)

                val bankId = if(card.cardNo.length > 4) Bank.getByCardNo(card.cardNo).bankId else card.bankId

                key = "${bankId};$part1"
            }
        } else {
            return null
        }
        return key
    }

    fun restore() {
        synchronized(this) {
            val type = object : TypeToken<HashMap<String, InquiryItem>>() {}.type
            val json = service.getString("inquiryManagerCacheKey")

            if (!json.isNullOrEmpty()) {
                val out = Json.fromJsonType(json, type) as HashMap<String, InquiryItem>
                //map that include items inside time window
                val hashMap: MutableMap<String, InquiryItem> = LinkedHashMap()
                for ((key, inquiryItem) in out) {
                    if (System.currentTimeMillis() - inquiryItem.startTime < windowMillis) {
                        hashMap[key] = inquiryItem
                    }
                }
                // Only entries younger than windowMillis are kept, and putAll overwrites in-memory
                // entries that share their keys. Saving afterwards drops the expired entries from
                // storage.
                cache.putAll(hashMap)
                saveCache()
            }
        }
    }

    fun saveCache() {
        synchronized(this){
            val json = Json.mapToJson(cache)
            service.putString("inquiryManagerCacheKey", json)
        }
    }

    private val clearRunnable = Runnable {
        clearCache()
    }

    /**
     * Empties both the in-memory map and the stored string; it runs only through clearRunnable.
     */
    private fun clearCache(){
        cache.clear()
        service.putString("inquiryManagerCacheKey", "")
    }

    /**
     * Restarts the current card's window without counting an attempt; if the count is already used
     * up, it hides the card and starts a full countdown.
     */
    fun refreshCurrentItem(){
        synchronized(this){
            val item = cache[currentCardKey]
            item?.let {
                item.startTime = System.currentTimeMillis()
                val currentIndex = item.index.get()
                if (currentIndex >= maxAttempts) {
                    callback?.onVisibilityChanged(false)
                    if (!isTimerRunning()){
                        startTimer(windowMillis)
                    }
                }
            }
        }
    }

    /**
     * provides the settings store from the application's entry point
     */
    fun provideService(): SettingsStore {
        val context = PaymentApplication.getInstance()
        val sp = ServiceLocator.get(context, SettingsProvider::class.java) as SettingsProvider
        return sp.getPreferences()
    }

    internal class InquiryCountdownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            callback?.onTimeUpdated(millisUntilFinished)
        }

        /**
         * Resets the entry of whichever card is current when the countdown ends, then dismisses.
         */
        override fun onFinish() {
            timerRunning = false
            val inquiryItem = cache[currentCardKey]
            inquiryItem?.reset()
            callback?.onDismissed()
        }
    }


}
