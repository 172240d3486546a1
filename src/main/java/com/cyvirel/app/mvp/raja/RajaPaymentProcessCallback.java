/*
 * Payment callback for ticket purchases that keeps stored ticket records in step with a payment.
 * onEvent saves depart and return records under the transaction id, onFinish and prepare attach
 * the purchased ticket ids, and onProcess removes the records when the transaction failed. prepare
 * also asks RajaDataManager for the ticket details and cancels the session once they arrive. It is
 * parcelled through CREATOR but writes and reads no state of its own.
 */
package com.cyvirel.app.mvp.raja;

import app.dialog2.MessageDialog;

import app.resources3.StringResourceIds;

import repository.TicketRepository;

import callback.Action;

import app.text.StringUtils;

import android.content.Context;
import android.os.Parcel;
import android.view.View;

import ir.welvotra.android.appayment.core.base.PaymentProcessCallback;
import app.payment.rows.PaymentView;
import api.request.RequestData;
import api.request.ResultCode;
import com.cyvirel.app.webservices.api.StatusCode;

import kotlin.Unit;

public class RajaPaymentProcessCallback extends PaymentProcessCallback {


   /**
    * Rebuilds the callback with the constructor that reads nothing; newArray returns the base
    * type's array.
    */
   public static final Creator<PaymentProcessCallback> CREATOR = new Creator<PaymentProcessCallback>() {
      @Override
      public PaymentProcessCallback createFromParcel(Parcel parcel) {
         return new RajaPaymentProcessCallback(parcel);
      }

      @Override
      public PaymentProcessCallback[] newArray(int i) {
         return new PaymentProcessCallback[i];
      }
   };


   /** The purchase went through (the transaction inquiry found it done): the tickets get their numbers. */
   @Override
   public void onFinish() {
      // The response is cast without a check, so it must be a RajaPurchaseTicketResponse here; the
      // depart id is saved with true, and the return id, when present, with false.
      RajaPurchaseTicketResponse response = (RajaPurchaseTicketResponse)getResponse();
      TicketRepository logic = new TicketRepository();
      logic.saveTicket(response.departTicketId, transactionId, true);

      if (response.returnTicketId != null) {
         logic.saveTicket(response.returnTicketId, transactionId, false);
      }
   }

   @Override
   public void onEvent(RequestData requestObject) {
      TicketRepository logic = new TicketRepository();
      // Records are made with a null first argument and the current transactionId; a return record
      // is added only when a destination is selected.
      logic.saveRecord(RajaDataManager.getInstance().createDepartTicketRecord(null, transactionId));

      if (RajaDataManager.getInstance().hasSelectedDestination()) {
         logic.saveRecord(RajaDataManager.getInstance().createReturnTicketRecord(null, transactionId));
      }
   }

   public static Unit onConfirmTrainList(Context context, Integer integer, View view) {
      RajaDataManager.getInstance().openTrainList(context);
      return null;
   }

   @Override
   public boolean onProcess(Context context, String failMessage, PaymentView paymentView, ResultCode tranStatus) {

      // true is returned only when the reserve error dialog is shown.
      boolean handled = false;

      // Compared by reference with the Failed singleton; a failed transaction removes the records
      // stored under transactionId.
      if(getResponse().getTranStatus() == ResultCode.Failed.INSTANCE){
         new TicketRepository().removeTicket(transactionId);
      }

      // For the reserve error, a one-button dialog shows failMessage passed through
      // StringUtils.trimOrEmpty, and its confirm opens the list through onConfirmTrainList.
      if (getResponse().getStatusCode() == StatusCode.RAJA_TICKET_RESERVE_ERROR.getCode()) {
         MessageDialog errorDialog = MessageDialog.newOneAction(2, context.getString(StringResourceIds.ap_general_error),
            StringUtils.trimOrEmpty(failMessage),
            context.getString(StringResourceIds.ap_general_confirm));
         errorDialog.setAction1ViewCallback((integer, view) -> onConfirmTrainList(context, integer, view));

         paymentView.showMessage(errorDialog);
         handled = true;
      }

      return handled;
   }

   /**
    * The payment went through on the payment screen. The session ends (cancel)
    * once the tickets' details are stored.
    */
   @Override
   public void prepare(Context context) {
      // The response type is checked before the cast. Ticket ids are saved again, and then
      // viewTicket runs with no failure callback, so cancel runs only on success.
      if (getResponse()==null) return;

      if (!(getResponse() instanceof RajaPurchaseTicketResponse)) return;

      RajaPurchaseTicketResponse response = (RajaPurchaseTicketResponse)getResponse();

      TicketRepository logic = new TicketRepository();

      logic.saveTicket(response.departTicketId, transactionId, true);

      if (response.returnTicketId != null) {
         logic.saveTicket(response.returnTicketId, transactionId, false);
      }

      RajaDataManager.getInstance().viewTicket(context,
         response.departTicketId,
         response.returnTicketId, new Action() {

            @Override public void call(Object cs) {
               onTicketViewed((RajaTicketViewResponse) cs);
            }

            // This parameter shadows the purchase response; only the arrival of the reply matters,
            // since it just runs cancel.
            public void onTicketViewed(RajaTicketViewResponse response) {
               cancel();
            }
         }, null);
   }

   public RajaPaymentProcessCallback(){}

   /**
    * Reads nothing, matching writeToParcel, which writes nothing; any field added to one must be
    * added to the other in the same order.
    */
   public RajaPaymentProcessCallback(Parcel parcel) {

   }

   @Override
   public void writeToParcel(Parcel parcel, int i) {

   }

}
