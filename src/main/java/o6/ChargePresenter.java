package o6;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyvirel.app.models.common.MobileChargeType;
import com.cyvirel.app.models.profile.charge.ChargeRequest;
import com.dorlerio.aspardproject.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.BaseApplication;
import app.api.BaseRequestInterceptor;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.JsonConverters;
import app.api.ServiceFactory;
import app.charge.DorraToIntentFactory;
import app.logging.AppLogger;
import app.transactions.RequestParser;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.dorrato.domain.model.DorraToOperatorProduct;
import ir.welvotra.android.dorrato.domain.model.DorraToOperatorProductPack;
import ir.welvotra.android.dorrato.domain.model.DorraToProductItem;
import ir.welvotra.android.dorrato.domain.model.DorraToType;
import ir.welvotra.android.dorrato.domain.model.DorraToVatConfigItem;

/**
 * The older top-up amount page's presenter. The page is opened with the charge request (number and
 * operator) in its intent; the operator's top-up products are asked of the server (GetDorraToProducts):
 * the charge types with products are offered (the request's own type, else the first), each type's
 * fixed amounts go on the wheel, after a custom amount entry when the type takes one. Sending hands
 * the chosen amount to the payment screen (-1000) as the charge request, as the newer top-up does.
 */
public class ChargePresenter implements ChargeActionsPresenter {
    public final ServiceFactory serviceFactory;
    public Context context;
    public ChargeView view;
    public ChargeRequest request;
    public DorraToOperatorProduct operatorProduct;
    public MobileChargeType chargeType;

