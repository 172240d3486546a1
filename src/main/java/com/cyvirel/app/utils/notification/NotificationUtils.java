/*
 * Enriches incoming payment notifications with server inquiries and posts them as Android system
 * notifications. handleNotification routes each Notification by its sub-op code to a handler. A
 * handler may run a silent NetworkOperation, copy the response into the TransactionData, save the
 * notification through NotificationStore, and report back through a NotificationCallback. showEach
 * builds that callback so the result becomes notification text and goes to postNotification, which
 * dispatches an event and calls show unless the injected policy suppresses it. show creates the
 * channel on API 26+, builds the NotificationCompat notification and, when a picture URL is
 * present, posts only from inside the image request handlers.
 */
package com.cyvirel.app.utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.cyvirel.app.models.bill.MobileBillType;
import com.cyvirel.app.models.profile.tele.AmountStatus;
import com.cyvirel.app.mvp.setting.UpdateActivity;
import com.cyvirel.app.notification.NotificationReceiverActivity;

import digits.DigitConverter;

import events.EventDispatcher;

import injection.Injector;

import inquiry.ChargeInquiryOperation;
import inquiry.MobileBillInquiryOperation;
import inquiry.PackageInquiryOperation;
import inquiry.TeleInquiryOperation;

import ir.welvotra.android.appayment.card.CardController;
import ir.welvotra.android.appayment.core.entity.UserCard;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.legacy.network.NetworkCallback;
import ir.welvotra.android.core.legacy.network.NetworkOperation;
import ir.welvotra.android.core.legacy.network.ResponseObject;
import ir.welvotra.android.core.legacy.network.TranRequestObject;
import ir.welvotra.android.core.notification.entity.Notification;
import ir.welvotra.android.core.notification.model.TransactionData;
import ir.welvotra.android.frequently.entity.FrequentlyMobile;
import ir.welvotra.android.galrador.domain.model.Package3gInquiryResult;
import ir.welvotra.android.galrador.domain.model.Package3gProduct;
import ir.welvotra.android.galrador.domain.model.PackageProductList;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.logging.AppLogger;
import model.NotificationImages;

import operator.MobileOperators;

import org.json.JSONException;

import preferences.Preferences;

import app.resources3.DrawableIds;
import resources.Strings;

import result.NetworkResult;

import storage.NotificationStore;

import subscription.SubscribeNumberControllerProvider;

import tele.TeleInquiryResponse;
import tele.TeleMerchant;

import util.MobileNumberUtils;
import util.StringUtils;

/**
 * Holds only static members and static state, so it is used through the class itself and all
 * callers share the channel and the id counter.
 */
public abstract class NotificationUtils {
  /**
   * The same id is used when the channel is created and when each builder is made, so every
   * notification posted by show lands in that single channel.
   */
  private static final String CHANNEL_ID = "com.cyvirel";

  /**
   * The ordinal of these constants is what showEach and showSummary put into the "notif_type"
   * extra.
   */
  public enum NotificationType {
    TRANSACTIONAL,
    NON_TRANSACTIONAL;

    /**
     * Op code 10 maps to TRANSACTIONAL; every other value, for example 0 or 11, maps to
     * NON_TRANSACTIONAL.
     */
    public static NotificationType getFromOpCode(int opCode) {
      return opCode == 10 ? TRANSACTIONAL : NON_TRANSACTIONAL;
    }
  }

  /**
   * The handlers below report through onSuccess with the enriched notification, onError with an
   * optional user message, or onSkip. The message is null when the failure came from a local
   * exception or missing data.
   */
  public interface NotificationCallback {
    void onSuccess(Notification notification);

    void onError(String errorMessage, Notification notification);

    void onSkip();
  }

  /**
   * Counter for showNext ids. It is decremented before use, so the first id is Integer.MAX_VALUE -
   * 1 and the next is Integer.MAX_VALUE - 2, counting down from the top of the int range.
   */
  public static int notificationId = Integer.MAX_VALUE;

  public static NotificationManager getNotificationManager(Context context) {
    return getSystemNotificationManager(context);
  }

  /**
   * The notification id is the string's hashCode, the same way showEach derives ids from
   * callId.hashCode(), so passing that call id string removes the matching notification. Any
   * exception, including the one from a null transactionId, is logged and swallowed.
   */
  public static void cancelNotification(Context context, String transactionId) {
    try {
      NotificationManager nm = getSystemNotificationManager(context);
      nm.cancel(transactionId.hashCode());
    } catch (Exception e) {
      AppLogger.logException(e);
    }
  }

