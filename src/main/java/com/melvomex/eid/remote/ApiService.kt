package com.melvomex.eid.remote

import com.melvomex.eid.model.AddressResponse
import com.melvomex.eid.model.CityResponse
import com.melvomex.eid.model.IdentityCardRequest
import com.melvomex.eid.model.ImageNationalCardRequest
import com.melvomex.eid.model.IndividualAndImageRequest
import com.melvomex.eid.model.IndividualAndImageResponse
import com.melvomex.eid.model.LicenseTextResponse
import com.melvomex.eid.model.NationalCardResponse
import com.melvomex.eid.model.RenewResponse
import com.melvomex.eid.model.SendOtpRequest
import com.melvomex.eid.model.SessionTokenResponse
import com.melvomex.eid.model.SignCsrRequest
import com.melvomex.eid.model.SignatureRequest
import com.melvomex.eid.model.StateResponse
import com.melvomex.eid.model.UserResponse
import com.melvomex.eid.model.ValidationRequest
import com.melvomex.eid.model.ValidationResponse
import com.melvomex.eid.model.ValidationV2Response
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** The eID enrolment server's calls. */
interface ApiService {
    @POST("otp/send")
    suspend fun sendOtp(@Body request: SendOtpRequest): ResponseBody

    @POST("validation/v2")
    suspend fun validationV2(@Body request: ValidationRequest): ValidationV2Response

    @POST("user/shahkar")
    suspend fun userShahkar(@Body request: ValidationRequest, @Header("Authorization") authorization: String): ValidationResponse

    @POST("image/national-card")
    suspend fun imageNationalCard(@Body request: ImageNationalCardRequest, @Header("Authorization") authorization: String): NationalCardResponse

    @POST("image/identity-card")
    suspend fun imageIdentityCard(@Body request: IdentityCardRequest): ResponseBody

    @POST("individual")
    suspend fun individualAndImage(@Body request: IndividualAndImageRequest): IndividualAndImageResponse

    @GET("states")
    suspend fun getSates(): List<StateResponse>

    @GET("states/{stateCode}/cities")
    suspend fun getCities(@Path("stateCode") stateCode: Int): List<CityResponse>

    @GET("address/{postalCode}")
    suspend fun getAddress(@Path("postalCode") postalCode: String): AddressResponse

    @POST("signature")
    suspend fun signature(@Body request: SignatureRequest): ResponseBody

    @POST("csr/sign")
    suspend fun signCsr(@Body request: SignCsrRequest): UserResponse

    @POST("csr/renew")
    suspend fun renew(@Body requestBody: RequestBody): RenewResponse

    @POST("face/match-3d-2d")
    suspend fun match3d2d(@Body requestBody: RequestBody): ResponseBody

    @POST("face/match-3d-3d")
    suspend fun match3d3d(@Body requestBody: RequestBody): ResponseBody

    @GET("face/license")
    suspend fun licenseText(): LicenseTextResponse

    @GET("face/session-token")
    suspend fun getSessionToken(): SessionTokenResponse

    @POST("timestamp")
    suspend fun timestamp(@Body requestBody: RequestBody): ResponseBody
}
