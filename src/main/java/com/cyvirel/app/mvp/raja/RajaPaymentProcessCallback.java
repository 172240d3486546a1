package com.cyvirel.app.mvp.raja;

import app.dialog2.MessageDialog;

import app.resources3.StringResourceIds;

import logic.BusinessLogic;

import callback.ResponseCallback;

import text.TextUtils2;

import android.content.Context;
import android.os.Parcel;
import android.view.View;

import ir.welvotra.android.appayment.core.base.PaymentProcessCallback;
import ir.welvotra.android.appayment.core.base.PaymentView;
import ir.welvotra.android.core.legacy.network.RequestObject;
import ir.welvotra.android.core.legacy.network.StatusCode;
import ir.welvotra.android.core.legacy.network.TranStatus;

import kotlin.Unit;

/**
 * Payment hooks for a ticket purchase. Records keyed by transaction id are saved before the
 * request, ticket ids are stored afterwards, and the records are removed on a FAILED status.
 */
public class RajaPaymentProcessCallback extends PaymentProcessCallback {


   /**
    * Each parcel becomes a fresh instance with no carried state, because writeToParcel writes
    * nothing.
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


   @Override
   public void onSuccess() {
      // Precondition: the response must be a RajaPurchaseTicketResponse, or the cast throws.
      RajaPurchaseTicketResponse response = (RajaPurchaseTicketResponse)getResponse();
      BusinessLogic logic = new BusinessLogic();
      // true goes with the departure ticket and false with the return ticket.
      logic.saveTicket(response.departTicketId, getTranId(), true);

      if (response.returnTicketId != null) {
         logic.saveTicket(response.returnTicketId, getTranId(), false);
      }
   }

   @Override
   public void onBeforeRequest(RequestObject requestObject) {
      // Records start with null ticket ids under the transaction id, and saveTicket and
      // removeTicket later act on them by that id.
      BusinessLogic logic = new BusinessLogic();
      logic.saveRecord(RajaDataManager.getInstance().createDepartTicketRecord(null, getTranId()));

      if (RajaDataManager.getInstance().hasSelectedDestination()) {
         logic.saveRecord(RajaDataManager.getInstance().createReturnTicketRecord(null, getTranId()));
      }
   }

   public static Unit onConfirmTrainList(Context context, Integer integer, View view) {
      RajaDataManager.getInstance().openTrainList(context);
      return null;
   }

   @Override
   public boolean handleFailure(Context context, String failMessage, PaymentView paymentView, TranStatus tranStatus) {

      boolean handled = false;

      // Only a FAILED status deletes the records of this transaction.
      if(getResponse().getTranStatus() == TranStatus.FAILED){
         new BusinessLogic().removeTicket(getTranId());
      }

      // A reserve error gets a dialog that opens the train list and counts as handled. Any other
      // failure returns false.
      if (getResponse().getStatusCode() == StatusCode.RAJA_TICKET_RESERVE_ERROR.getCode()) {
         MessageDialog errorDialog = MessageDialog.newOneButtonInstance(2, context.getString(StringResourceIds.ap_general_error),
            TextUtils2.getErrorMessage(failMessage),
            context.getString(StringResourceIds.ap_general_confirm));
         errorDialog.setButtonClickListener((integer, view) -> onConfirmTrainList(context, integer, view));

         paymentView.showDialog(errorDialog);
         handled = true;
      }

      return handled;
   }

   @Override
   public void onComplete(Context context) {
      // The response type is checked before the cast. Ticket ids are saved again, and then
      // viewTicket runs with no failure callback, so notifyUpdate runs only on success.
      if (getResponse()==null) return;

      if (!(getResponse() instanceof RajaPurchaseTicketResponse)) return;

      RajaPurchaseTicketResponse response = (RajaPurchaseTicketResponse)getResponse();

      BusinessLogic logic = new BusinessLogic();

      logic.saveTicket(response.departTicketId, getTranId(), true);

      if (response.returnTicketId != null) {
         logic.saveTicket(response.returnTicketId, getTranId(), false);
      }

      RajaDataManager.getInstance().viewTicket(context,
         response.departTicketId,
         response.returnTicketId, new ResponseCallback() {

            @Override public void call(Object cs) {
               onTicketViewed((RajaTicketViewResponse) cs);
            }

            public void onTicketViewed(RajaTicketViewResponse response) {
               notifyUpdate();
            }
         }, null);
   }

   public RajaPaymentProcessCallback(){}

   /**
    * Reads nothing, to match writeToParcel. Both must change together if state is added.
    */
   public RajaPaymentProcessCallback(Parcel parcel) {

   }

   @Override
   public void writeToParcel(Parcel parcel, int i) {

   }

}
