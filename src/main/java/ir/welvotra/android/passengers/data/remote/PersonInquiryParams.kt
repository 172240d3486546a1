/*
 * Builds the person-inquiry request by setting the InquirePersonName opcode and a JSON body made
 * from the given national code and birth date.
 */
package ir.welvotra.android.passengers.data.remote

import ir.welvotra.android.core.json.Json
import ir.welvotra.android.passengers.domain.model.UserNameValidator
import org.json.JSONObject
import app.api.ApiRequestConfigBuilder as RequestBuilder
import api.request.InquirePersonName
import app.json.JsonSource
import java.util.Date

/**
 * Unlike the list and update requests, this uses the default route.
 */
internal class PersonInquiryParams(private val nationalCode: String, private val birthDate: Date) :
    (RequestBuilder) -> Unit {
    override fun invoke(request: RequestBuilder) {
        request.opcode = InquirePersonName
        // The validator's object is serialized to a JSON string, then reparsed into a JSONObject
        // that the body lambda returns.
        val body = JSONObject(Json.toJson(UserNameValidator().createFromNationalCode(nationalCode,birthDate)))
        request.requestBody = JsonSource { body }
    }
}