  /**
   * Returns without calling the callback when the context, notification or callback is null.
   * Exceptions thrown while a handler sets up are logged and turned into onError(null). Failures
   * inside the later network callbacks happen asynchronously and are not caught here.
   */
  public static void handleNotification(Context context, Notification notification,
                                        NotificationCallback callback,
                                        SubscribeNumberControllerProvider subscribeNumberControllerProvider) {
    if (callback == null || notification == null || context == null) {
      return;
    }

    // Dispatch by sub-op code: 103 goes to handleMobileOperatorBill, 104 to handleSerial, 107 to
    // handleMobileOperatorPackage, 105 to handleTele, and 101 or 102 to handleChargeType.
    if (notification.getSubOpCode() == 103) {
      try {
        handleMobileOperatorBill(context, notification, callback);
      } catch (Exception e) {
        AppLogger.logException(e);
        callback.onError(null, notification);
      }
    } else if (notification.getSubOpCode() == 104) {
      // handleSerial catches its own exceptions and reports them itself, so it needs no wrapper
      // here.
      handleSerial(notification, callback);
    } else if (notification.getSubOpCode() == 107) {
      try {
        handleMobileOperatorPackage(context, notification, callback,
            subscribeNumberControllerProvider);
      } catch (Exception e) {
        AppLogger.logException(e);
        callback.onError(null, notification);
      }
    } else if (notification.getSubOpCode() == 105) {
      try {
        handleTele(context, notification, callback);
      } catch (Exception e) {
        AppLogger.logException(e);
        callback.onError(null, notification);
      }
    } else if (notification.getSubOpCode() == 101 ||
        notification.getSubOpCode() == 102) {
      try {
        handleChargeType(context, notification, callback);
      } catch (Exception e) {
        AppLogger.logException(e);
        callback.onError(null, notification);
      }
    } else if (notification.getSubOpCode() == 161
        || notification.getSubOpCode() == 162) {
      // Codes 161 and 162 need no enrichment and succeed as received. Any other code, for example
      // 100, reaches onSkip.
      callback.onSuccess(notification);
    } else {
      callback.onSkip();
    }
  }

  public static void handleMobileOperatorPackage(final Context context,
                                                 final Notification notification,
                                                 final NotificationCallback callback,
                                                 final SubscribeNumberControllerProvider subscribeNumberControllerProvider) {
    // The store is captured by the network callback and persists the enriched notification once
    // the inquiry answers.
    final NotificationStore store = new NotificationStore(context,
        Injector.getComponent().getDatabase(),
        Injector.getComponent().getPreferences());

    // This TransactionData is changed in place by the callback and then set back on the
    // notification before saving.
    final TransactionData transactionData = notification.getTransactionDataModel();
    final Preferences keyValuePairManager = Injector.getComponent().getPreferences();

    // Without a mobile number nothing can be inquired, so this case ends in onError(null).
    if (!StringUtils.isEmpty(transactionData.getMobileNumber())) {
      // The inquiry runs only when the show_mobile_operator preference is true and an operator
      // code is present. Otherwise the notification succeeds unchanged.
      if (!keyValuePairManager.getBoolean("show_mobile_operator", false) ||
          transactionData.getOperatorCode() == null) {

        callback.onSuccess(notification);
      } else {
        // The operator code is sent as its decimal string.
        NetworkOperation operation = new PackageInquiryOperation(context, new TranRequestObject(),
            transactionData.getMobileNumber(),
            String.valueOf(transactionData.getOperatorCode()));

        operation.setCallback(new NetworkCallback(context) {
          @Override
          public boolean isSilent() {
            return true;
          }

          @Override
          public void onFinish(ResponseObject responseObject) {

          }

          @Override
          public void onError(String userDisplayMsg, String errorDetail, ResponseObject responseObject, NetworkResult generalNetworkResult) {
            // The network layer's display message becomes the callback's error message.
            callback.onError(userDisplayMsg, notification);
          }

          @Override
          public void onSuccess(String message, ResponseObject responseObject) {
            // The response's extra data is read as a Package3gInquiryResult, and its description
            // replaces the transaction description.
            Package3gInquiryResult result =
                responseObject.getExtraDataAs(Package3gInquiryResult.class);

            transactionData.setDescription(result.getDescription());

            PackageProductList packageProductList = result.getProductList();
            if (packageProductList != null &&
                packageProductList.getProducts() != null &&
                packageProductList.getProducts().size() > 0) {

              Package3gProduct desiredPackage = null;
              for (Package3gProduct package3gProduct : packageProductList.getProducts()) {
                // Product ids are compared as strings with "" + packageId, so a packageId of 42
                // matches a product with id "42". A null packageId becomes "null".
                if (StringUtils.areEqual(package3gProduct.getId(), "" + transactionData.getPackageId())) {
                  desiredPackage = package3gProduct;
                  break;
                }
              }

              // When no product matches, the amount and package description stay unset, but the
              // notification is still saved and reported as success.
              if (desiredPackage != null) {
                transactionData.setAmount(desiredPackage.getAmount());

                // The description has the form "title - price text". showEach later prints it
                // under the 3G package label.
                notification.setA3GPackageDesc(
                    StringUtils.joinNonEmpty("\n",
                        desiredPackage.getTitle(context) +
                            " - " +
                            desiredPackage.getPriceText(packageProductList.getPriceUnit(),
                                subscribeNumberControllerProvider)));
              }
            } else {
              // An empty or missing product list is an error, and the return skips storing the
              // inquiry JSON and saving the notification.
              callback.onError(context.getString(Strings.ap_notification_error_mobile_package_not_found), notification);
              return;
            }

            // The whole inquiry result is kept as JSON on the transaction data.
            transactionData.setInquiryJson(Json.toJson(result));

            // Save failures are only logged; the callback still reports success with the in-memory
            // notification.
            try {
              notification.setTransactionDataModel(transactionData);
              store.save(notification);
            } catch (Exception e) {
              AppLogger.logException(e);
            }

            callback.onSuccess(notification);
          }
        });
        operation.start();
      }
    } else {
      callback.onError(null, notification);
    }
  }

