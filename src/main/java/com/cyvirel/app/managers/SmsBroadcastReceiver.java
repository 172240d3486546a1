package com.cyvirel.app.managers;

import external.support.text.format.util.ImageHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import app.logging.AppLogger;
import modules.app.core.utils.events.AppEventDispatcher;
import modules.app.core.components.sms.PayBySmsHandler;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import modules.kit.core.device.DeviceState;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads both data and text SMS broadcasts. Extracted text is dispatched as app event 1001.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    public String extractedCode;
    
    /**
     * The text is normalized through ImageHelper only when it reports a need; otherwise it is sent
     * unchanged.
     */
    public static void postReceivedSms(String sms) {
        String smsCode = "";
        if (ImageHelper.needsNormalization(sms)) {
            smsCode = ImageHelper.normalize(sms);
        } else {
            smsCode = sms;
        }
        AppEventDispatcher.getInstance().dispatch(1001, smsCode);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        
        String serviceCode = null;
        String smsBodyStr = "";
        try{
            final Bundle bundle = intent.getExtras();
            if(bundle != null){
                final Object[] pdusObj = (Object[]) bundle.get("pdus");
                if(pdusObj != null){
                    // A message can arrive as several PDUs. Data payloads are appended in PDU
                    // order, and text bodies are concatenated the same way. The sender is taken
                    // from the first message that parses.
                    byte[] data = new byte[0];
                    boolean iapEnabled = SharedPreferenceUtil.getBooleanPreference("old_style", false);
                    for (Object aPdusObj : pdusObj) {
                        SmsMessage smsMessage;
                        // deprecated in API level 23
                        if (Build.VERSION.SDK_INT >= 23) {
                            // From API 23 the PDU format supplied with the broadcast is passed
                            // along.
                            String format = bundle.getString("format");
                            smsMessage = SmsMessage.createFromPdu((byte[]) aPdusObj, format);
                        } else {
                            smsMessage = SmsMessage.createFromPdu((byte[]) aPdusObj);
                        }
                        if (smsMessage != null && serviceCode == null) {
                            serviceCode = smsMessage.getOriginatingAddress();
                        }
                        
                        if (smsMessage != null && intent.getAction().equals(Telephony.Sms.Intents.DATA_SMS_RECEIVED_ACTION)) {
                            byte[] userData = smsMessage.getUserData();
                            byte[] temp = new byte[data.length + userData.length];
                            System.arraycopy(data, 0, temp, 0, data.length);
                            System.arraycopy(userData, 0, temp, data.length, userData.length);
                            data = temp;
                        } else if (smsMessage != null && intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {    
                            smsBodyStr = smsBodyStr + smsMessage.getMessageBody();
                        }
                    }
                    String action = intent.getAction();
                    // Data SMS is handled only when "old_style" is off and the sender matches the
                    // stored activation pattern.
                    if (action.equals(Telephony.Sms.Intents.DATA_SMS_RECEIVED_ACTION) && !iapEnabled) {
                        if (!matchesActivationCode(serviceCode)) {
                            return;
                        }
                        String message = new String(data);
                        message += "\n";
                        if (!message.trim().isEmpty()) {
                            postReceivedSms(message.trim());
                        }
                    } else if (action.equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
                        if (ImageHelper.isBlank(smsBodyStr)) {
                            return;
                        }
                        // With "old_style" on, an unrestricted device and a matching sender, a
                        // code is extracted from the body. Otherwise the body goes to pay-by-SMS
                        // handling, which is on by default, but only when the stored "ap" value is
                        // positive.
                        if (!DeviceState.isRestricted() && iapEnabled && matchesActivationCode(serviceCode)) {
                            if (!matchesActivationCode(serviceCode)) {
                                return;
                            }
                            extractCodeFromSms(smsBodyStr);
                        } else if (SharedPreferenceUtil.getBooleanPreference("is_pay_by_sms_activated", true)) {
                            long smsId = SharedPreferenceUtil.getLongPreference("ap", 0L);
                            if (smsId > 0) {
                                PayBySmsHandler.getInstance().handleSms(context, serviceCode, smsBodyStr);
                            }
                        }
                    }
                }
            }
        } catch(Exception ex){
            AppLogger.logException(ex);
        }
    }
    
    /**
     * Collects every run of digits. A single run is taken as the code. With several runs, the
     * first one that fills a whole line is taken. For example, "Code:\n4821\nvalid 5 min" yields
     * "4821", not "5". If no run fills a line, nothing is posted.
     */
    public final void extractCodeFromSms(String realBody) {
        Pattern nums = Pattern.compile("(\\d+)");
        Matcher m = nums.matcher(realBody);
        List<String> mactchList = new ArrayList<>();
        while (m.find()) {
            mactchList.add(m.group());
        }
        //a single match is taken as the code
        if (mactchList.size() == 1) {
            extractedCode = mactchList.get(0);
            postReceivedSms(extractedCode.trim());
        } else if (mactchList.size() > 1) {
            //with more than one match, choose the first one that starts a line
            // and also ends a line
            for (String match : mactchList) {
                int i = realBody.indexOf(match);
                if (i >= 0 && (match.length() + i <= realBody.length())) {
                    boolean condition1 = false;
                    boolean condition2 = false;
                    // Start of line: the match is at index 0 or right after a newline.
                    if (!(i > 0 && realBody.charAt(i - 1) != '\n')) {
                        condition1 = true;
                    }
                    // End of line: the match ends the body or is followed by a newline.
                    if ((match.length() + i == realBody.length() || realBody.charAt(match.length() +
                            i) == '\n')) {
                        condition2 = true;
                    }
                    if (condition1 && condition2) {
                        extractedCode = ImageHelper.normalize(match);
                        postReceivedSms(extractedCode.trim());
                        break;
                    }
                }
            }
        }
    }

    /**
     * The stored value is compiled as a regex and must match the whole sender. A blank stored
     * value rejects every sender.
     */
    public boolean matchesActivationCode(String number) {
        String activationCode = SharedPreferenceUtil.getPreferenceValue("last_sms_activation_code");
        return !(ImageHelper.isBlank(activationCode)) &&
                (Pattern.compile(activationCode).matcher(number).matches());
    }
}