    public ChargePresenter(ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    @Override
    public void attachView(Context context, ChargeView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        context = null;
    }

    @Override
    public ChargeView getView() {
        return view;
    }

    @Override
    public void init(Intent intent) {
        AbsRequest opened = AbsRequest.hasProfileExtras(intent) ? RequestParser.parseRequestFromIntent(intent) : null;
        if (!(opened instanceof ChargeRequest) || ((ChargeRequest) opened).getMobileOperator() == null) {
            view.showNoProductError();
            return;
        }
        request = (ChargeRequest) opened;
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.GetDorraToProducts.INSTANCE);
        final String mobileNumber = request.getMobileNumber();
        final String operator = String.valueOf(request.getMobileOperator().getCode());
        builder.setRequestBody(() -> {
            JSONObject body = new JSONObject();
            try {
                body.put("mobileNumber", mobileNumber);
                body.put("operator", operator);
            } catch (JSONException e) {
                AppLogger.logException(e);
            }
            return body;
        });
        AppApiService service = serviceFactory.create(AppApiService.class);
        service.call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError error) {
                if (view != null) {
                    view.showNoProductError();
                }
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                if (view != null) {
                    showProducts((DorraToOperatorProductPack) JsonConverters.fromJson(response.getErrorJson(),
                            DorraToOperatorProductPack.class));
                }
            }
        });
    }

    /** The operator's products: its charge types with products offered, one of them chosen. */
    public void showProducts(DorraToOperatorProductPack pack) {
        operatorProduct = null;
        if (pack != null && pack.getOperatorProducts() != null) {
            for (DorraToOperatorProduct product : pack.getOperatorProducts()) {
                Integer code = product.getOperatorCode();
                if (operatorProduct == null || (code != null && code == request.getMobileOperator().getCode())) {
                    operatorProduct = product;
                }
            }
        }
        MobileChargeType first = null;
        for (MobileChargeType type : new MobileChargeType[]{MobileChargeType.DIRECT, MobileChargeType.PIN, MobileChargeType.WONDERFUL}) {
            boolean offered = !productsOf(type).isEmpty();
            view.setChargeTypeVisibility(type, offered ? View.VISIBLE : View.GONE);
            if (offered && first == null) first = type;
        }
        if (first == null) {
            view.showNoProductError();
            return;
        }
        MobileChargeType wanted = request.getChargeType() != null && !productsOf(request.getChargeType()).isEmpty()
                ? request.getChargeType() : first;
        view.selectChargeType(wanted);
        if (chargeType != wanted) {
            onChargeTypeSelected(wanted);
        }
    }

    @Override
    public void onChargeTypeSelected(MobileChargeType type) {
        if (view == null || operatorProduct == null) {
            return;
        }
        chargeType = type;
        List<DorraToProductItem> items = productsOf(type);
        List<Long> prices = new ArrayList<>();
        boolean optional = false;
        DorraToProductItem preselected = null;
        for (DorraToProductItem item : items) {
            if (isCustom(item)) {
                optional = true;
            } else {
                prices.add(item.getAmount());
                if (preselected == null && Boolean.TRUE.equals(item.isDefault())) preselected = item;
            }
        }
        view.setChargeProducts(prices, optional);
        DorraToVatConfigItem vat = vatOf(type);
        view.showInfoText(vat == null || vat.getMessage() == null ? "" : vat.getMessage());
        // The amount the request was opened with, else the server's preselected one.
        Long wanted = request.getAmount() != null && request.getAmount() > 0 ? request.getAmount() : null;
        if (wanted == null && preselected != null) wanted = preselected.getAmount();
        if (wanted != null) {
            int index = prices.indexOf(wanted);
            view.setAmount(index < 0 ? 0 : index + (optional ? 1 : 0), wanted);
        }
    }

    @Override
    public void sendCharge() {
        if (view == null || operatorProduct == null || chargeType == null) {
            return;
        }
        Long amount = view.getAmount();
        DorraToProductItem chosen = null;
        if (view.isCustomAmountSelected()) {
            if (amount == null || amount <= 0) {
                view.showCustomAmountError(context.getString(R.string.charge_amount_error));
                return;
            }
            chosen = new DorraToProductItem(amount, null, "CUSTOM", null, false, null, null);
        } else {
            for (DorraToProductItem item : productsOf(chargeType)) {
                if (!isCustom(item) && amount != null && amount.equals(item.getAmount())) chosen = item;
            }
        }
        if (chosen == null) {
            return;
        }
        Intent intent = new DorraToIntentFactory().createIntent(context,
                ((BaseApplication) context.getApplicationContext()).getNetworkComponent(), chosen, typeOf(chargeType),
                request.getMobileOperator(), request.getMobileNumber(), vatOf(chargeType), request.getSourceType(),
                operatorProduct.getServerData(), null, true);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public List<DorraToProductItem> productsOf(MobileChargeType type) {
        List<DorraToProductItem> items = null;
        if (operatorProduct != null && operatorProduct.getProducts() != null) {
            switch (type) {
                case PIN:
                    items = operatorProduct.getProducts().getPinProductList();
                    break;
                case WONDERFUL:
                    items = operatorProduct.getProducts().getWonderfulProductList();
                    break;
                default:
                    items = operatorProduct.getProducts().getTopUpProductList();
            }
        }
        return items == null ? new ArrayList<>() : items;
    }

    public DorraToVatConfigItem vatOf(MobileChargeType type) {
        if (operatorProduct == null || operatorProduct.getVatConfigs() == null) {
            return null;
        }
        switch (type) {
            case PIN:
                return operatorProduct.getVatConfigs().getPinVatConfig();
            case WONDERFUL:
                return operatorProduct.getVatConfigs().getWonderfulVatConfig();
            default:
                return operatorProduct.getVatConfigs().getTopUpVatConfig();
        }
    }

    public static DorraToType typeOf(MobileChargeType type) {
        switch (type) {
            case PIN:
                return DorraToType.PIN;
            case WONDERFUL:
                return DorraToType.WONDERFUL;
            default:
                return DorraToType.DIRECT;
        }
    }

    public static boolean isCustom(DorraToProductItem item) {
        return "CUSTOM".equalsIgnoreCase(item.getAmountType()) || item.getAmount() == null;
    }
}