  public static void handleMobileOperatorBill(final Context context,
                                              final Notification notification,
                                              final NotificationCallback callback) {
    final NotificationStore store = new NotificationStore(context,
        Injector.getComponent().getDatabase(),
        Injector.getComponent().getPreferences());
    final TransactionData transactionData = notification.getTransactionDataModel();
    String phoneNumber = transactionData.getMobileNumber();
    // billMode starts as the bill type, or 0 when that is null. The notification is saved before
    // the inquiry, so the stored copy has a mode even if the inquiry later fails.
    transactionData.setBillMode(transactionData.getBillType() == null ?
        0 :
        transactionData.getBillType());


    try {
      notification.setTransactionDataModel(transactionData);
      store.save(notification);
    } catch (Exception e) {
      AppLogger.logException(e);
    }

    MobileOperator mobileOperator =
        Injector.getComponent().getMobileOperatorResolver().resolve(transactionData.getOperatorCode());
    // The inquiry runs when the show_mobile_operator preference is false, or when the resolved
    // operator is anything but MobileOperators.NONE. Only preference true together with operator
    // NONE succeeds at once without network.
    if (!Injector.getComponent().getPreferences().getBoolean("show_mobile_operator", false) ||
        mobileOperator != MobileOperators.NONE) {
      // The phone number is normalized by MobileNumberUtils before sending, and the resolved
      // operator's code goes as a string.
      NetworkOperation operation =
          new MobileBillInquiryOperation(context, new TranRequestObject(),
              MobileNumberUtils.normalize(phoneNumber),
              StringUtils.asString(mobileOperator.getCode()));
      operation.setCallback(new NetworkCallback(context) {
        @Override
        public boolean isSilent() {
          return true;
        }

        @Override
        public void onFinish(ResponseObject responseObject) {

        }

        @Override
        public void onError(String userDisplayMsg, String errorDetail, ResponseObject responseObject, NetworkResult generalNetworkResult) {
          callback.onError(userDisplayMsg, notification);
        }

        @Override
        public void onSuccess(String message, ResponseObject responseObject) {
          // Extra data index 0 holds the semicolon-separated amount string and index 1 the
          // description.
          transactionData.setExtraData(responseObject.getExtraData());
          transactionData.setDescription(responseObject.getExtraData()[1]);

          MobileBillType billType =
              MobileBillType.getInstance(transactionData.getBillType());


          String billAmountString =
              StringUtils.nullToEmpty(responseObject.getExtraData()[0]);

          // The number of parts decides the mode. "1200" gives size 1, "1200;3400" gives size 2,
          // and ";" gives size 0 because split drops trailing empty strings. An empty string
          // splits to one empty element, so it takes the size 1 branch.
          int size = billAmountString.split(";").length;

          if (size == 0) {
            transactionData.setBillMode(0);
          } else if (size == 1) {
            // With a single amount the mode becomes 0, and that amount is both parsed into the
            // amount field and kept as display text.
            transactionData.setBillMode(0);
            transactionData.setAmount(
                StringUtils.toLong(billAmountString.split(";")[0]));

            notification.setMobileBillAmount(
                billAmountString.split(";")[0]);
          } else if (size == 2) {
            // With two amounts, MANUAL_AMOUNT switches the mode to 3. More than two parts changes
            // neither mode nor amount.
            if (billType == MobileBillType.MANUAL_AMOUNT) {
              transactionData.setBillMode(3);
            }

            // The displayed amount is the first part for MID_TERM and the second for every other
            // type, so "1200;3400" shows 1200 for MID_TERM and 3400 otherwise.
            if (billType == MobileBillType.MID_TERM) {
              notification.setMobileBillAmount(
                  billAmountString.split(";")[0]);
            } else {
              notification.setMobileBillAmount(
                  billAmountString.split(";")[1]);
            }
          }

          // The updated mode and extra data are persisted before success is reported; a failed
          // save is only logged.
          try {
            notification.setTransactionDataModel(transactionData);
            store.save(notification);
          } catch (Exception e) {
            AppLogger.logException(e);
          }

          callback.onSuccess(notification);
        }
      });

      operation.start();
    } else {
      // Preference true with operator NONE succeeds with only the early save done above.
      callback.onSuccess(notification);
    }
  }

