package shared.core.app.presentation.credit;

import com.cyvirel.app.App;
import android.content.Context;

import com.cyvirel.app.models.Supplier;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import api.request.ApiError;
import api.request.ApiResponse;
import api.request.RequestType;
import app.api.BaseRequestInterceptor;
import app.api.ExtendedApiRequestConfigBuilder;
import app.api.JsonConverters;
import app.di.PaymentApplication;
import ir.welvotra.android.api.AppApiService;
import ir.welvotra.android.core.json.Json;

/**
 * The suppliers, shared by the credit pages: the list fetched from the server (GetSuppliers, 340)
 * is kept under "supplier_list" in the settings store (the credit menu's long press empties it),
 * and read back from there while the app runs.
 */
public final class SupplierDataSourceImpl implements SupplierDataSource {
    private static final SupplierDataSourceImpl INSTANCE = new SupplierDataSourceImpl();

    public SupplierLoadCallback loadCallback;

    public static SupplierDataSourceImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public List<Supplier> getSuppliers() {
        String json = PaymentApplication.getComponent().getSettingsStore().getString("supplier_list", "");
        List<Supplier> suppliers = null;
        if (json != null && !json.isEmpty()) {
            suppliers = Json.fromJson(json, new TypeToken<List<Supplier>>() {
            }.getType());
        }
        return suppliers == null ? new ArrayList<>() : suppliers;
    }

    @Override
    public void fetchSuppliers(Context context) {
        ExtendedApiRequestConfigBuilder builder = new ExtendedApiRequestConfigBuilder();
        builder.setOpcode(RequestType.GetSuppliers.INSTANCE);
        AppApiService service = App.getComponent().getServiceFactory().create(AppApiService.class);
        service.call(builder.build()).enqueue(new BaseRequestInterceptor() {
            @Override
            public void onViewEvent(ApiError error) {
                if (loadCallback != null) {
                    loadCallback.onFailure(error == null ? null : error.getMessage());
                }
            }

            @Override
            public void onErrorEvent(ApiResponse response) {
                SupplierListResponse answer = JsonConverters.fromJson(response.getErrorJson(), SupplierListResponse.class);
                List<Supplier> suppliers = answer == null || answer.suppliers == null
                        ? new ArrayList<>() : answer.suppliers;
                PaymentApplication.getComponent().getSettingsStore().putString2("supplier_list", Json.listToJson(suppliers));
                if (loadCallback != null) {
                    loadCallback.onLoaded(suppliers);
                }
            }
        });
    }
}
