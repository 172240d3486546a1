package o6;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvirel.app.models.profile.charge.ChargeRequest;
import com.cyvirel.app.mvp.charge.PurchaseChargeActivity;
import com.dorlerio.aspardproject.app.R;

import app.mobileoperator.catalog.MobileOperators;
import app.operator.MobileOperatorRepository;
import app.transactions.RequestParser;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator;

/**
 * The older top-up number page's presenter: a charge request in the intent fills the number (and
 * its operator); the operator follows the number typed; next checks the number (not empty, 11
 * digits, starting 09) and the operator, and opens the amount page with the charge request.
 */
public class ChargeInitiatePresenter {
    public final MobileOperatorRepository operatorRepository;
    public Context context;
    public ChargeInitiateView view;
    public ChargeRequest openedRequest;
    public SourceType sourceType = SourceType.USER;

    public ChargeInitiatePresenter(MobileOperatorRepository operatorRepository) {
        this.operatorRepository = operatorRepository;
    }

    public void attachView(Context context, ChargeInitiateView view) {
        this.context = context;
        this.view = view;
    }

    public void detachView() {
        view = null;
        context = null;
    }

    public ChargeInitiateView getView() {
        return view;
    }

    public void init(Intent intent, SourceType sourceType) {
        this.sourceType = sourceType == null ? SourceType.USER : sourceType;
        AbsRequest opened = AbsRequest.hasProfileExtras(intent) ? RequestParser.parseRequestFromIntent(intent) : null;
        if (opened instanceof ChargeRequest) {
            openedRequest = (ChargeRequest) opened;
            if (openedRequest.getMobileNumber() != null) {
                view.setMobileNumber(openedRequest.getMobileNumber());
            }
            if (openedRequest.getMobileOperator() != null && openedRequest.getMobileOperator() != MobileOperators.none) {
                view.showOperators(openedRequest.getMobileOperator());
            }
        }
        view.setOperatorVisible(true);
    }

    /** Back on the page: the operator is found again from the number shown. */
    public void refresh() {
        if (view == null) {
            return;
        }
        MobileOperator detected = operatorRepository.findByCode(view.getMobileNumber());
        if (detected != null && detected != MobileOperators.none && view.getSelectedOperator() == MobileOperators.none) {
            view.showOperators(detected);
        }
    }

    public void submitNumber(Activity activity, SourceType sourceType) {
        String number = view.getMobileNumber() == null ? "" : view.getMobileNumber().trim();
        if (number.isEmpty()) {
            view.setMobileNumberError(context.getString(R.string.ap_general_is_empty), true);
            return;
        }
        if (number.length() < 11) {
            view.setMobileNumberError(context.getString(R.string.ap_general_error_short_input), true);
            return;
        }
        if (!number.startsWith("09") || !number.matches("\\d{11}")) {
            view.setMobileNumberError(context.getString(R.string.ap_general_error_mobile_must_start_with_09), true);
            return;
        }
        MobileOperator operator = view.getSelectedOperator();
        if (operator == null || operator == MobileOperators.none) {
            view.showOperatorNotSelectedError();
            return;
        }
        ChargeRequest request = new ChargeRequest();
        if (openedRequest != null) {
            request.setChargeType(openedRequest.getChargeType());
            request.setAmount(openedRequest.getAmount());
        }
        request.setMobileNumber(number);
        request.setMobileOperator(operator);
        request.setSourceType(sourceType == null ? this.sourceType : sourceType);
        Intent intent = new Intent(activity, PurchaseChargeActivity.class);
        request.putIntoIntent(intent);
        activity.startActivity(intent);
    }
}