  public static void handleChargeType(final Context context,
                                      final Notification notification,
                                      final NotificationCallback callback) {
    final NotificationStore store = new NotificationStore(context,
        Injector.getComponent().getDatabase(),
        Injector.getComponent().getPreferences());

    final TransactionData transactionData = notification.getTransactionDataModel();

    final String phone = transactionData.getMobileNumber();

    final Preferences manager = Injector.getComponent().getPreferences();

    if (!StringUtils.isEmpty(phone)) {
      // Succeeds without an inquiry only when the preference is true and no operator code exists.
      // In every other case the charge inquiry runs, including when the preference is false.
      if (manager.getBoolean("show_mobile_operator", false)
          && transactionData.getOperatorCode() == null) {
        callback.onSuccess(notification);
      } else {
        /**
         *  Set Type of Charge purchase
         */
        try {
          // Sub-op 101 always gets the pin type name whatever chargeType holds. For other codes,
          // chargeType 1 and 2 pick names and any other value leaves the name unset.
          if (notification.getSubOpCode() == 101) {
            String typeName = context.getString(Strings.ap_notification_type_purchase_charge_type_pin);
            notification.setChargeTypeName(typeName);
          } else if (transactionData.getChargeType() == 1) {
            String typeName = context.getString(Strings.ap_notification_type_purchase_charge_type_direct);
            notification.setChargeTypeName(typeName);
          } else if (transactionData.getChargeType() == 2) {
            String typeName = context.getString(Strings.ap_notification_type_purchase_charge_type_wonderful);
            notification.setChargeTypeName(typeName);
          }
        } catch (Exception e) {
          // A failure while picking the name is logged, and the inquiry still runs.
          AppLogger.logException(e);
        }

        // The phone is sent as stored, without the normalization the bill inquiry applies.
        NetworkOperation operation =
            new ChargeInquiryOperation(context,
                new TranRequestObject(),
                phone, StringUtils.asString(transactionData.getOperatorCode()));
        operation.setCallback(new NetworkCallback(context) {
          @Override
          public boolean isSilent() {
            return true;
          }

          @Override
          public void onFinish(ResponseObject responseObject) {

          }

          @Override
          public void onError(String userDisplayMsg, String errorDetail, ResponseObject responseObject, NetworkResult generalNetworkResult) {
            callback.onError(userDisplayMsg, notification);
          }

          @Override
          public void onSuccess(String message, ResponseObject responseObject) {
            FrequentlyMobile fm = new FrequentlyMobile();
            fm.setMobileNumber(phone);

            transactionData.setExtraData(responseObject.getExtraData());
            // Index 3 of the extra data marks a direct charge: "0" means not direct and any other
            // value, such as "1", means direct.
            boolean isDirect = !responseObject.getExtraData()[3].equals("0");

            transactionData.setDirectCharge(isDirect);

            try {
              notification.setTransactionDataModel(transactionData);
              store.save(notification);
            } catch (Exception e) {
              AppLogger.logException(e);
            }

            callback.onSuccess(notification);
          }
        });
        operation.start();
      }
    } else {
      callback.onError(null, notification);
    }
  }

  public static void handleSerial(Notification notification, NotificationCallback callback) {
    try {
      TransactionData data = notification.getTransactionDataModel();
      // The serial, after DigitConverter.toLatin, must parse as a long and becomes the amount. A
      // null or non-numeric serial throws and ends in onError(null).
      data.setAmount(Long.
          parseLong(DigitConverter.toLatin(notification.getTransactionDataModel().getSerial())));
      if (!StringUtils.isEmpty(data.getSerial())) {
        data.setSerialNumber(data.getSerial());
      }

      // Nothing is saved to the store here, unlike in the network-backed handlers.
      notification.setTransactionDataModel(data);
    } catch (Exception e) {
      AppLogger.logException(e);
      callback.onError(null, notification);
      return;
    }

    callback.onSuccess(notification);
  }

