package ir.welvotra.android.passengers.data.remote

import ir.welvotra.android.core.json.Json
import ir.welvotra.android.passengers.domain.model.UserNameValidator
import org.json.JSONObject
import network.RequestBuilder
import api.ApiCommon
import request.JsonBodyBuilder
import java.util.Date

/**
 * Unlike the list and update requests, this uses the inquiry route.
 */
internal class PersonInquiryParams(private val nationalCode: String, private val birthDate: Date) :
    (RequestBuilder) -> Unit {
    override fun invoke(request: RequestBuilder) {
        request.setOpCode(165)
        request.setRoute(ApiCommon.inquiryRoute())
        // The body is the validator's object for this national code and birth date. It is
        // serialized by Json and then wrapped in a JSONObject.
        request.setBody(
            JsonBodyBuilder.create(
                JSONObject(Json.toJson(UserNameValidator().createFromNationalCode(nationalCode,birthDate)))
            )
        )
    }
}
