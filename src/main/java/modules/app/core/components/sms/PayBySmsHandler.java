package modules.app.core.components.sms;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.cyvirel.app.mvp.bill.BillIdValidator;
import com.cyvirel.app.notification.NotificationReceiverActivity;
import com.dorlerio.aspardproject.app.R;

import app.di.AppComponent;
import app.inject.ObjectSupplier;
import app.logging.AppLogger;
import external.support.text.format.util.ImageHelper;
import ir.welvotra.android.core.notification.entity.Notification;
import pushnotification.PushNotificationExtensionsKtKt;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pay by SMS: a received SMS that carries a bill id and its payment id (a bill's message) is kept as
 * a payment notification (op 10, bill payment 104, call id "SmsBill" + bill id + payment id) and
 * shown; its tap goes through the notification trampoline, whose handler opens the bill's payment
 * and hands the paid bill on after the payment (the handler's "SmsBill" path).
 */
public class PayBySmsHandler {

    private static final PayBySmsHandler INSTANCE = new PayBySmsHandler();

    public static PayBySmsHandler getInstance() {
        return INSTANCE;
    }

    public void handleSms(Context context, String sender, String body) {
        if (ImageHelper.isBlank(body)) return;
        List<String> numbers = new ArrayList<>();
        Matcher matcher = Pattern.compile("\\d+").matcher(ImageHelper.normalize(body));
        while (matcher.find()) {
            numbers.add(matcher.group());
        }
        // The bill id comes before its payment id; the first such pair that checks out is paid.
        BillIdValidator validator = new BillIdValidator();
        for (int i = 0; i + 1 < numbers.size(); i++) {
            String billId = numbers.get(i);
            String paymentId = numbers.get(i + 1);
            if (validator.isValidBillInfo(billId, paymentId)) {
                keepAndShow(context, sender, body, billId, paymentId);
                return;
            }
        }
    }

    private void keepAndShow(Context context, String sender, String body, String billId, String paymentId) {
        try {
            Notification notification = new Notification();
            notification.setCallId("SmsBill" + billId + paymentId);
            notification.setTitle(sender);
            notification.setText(body);
            notification.withAlert(body);
            notification.setOpCode(10);
            notification.setSubOpCode(104);
            notification.setInsertedDate(new Date(System.currentTimeMillis()));
            JSONObject data = new JSONObject();
            data.put("t_bi", billId);
            data.put("t_pi", paymentId);
            // The amount is the payment id without its last five digits, in thousands.
            if (paymentId.length() > 5) {
                data.put("t_am", Long.parseLong(paymentId.substring(0, paymentId.length() - 5) + "000"));
            }
            notification.setTransactionDataJson(data.toString());
            AppComponent component = (AppComponent) ((ObjectSupplier) context.getApplicationContext()).provideValue();
            component.createNotificationStore().save(notification);

            Intent tap = new Intent(context, NotificationReceiverActivity.class);
            tap.putExtra("call_id", notification.getCallId());
            tap.putExtra("alert", body);
            tap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notification.getCallId().hashCode(), tap,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PushNotificationExtensionsKtKt.createAndroidChannel(manager);
            manager.notify(notification.getCallId().hashCode(), new NotificationCompat.Builder(context, "com.cyvirel")
                    .setContentTitle(sender)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.ic_app_notification)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