  public static void handleTele(final Context context,
                                final Notification notification,
                                final NotificationCallback callback) {
    final NotificationStore store = new NotificationStore(context,
        Injector.getComponent().getDatabase(),
        Injector.getComponent().getPreferences());

    final TransactionData transactionData = notification.getTransactionDataModel();

    // Checks run in order. A missing merchant id is an error. An existing tele result, and then
    // cached merchant info, each succeed without network. Only otherwise is the inquiry sent.
    if (transactionData.getTeleMerchantId() == null) {
      callback.onError(null, notification);
    } else if (transactionData.getTeleResult() != null) {
      callback.onSuccess(notification);
    } else if (!StringUtils.isEmpty(transactionData.getMerchantInfo())) {
      // The merchant info string is a serialized TeleMerchant, as written by the inquiry success
      // path below.
      TeleMerchant merchant = new TeleMerchant(transactionData.getMerchantInfo());
      notification.setMerchantName(merchant.name);

      callback.onSuccess(notification);
    } else {
      // Parameters are merchant id, terminal id and order id. String.valueOf turns a null terminal
      // id into "null", while a null order id is sent as an empty string.
      String[] parameter = new String[3];
      parameter[0] = String.valueOf(transactionData.getTeleMerchantId());
      parameter[1] = String.valueOf(transactionData.getTeleTerminalId());
      if (transactionData.getTeleOrderId() != null) {
        parameter[2] = transactionData.getTeleOrderId().toString();
      } else {
        parameter[2] = "";
      }

      NetworkOperation operation =
          new TeleInquiryOperation(context,
              new TranRequestObject(), parameter);

      try {
        operation.setCallback(new NetworkCallback(context) {
          @Override
          public boolean isSilent() {
            return true;
          }

          @Override
          public void onFinish(ResponseObject responseObject) {

          }

          @Override
          public void onError(String userDisplayMsg, String errorDetail, ResponseObject responseObject, NetworkResult generalNetworkResult) {
            callback.onError(userDisplayMsg, notification);
          }

          @Override
          public void onSuccess(String message, ResponseObject responseObject) {
            transactionData.setExtraData(responseObject.getExtraData());

            // The response's extra data is parsed into TeleInquiryResponse, and the merchant is
            // built from that parsed response.
            TeleInquiryResponse serviceData = new TeleInquiryResponse(responseObject.getExtraData());

            TeleMerchant merchant = new TeleMerchant(serviceData);

            notification.setMerchantName(merchant.name);
            // Storing the serialized merchant means a later handleTele call on this data takes the
            // cached merchant-info branch instead of inquiring again.
            transactionData.setMerchantInfo(merchant.serialize());

            // The amount status from the response fills in only when the transaction has none yet.
            if (transactionData.getAmountStatus() == null &&
                serviceData.amountStatus != null) {
              transactionData.setAmountStatus(
                  StringUtils.toInt(serviceData.amountStatus.toProtocol()));
            }

            AmountStatus amountStatus = AmountStatus.fromProtocol(
                StringUtils.asString(
                    serviceData.amountStatus
                ));

            // An amount already present is kept. A missing one is taken from the response unless
            // the status is CAN_NOT_BE_PAID.
            if (transactionData.getAmount() == null && amountStatus != AmountStatus.CAN_NOT_BE_PAID) {
              transactionData.setAmount(
                  StringUtils.toLong(serviceData.amount));
            }

            // An existing description is kept; only an empty one is replaced by the response's.
            if (StringUtils.isEmpty(transactionData.getDescription())) {
              transactionData.setDescription(serviceData.description);
            }

            // Card info is looked up only when it is absent and the response names a card. A found
            // card is stored as "number;bank;owner".
            if (StringUtils.isEmpty(transactionData.getCardInfo()) &&
                serviceData.cardId != null) {
              /**
               * Set card info for Tele bill
               */
              CardController cardController =
                  new CardController(context,
                      Injector.getComponent().getDatabase(),
                      Injector.getComponent().getPreferences());
              UserCard card = cardController.findCard(serviceData.cardId);

              if (card != null) {
                String cardDesc = StringUtils.join(";",
                    card.getCardNumber(), card.getBankName(), card.getOwnerName());
                transactionData.setCardInfo(cardDesc);
              }
            }

            // The two steps are caught separately, so a JSONException from setting the model still
            // lets the save and the success callback run.
            try {
              notification.setTransactionDataModel(transactionData);
            } catch (JSONException e) {
              AppLogger.logException(e);
            }

            try {
              store.save(notification);
            } catch (Exception e) {
              AppLogger.logException(e);
            }

            callback.onSuccess(notification);
          }
        });
        operation.start();
      } catch (Exception e) {
        AppLogger.logException(e);
        callback.onError(null, notification);
      }
    }
  }

  /**
   * Create the NotificationChannel once; the NotificationChannel class
   * needs API 26+
   */
  public static synchronized void createChannel(Context context) {
    // The static field makes creation a one-time step per process, and synchronized keeps two
    // concurrent first calls from both creating it.
    if (notificationChannel == null) {
      notificationChannel = new NotificationChannel(CHANNEL_ID,"Android Channel", NotificationManager.IMPORTANCE_DEFAULT);

      notificationChannel.enableLights(true);

      NotificationManager notificationManager = getSystemNotificationManager(context);
      notificationManager.createNotificationChannel(notificationChannel);
    }
  }

  /**
   * Holds the created channel; while it is non-null, createChannel does nothing.
   */
  public static NotificationChannel notificationChannel = null;
  /**
   * Helper method to get the system notification service
   * @param context context
   * @return system notification service
   */
  public static NotificationManager getSystemNotificationManager(Context context) {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /**
   * Show notification from received data
   * @param data notification data entity
   */
  public static void show(final NotificationData data) {
    // Channels exist only on API 26 and later, so older versions skip creation and
    // NotificationCompat ignores the channel id there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannel(data.getContext());
    }

    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    // Auto cancel removes the notification when it is tapped. The lights blink 500 ms on and 500
    // ms off, and the default notification ringtone is used as the sound.
    final NotificationCompat.Builder builder =
        new NotificationCompat.Builder(data.getContext(), CHANNEL_ID)
            .setSmallIcon(DrawableIds.ic_app_notification)
            .setContentTitle(data.getTitle())
            .setContentText(data.getText())
            .setTicker(data.getTitle())
            .setContentIntent(data.getContentIntent())
            .setAutoCancel(true)
            .setLights(0xFF00FF00, 500, 500)
            .setVibrate(new long[]{300})
            .setSound(soundUri);

    // 733 is the id of the summary notification
    if (data.getId() != 733) {
      // BigTextStyle lets the multi-line text built in showEach show in full when expanded; the
      // summary keeps the collapsed style.
      builder.setStyle(new NotificationCompat.BigTextStyle()
          .bigText(data.getText()));
    }

    // load the image when required and make sure the data is in position
    if (data.getImages() != null) {
      // when image exists
      if (data.getImages().getPictureUrl() != null) {
        // when the picture URL exists, we should load it
      final NotificationImages imageData = data.getImages();
        // The picture URL is requested first. In its a override, a BitmapDrawable becomes the
        // expanded big picture, with the large icon hidden when expanded. The icon URL is then
        // requested, so posting happens only inside that second request's handlers.
        U.h_2 radRequest = new U.h_2.a_2(data.getContext())
            .e(imageData.getPictureUrl())
            .u(new W.c_2() {
              @Override
              public void a(Drawable resultDrawable) {
                //handle big image
                Bitmap bitmap = null;

                if (resultDrawable instanceof BitmapDrawable) {
                  bitmap = ((BitmapDrawable) resultDrawable).getBitmap();
                  NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle()
                      .bigPicture(bitmap)
                      .bigLargeIcon((Bitmap) null);
                  builder.setStyle(bigPicture);
                }

                // The big picture bitmap is kept, possibly null, so the icon stage's c override
                // can still use it as the large icon.
                final Bitmap smallImageResult = bitmap;
                //handle small image
                U.h_2 smallRequest = new U.h_2.a_2(data.getContext())
                    .e(imageData.getIconUrl())
                    .u(new W.c_2() {
                      @Override
                      public void a(Drawable resultDrawable) {
                        //when the small image is a bitmap, use it as large icon
                        if (resultDrawable instanceof BitmapDrawable) {
                          // Both branches post the notification. The icon becomes the large icon
                          // only when it arrives as a BitmapDrawable.
                          Bitmap smallBitmap = ((BitmapDrawable) resultDrawable).getBitmap();
                          builder.setLargeIcon(smallBitmap);
                          getNotificationManager(data.getContext()).notify(data.getId(), builder.build());
                        } else {
                          // failed to handle small bitmap, send notification
                          getNotificationManager(data.getContext()).notify(data.getId(), builder.build());
                        }
                      }

                      @Override
                      public void b(Drawable drawable) {
                        // don't do anything
                      }

                      @Override
                      public void c(Drawable errorDrawable) {
                        // failed to handle small bitmap, send notification
                        if (smallImageResult != null) {
                          // When the icon stage reaches c, the big picture bitmap stands in as the
                          // large icon if one was obtained.
                          builder.setLargeIcon(smallImageResult);
                        }

                        getNotificationManager(data.getContext()).notify(data.getId(), builder.build());
                      }
                    })
                    .b();

                K.a_2.a(data.getContext()).a(smallRequest);
              }

              @Override
              public void b(Drawable drawable) {
                // don't do anything
              }

              @Override
              public void c(Drawable errorDrawable) {
                //failed to load large image, send notification
                getSystemNotificationManager(data.getContext())
                    .notify(data.getId(), builder.build());
              }
            })
            .b();

        K.a_2.a(data.getContext()).a(radRequest);
      } else {
        //send notification without image
        getSystemNotificationManager(data.getContext()).notify(data.getId(), builder.build());
      }
    } else {
      //send notification without image
      getSystemNotificationManager(data.getContext()).notify(data.getId(), builder.build());
    }
  }

  /**
   * Loads all notifications from cache and show summary
   * @param context context
   */
  public static void showAllFromStore(Context context) {
    // If reading the store fails, the list stays empty and showSummary cancels the summary.
    List<Notification> list = new ArrayList<>();

    try {
      list =
          new NotificationStore(context,
              Injector.getComponent().getDatabase(),
              Injector.getComponent().getPreferences()).getAll();
    } catch (SQLException e) {
      AppLogger.logException(e);
    }

    showSummary(context, list);
  }

  public static void showSummary(Context context, List<Notification> notificationList) {
    NotificationManager manager = getSystemNotificationManager(context);

    int size = notificationList.size();

    // An empty list removes the summary notification that uses the fixed id 733.
    if (size == 0) {
      manager.cancel(733);
    } else {
      // assume the payload params
      String title;
      String text;
      String tag = null;
      boolean sendNotificationListUsage = false;

      NotificationImages uiData = null;

      // With one notification, its own tag, title, text and images are reused. With several, the
      // title comes from a template with "xxx" replaced by the count, so 3 notifications put "3"
      // in place of "xxx", with no text and no images.
      if (size == 1) {
        Notification notification = notificationList.get(0);
        tag = notification.getTag();
        title = notification.getTitle();
        text = notification.getText();
        uiData = notification.getUiData();
      } else {
        title = context.getString(Strings.ap_notification_title_message_count_alarm)
            .replace("xxx", String.valueOf(size));

        text = null;
      }

      for (Notification notification : notificationList) {
        // "gp" ends up true if any notification in the list has the flag set.
        sendNotificationListUsage |= notification.getGetPushListInStartApplication();
      }

      Intent contentIntent = new Intent(context, NotificationReceiverActivity.class);
      contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      contentIntent.putExtra("notif_type",
          NotificationType.NON_TRANSACTIONAL.ordinal());
      contentIntent.putExtra("gp",
          sendNotificationListUsage);

      // Request code 0 gives the summary its own PendingIntent, apart from the ones built in
      // showEach, which use the call id hash. FLAG_UPDATE_CURRENT replaces its extras with the
      // latest. FLAG_IMMUTABLE is required on API 31 and later.
      PendingIntent mESMSIntent = PendingIntent.getActivity(
          context,
          0,
          contentIntent,
          PendingIntent.FLAG_UPDATE_CURRENT |
              PendingIntent.FLAG_IMMUTABLE);

      // The fixed id 733 makes each call replace the previous summary instead of adding another.
      NotificationData.Builder builder = new NotificationData.Builder(context,
          title,
          text,
          mESMSIntent)
          .setId(733)
          .setImages(uiData);

      if (tag != null) {
        builder.setTag(tag);
      }

      // Goes through postNotification, so the suppression policy and the dispatched event apply to
      // the summary too.
      postNotification(builder.build());
    }
  }

  /**
   * Show each notification, loading more information about it first
   * @param context context
   * @param notificationList notification list
   */
  public static void showAll(Context context, List<Notification> notificationList, SubscribeNumberControllerProvider subscribeNumberControllerProvider) {
    // Always enriches through handleNotification before posting.
    showEach(context, notificationList, true, subscribeNumberControllerProvider);
  }

  /**
   * show all notification
   * @param context context
   * @param notificationList list of notifications
   * @param showMore if send request to server for more information about text
   */
  public static void showEach(final Context context,
                              List<Notification> notificationList,
                              boolean showMore,
                              SubscribeNumberControllerProvider subscribeNumberControllerProvider) {
    if (notificationList == null) {
      return;
    }

    for (Notification notification : notificationList) {
      // Only payment notifications are shown, so the notif_type extra below is always
      // TRANSACTIONAL's ordinal.
      if (notification == null || !notification.isPaymentNotification()) {
        continue;
      }


      final String callId = notification.getCallId();
      final String title = notification.getTitle();
      final String dummyText;

      // Fallback text priority: the text when there is no alert, otherwise the alert, and a string
      // resource when both are empty.
      if (TextUtils.isEmpty(notification.getAlert()) &&
          !TextUtils.isEmpty(notification.getText())) {
        dummyText = notification.getText();
      } else if (!TextUtils.isEmpty(notification.getAlert())) {
        dummyText = notification.getAlert();
      } else {
        dummyText = context.getString(Strings.ap_general_ap_persian);
      }

      Intent receiverActivity = new Intent(context, NotificationReceiverActivity.class);
      receiverActivity.putExtra("call_id",
          notification.getCallId());
      receiverActivity.putExtra("gp",
          notification.getGetPushListInStartApplication());
      receiverActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      receiverActivity.putExtra("notif_type",
          notification.isPaymentNotification() ? NotificationType.TRANSACTIONAL.ordinal()
              : NotificationType.NON_TRANSACTIONAL.ordinal());
      // The request code is the call id's hash, so each call id gets its own PendingIntent and a
      // repeated call id updates the extras of the earlier one. A null call id falls back to
      // request code 0.
      final PendingIntent contentReceiverIntent = PendingIntent.getActivity(
          context,
          callId != null ? callId.hashCode() : 0,
          receiverActivity,
          PendingIntent.FLAG_UPDATE_CURRENT |
              PendingIntent.FLAG_IMMUTABLE);


      // A new callback is made per notification so it captures that notification's title, fallback
      // text and PendingIntent.
      final NotificationCallback callback = new NotificationCallback() {
        @Override
        public void onSuccess(Notification notification) {
          try {
            StringBuilder text = new StringBuilder(dummyText);
            TransactionData data = notification.getTransactionDataModel();
            int subOpCode = notification.getSubOpCode();

            // For sub-op 101 and 102 the fallback text is shown alone. Other codes get a blank
            // line and then one "label : value" line for each field that is present.
            if (subOpCode != 101 &&
                subOpCode != 102) {
              text.append("\n\n");

              if (notification.getMerchantName() != null &&
                  !notification.getMerchantName().isEmpty()) {
                text.append(context.getString(Strings.ap_notification_message_merchant_name_label) +
                    " : " +
                    notification.getMerchantName() + "\n");
              }

              if (data.getPaymentId() != null && !data.getPaymentId().isEmpty()) {
                text.append(context.getString(Strings.ap_notification_message_payment_id_label) + " : " + data.getPaymentId() + "\n");
              }

              if (data.getDistributor() != null && !data.getDistributor().isEmpty()) {
                text.append(context.getString(Strings.ap_general_mobile_distributor) + " : " + data.getDistributor() + "\n");
              }

              if (notification.getA3GPackageDesc() != null) {
                text.append(context.getString(Strings.ap_notification_message_title_3g_package_label) +
                    " : " +
                    notification.getA3GPackageDesc() + "\n");
              }

              if (data.getMobileNumber() != null) {
                text.append(context.getString(Strings.ap_general_mobile_number) + " : " + data.getMobileNumber() + "\n");
              }

              if (data.getBillType() != null) {
                // Bill type 1 is labelled mid-term and 2 end-term; other values add no line.
                if (data.getBillType() == 1) {
                  text.append(context.getString(Strings.ap_notification_message_mobile_bill_label) +
                      " : " +
                      context.getString(Strings.ap_notification_message_mobile_bill_type_mid_term) + "\n");
                } else if (data.getBillType() == 2) {
                  text.append(context.getString(Strings.ap_notification_message_mobile_bill_label) +
                      " : " +
                      context.getString(Strings.ap_notification_message_mobile_bill_type_end_term) + "\n");
                }
              }

              // The raw transaction data string, when present, is formatted as the amount in
              // preference to the numeric amount. Both forms end with the rial label.
              if (!StringUtils.isEmpty(notification.getTransactionData())) {
                text.append(context.getString(Strings.ap_notification_message_amount_label) +
                    ir.welvotra.android.core.currency.CurrencyFormatter.getInstance().formatString(notification.getTransactionData()) +
                    context.getString(Strings.ap_general_currency_rial) +
                    "\n");
              } else if (data.getAmount() != null) {
                text.append(context.getString(Strings.ap_notification_message_amount_label) +
                    ir.welvotra.android.core.currency.CurrencyFormatter.getInstance().formatAmount(data.getAmount()) +
                    context.getString(Strings.ap_general_currency_rial) +
                    "\n");
              }
            }

            NotificationData.Builder builder = null;
            // The id is the call id's hash, so a later post for the same call id replaces this
            // one.
            if (callId != null) {
              builder = new NotificationData.Builder(context, title, text.toString(), contentReceiverIntent)
                  .setId(callId.hashCode());
            }

            NotificationData data2Display = null;
            if (builder != null) {
              data2Display = builder.build();
            }

            postNotification(data2Display);
          } catch (Exception ex) {
            // Any exception while building the text is logged, and nothing is posted for that
            // notification.
            AppLogger.logException(ex);
          }
        }

        @Override
        public void onError(String errorMessage, Notification notification) {
          NotificationData.Builder builder = null;
          // On error the notification is posted with the fallback text only. Nothing is posted
          // when the call id is null.
          if (callId != null) {
            builder = new NotificationData.Builder(context, title, dummyText,
                contentReceiverIntent)
                .setId(callId.hashCode());
          }

          NotificationData data2Display = null;
          if (builder != null) {
            data2Display = builder.build();
          }

          if (data2Display != null) {
            postNotification(data2Display);
          }
        }

        // Skipped sub-op codes post nothing.
        @Override
        public void onSkip() {

        }
      };

      // With showMore false no inquiry is made, and every notification goes straight to the
      // plain-text onError path. Because inquiries complete asynchronously, enriched notifications
      // may be posted in a different order from the list.
      if (showMore) {
        handleNotification(context, notification, callback, subscribeNumberControllerProvider);
      } else {
        callback.onError(null, notification);
      }
    }
  }

  /**
   * Calls show directly and bypasses postNotification, so it is neither suppressed by policy nor
   * announced with the event. The id Integer.MIN_VALUE keeps it apart from 733, the call id hashes
   * and the showNext counter, unless a hash equals one of them.
   */
  public static void showUpdate(Context context, String title, String message) {
    Intent contentIntent = new Intent(context, UpdateActivity.class);
    // Request code 0 here targets UpdateActivity, a different component from the summary's intent,
    // so the two PendingIntents stay distinct.
    PendingIntent mESMSIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
    NotificationData.Builder builder = new NotificationData.Builder(context, title, message, mESMSIntent)
        .setId(Integer.MIN_VALUE);

    show(builder.build());
  }

  public static void postNotification(NotificationData uiData) {
    // The event is dispatched on every call, even when the notification itself is then suppressed.
    EventDispatcher.getInstance().dispatch(1002);
    if (!Injector.getComponent().getNotificationPolicy().isSuppressed()) {
      show(uiData);
    }
  }

  public static void showNext(NotificationData.Builder builder) {
    // Each call takes a fresh id from the shared counter, so successive notifications stack
    // instead of replacing each other.
    final NotificationData uiData = builder.setId(--notificationId).build();
    postNotification(uiData);
  }
}
