/*
 * Base model for a payment or purchase request that carries the fields shared by every operation
 * and turns them into network parameters. A request is written into an Intent by injectToIntent
 * and rebuilt by fromIntent, which hands the JSON extra to fromJson; fromJson picks the concrete
 * subclass from the opCode and subOpCode pair. Fields marked transient or ExcludeFromJson do not
 * travel inside that JSON, so the local extra string and the return-activity class and bundle go
 * in separate Intent extras, while mTranId must be set again after rebuilding.
 * getServiceDescriptor assembles RequestParams from the getters plus the toExtraData and
 * toJsonExtraData hooks.
 */
package com.cyvirel.app.models.profile.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.welvotra.android.appayment.core.model.Cvv2Status;
import com.cyvirel.app.models.common.MobileChargeType;
import com.cyvirel.app.models.profile.tele.TeleRequest;
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketRequest;
import com.cyvirel.app.utils.Json;
import com.cyvirel.app.webservices.api.OpCode;

import e.f.d.w.SerializedName;
import e.j.a.n.CodedEnum;
import e.j.a.n.ExcludeFromJson;
import e.j.a.p.u.CardInfo;
import e.j.a.p.u.e.CurrencyInfo;
import e.j.a.p.u.e.JsonExtraData;
import e.j.a.p.u.e.RequestIdentifier;
import e.j.a.p.u.j.ThirdPartyInsuranceRequest;
import e.j.a.p.u.l.WebTeleRequest;
import e.j.a.q.e.y.ParkingRequest;
import e.j.a.q.k.p1.s0.InterFlightPurchaseRequest;
import e.j.a.q.q.TrainTicketRequest;
import e.j.a.q.u.DepositMoneyRequest;
import e.j.a.q.y.e1.WalletTransferRequest;
import e.j.a.q.y.e1.WithdrawCardActivationRequest;
import e.j.a.q.y.e1.WalletWithdrawRequest;
import e.k.a.c.RequestParams;
import e.j.a.y.h.ServiceDescriptor;
import e.j.a.p.u.d.InquiryBalanceRequest;
import e.j.a.p.u.h.DonateCharityRequest;
import e.j.a.p.u.g.MobileChargeRequest;
import e.j.a.p.u.f.MobileBillPaymentRequest;
import e.j.a.p.u.f.OtherBillPaymentRequest;
import e.j.a.p.u.j.InsurancePaymentRequest;
import e.j.a.p.u.j.h.GuildFireInsuranceRequest;
import e.j.a.p.u.j.j.TravelInsuranceRequest;
import e.j.a.p.u.k.ThreeGPackageRequest;
import e.j.a.p.u.k.WimaxChargeRequest;
import e.j.a.p.u.k.AdslPurchaseRequest;
import e.j.a.p.u.i.ChargeCreditRequest;
import e.j.a.p.u.i.PayByCreditRequest;
import e.j.a.p.u.i.CreditPayByCardRequest;
import e.j.a.p.u.m.ChargeWalletRequest;
import e.j.a.p.u.j.i.InsurancePayRestRequest;
import e.j.a.p.w.CardTransferRequest;
import e.j.a.q.e.z.TrafficPlanRequest;
import e.j.a.p.l.BusTicketRequest;
import e.j.a.q.x.o.TurnoverRequest;
import e.j.a.p.o.RequestHeader;
import e.j.a.v.f0.StringUtils;
import e.k.a.h.KeyboardUtil;
import f.c.Preconditions;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

public abstract class AbsRequest implements IRequest {
    //request id is not available for deserialization ; hence must set when creating AbsRequest after inflation
    public transient long mTranId;
    
    /**
     * Stays null until setRequestProfileId is called or the JSON supplies it.
     */
    @SerializedName(value = "request_profile_id")
    public Long requestProfileId = null;
    @SerializedName(value = "op_code")
    public OpCode opCode;
    /**
     * Defaults to NONE, which fromJson treats like TELE_PAYMENT when the op code is TELE_PAYMENT.
     */
    @SerializedName(value = "sub_op_code")
    public SubOpCode subOpCode = SubOpCode.NONE;
    /**
     * Kept as a digit string normalized by setAmount; getServiceDescriptor parses it to a Long
     * when it sends the request.
     */
    @SerializedName(value = "amount")
    public String amount;
    @SerializedName(value = "is_amount_field_disabled")
    public boolean isAmountFieldDisabled = false;
    @SerializedName(value = "currency_amount")
    public BigDecimal currencyAmount;
    @SerializedName(value = "currency_info")
    public CurrencyInfo currencyInfo;
    @SerializedName(value = "card")
    public CardInfo card;
    @SerializedName(value = "cvv2_status")
    public Cvv2Status cvv2Status = Cvv2Status.DO_NOT_CARE;
    @SerializedName(value = "server_data")
    public String serverData;
    @SerializedName(value = "js_server_data")
    public String jsServerData;
    @SerializedName(value = "harim_server_data")
    public String harimServerData;
    @SerializedName(value = "source_type")
    public SourceType sourceType = SourceType.USER;
    @SerializedName(value = "name")
    public String name = "";
    /**
     * Epoch milliseconds, where 0 means no time was set; getTime turns 0 into null.
     */
    @SerializedName(value = "time_millis")
    public long time;
    @SerializedName(value = "host_data")
    public Map hostRequestData;

    @SerializedName(value = "inquiry_str")
    public String inquiryStr = "";

    /**
     * Excluded from the JSON body, so injectToIntent writes it under "extra_info" and fromIntent
     * restores it from there.
     */
    @SerializedName(value = "localExt")
    @ExcludeFromJson
    public String localExtraInfoStr;

    /**
     * Excluded from JSON; it travels under "return_class_name" and is written only when it is
     * non-null.
     */
    @ExcludeFromJson
    public Class<?> returnFromReportActivityClassName;
    /**
     * Excluded from JSON; it travels under "return_bundle" as a parcelable extra and is written
     * only when it is non-null.
     */
    @ExcludeFromJson
    public Bundle returnFromReportActivityBundle;
    /**
     * Fixed by the constructor and skipped by copyTo; getName reads it only when name is empty and
     * the id is above zero.
     */
    public final transient int nameResourceId;

    public AbsRequest(OpCode opCode, int nameResourceId) {
        this.opCode = opCode;
        this.nameResourceId = nameResourceId;
    }

    /**
     * Returns an anonymous RequestIdentifier that captures both arguments, so later changes to a
     * request's subOpCode do not change an identifier that was already made.
     */
    public static RequestIdentifier createRequestID(final OpCode opCode, final SubOpCode subOpCode) {
        return new RequestIdentifier() {
            @Override
            public OpCode getOpCode() {
                return opCode;
            }

            @Override
            public SubOpCode getSubOpCode() {
                return subOpCode;
            }
        };
    }

    /**
     * Reads the keys written by injectToIntent. The JSON goes through fromJson first, and only a
     * non-null result gets the extra string, return class and return bundle attached. mTranId is
     * not restored here, so the caller must set it.
     */
    public static AbsRequest fromIntent(Intent intent) {
        Preconditions.checkNotNull(intent);
        OpCode opCode = (OpCode) intent.getSerializableExtra("profile_opcode");
        SubOpCode subOpCode = (SubOpCode) intent.getSerializableExtra("profile_sub_opcode");
        String json = intent.getStringExtra("profile_data");
        AbsRequest profile = AbsRequest.fromJson(json, opCode, subOpCode);
        // fromJson returns null for empty JSON or an unmatched op code, and in that case the
        // optional extras are not read.
        if (profile != null) {
            String extraStr = intent.getStringExtra("extra_info");
            profile.setLocalExtraInfoStr(extraStr);

            // The return extras are read only when present, because injectToIntent leaves them out
            // when they are null.
            if (intent.hasExtra("return_class_name")) {
                profile.setReturnFromReportActivityClassName((Class<?>)
                        intent.getSerializableExtra("return_class_name"));
            }

            if (intent.hasExtra("return_bundle")) {
                profile.setReturnFromReportActivityBundle((Bundle)
                        intent.getParcelableExtra("return_bundle"));
            }
        }
        return profile;
    }

    /**
     * Chooses the subclass from the opCode, and the subOpCode only for TELE_PAYMENT and
     * INSURANCE_PAYMENT, then passes the JSON and that class to Json.b. It returns null when
     * StringUtils.isEmpty reports the JSON empty or when no branch matches.
     */
    public static AbsRequest fromJson(String json, OpCode opCode, SubOpCode subOpCode) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }

        // Every branch compares enum constants by identity, so a null opCode matches none of them
        // and ends in the final null return.
        if (opCode == OpCode.INQUIRY_BALANCE) {
            return Json.b(json, InquiryBalanceRequest.class);
        } else if (opCode == OpCode.DONATE_CHARITY) {
            return Json.b(json, DonateCharityRequest.class);
        } else if (opCode == OpCode.TELE_PAYMENT &&
                subOpCode == SubOpCode.TELE_PAYMENT ||
                (opCode == OpCode.TELE_PAYMENT && subOpCode == SubOpCode.NONE)) {
            return Json.b(json, TeleRequest.class);
        } else if (opCode == OpCode.TELE_PAYMENT &&
                (subOpCode == SubOpCode.WEB_PAYMENT || subOpCode == SubOpCode.WEB_PAYMENT_BILL)) {
            return Json.b(json, WebTeleRequest.class);
        } else if (opCode == OpCode.PURCHASE_PIN_CHARGE) {
            return Json.b(json, MobileChargeRequest.class);
        } else if (opCode == OpCode.PURCHASE_DIRECT_CHARGE) {
            return Json.b(json, MobileChargeRequest.class);
        } else if ((opCode == OpCode.MOBILE_BILL_PAYMENT) ||
                (opCode == OpCode.PHONE_BILL_PAYMENT)) {
            return Json.b(json, MobileBillPaymentRequest.class);
        } else if (opCode == OpCode.OTHER_BILL_PAYMENT) {
            return Json.b(json, OtherBillPaymentRequest.class);
        } else if (opCode == OpCode.THIRD_PARTY_INSURANCE_PAYMENT) {
            return Json.b(json, ThirdPartyInsuranceRequest.class);
        } else if (opCode == OpCode.INSURANCE_PAYMENT) {
            if (subOpCode == SubOpCode.GUILD_FIRE) {
                return Json.b(json, GuildFireInsuranceRequest.class);
            } else if (subOpCode == SubOpCode.TRAVEL_INSURANCE) {
                return Json.b(json, TravelInsuranceRequest.class);
            }
            return Json.b(json, InsurancePaymentRequest.class);
        } else if (opCode == OpCode.PURCHASE_3G_PACKAGE) {
            return Json.b(json, ThreeGPackageRequest.class);
        } else if (opCode == OpCode.PURCHASE_WIMAX_CHARGE) {
            return Json.b(json, WimaxChargeRequest.class);
        } else if (opCode == OpCode.PURCHASE_ADSL) {
            return Json.b(json, AdslPurchaseRequest.class);
        } else if (opCode == OpCode.CHARGE_CREDIT) {
            return Json.b(json, ChargeCreditRequest.class);
        } else if (opCode == OpCode.PAY_BY_CREDIT) {
            return Json.b(json, PayByCreditRequest.class);
        } else if (opCode == OpCode.CREDIT_PAY_BY_CARD) {
            return Json.b(json, CreditPayByCardRequest.class);
        } else if (opCode == OpCode.CHARGE_WALLET) {
            return Json.b(json, ChargeWalletRequest.class);
        } else if (opCode == OpCode.INSURANCE_PAY_REST) {
            return Json.b(json, InsurancePayRestRequest.class);
        } else if (opCode == OpCode.CARD_TRANSFER) {
            return Json.b(json, CardTransferRequest.class);
        } else if (opCode == OpCode.PURCHASE_TRAIN_TICKET) {
            return Json.b(json, TrainTicketRequest.class);
        } else if (opCode == OpCode.PURCHASE_TRAFFIC_PLAN) {
            return Json.b(json, TrafficPlanRequest.class);
        } else if (opCode == OpCode.TRADE_MY_ACCOUNT_DEPOSIT_MONEY) {
            return Json.b(json, DepositMoneyRequest.class);
        } else if (opCode == OpCode.RESERVE_PARKING) {
            return Json.b(json, ParkingRequest.class);
        } else if (opCode == OpCode.PURCHASE_FLIGHT_TICKET) {
            return Json.b(json, FlightPurchaseTicketRequest.class);
        } else if (opCode == OpCode.PURCHASE_INTER_FLIGHT_TICKET) {
            return Json.b(json, InterFlightPurchaseRequest.class);
        } else if (opCode == OpCode.WALLET_WITHDRAW) {
            return Json.b(json, WalletWithdrawRequest.class);
        } else if (opCode == OpCode.WALLET_TRANSFER) {
            return Json.b(json, WalletTransferRequest.class);
        } else if (opCode == OpCode.WALLET_WITHDRAW_CARD_ACTIVATION) {
            return Json.b(json, WithdrawCardActivationRequest.class);
        } else if (opCode == OpCode.PURCHASE_BUS_TICKET) {
            return Json.b(json, BusTicketRequest.class);
        } else if (opCode == OpCode.TURNOVER) {
            return Json.b(json, TurnoverRequest.class);
        }
        return null;
    }

    /**
     * Checks only the op code and data extras, so a true result does not promise that fromIntent
     * returns a request: fromJson can still return null for an unmatched op code.
     */
    public static boolean intentHasRequest(Intent intent) {
        return intent != null && intent.hasExtra("profile_opcode") &&
                intent.hasExtra("profile_data");
    }

    /**
     * Returns this request itself. A subclass can override it to expose a different request.
     */
    public AbsRequest getDelegateRequest() {
        return this;
    }

    /**
     * Copies every base field except opCode and the final nameResourceId into the target.
     * Reference fields such as card, hostRequestData and the bundle are assigned, not duplicated,
     * so both requests then point to the same objects.
     */
    public void copyTo(AbsRequest absRequest){
        absRequest.mTranId = this.mTranId;
        absRequest.requestProfileId = this.requestProfileId;
        absRequest.subOpCode = this.subOpCode;
        absRequest.amount = this.amount;
        absRequest.isAmountFieldDisabled = this.isAmountFieldDisabled;
        absRequest.currencyAmount = this.currencyAmount;
        absRequest.currencyInfo = this.currencyInfo;
        absRequest.card = this.card;
        absRequest.cvv2Status = this.cvv2Status;
        absRequest.serverData = this.serverData;
        absRequest.jsServerData = this.jsServerData;
        absRequest.harimServerData = this.harimServerData;
        absRequest.sourceType = this.sourceType;
        absRequest.name = this.name;
        absRequest.time = this.time;
        absRequest.hostRequestData = this.hostRequestData;
        absRequest.inquiryStr = this.inquiryStr;
        absRequest.returnFromReportActivityClassName = this.returnFromReportActivityClassName;
        absRequest.returnFromReportActivityBundle = this.returnFromReportActivityBundle;
        absRequest.localExtraInfoStr = this.localExtraInfoStr;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Indicate that amount field is disabled for current request
     *
     * @return {@code true } if disabled
     */
    public Boolean getAmountFieldDisabled() {
        return isAmountFieldDisabled;
    }

    public CardInfo getCard() {
        return card;
    }

    public BigDecimal getCurrencyAmount() {
        return currencyAmount;
    }

    public CurrencyInfo getCurrencyInfo() {
        return currencyInfo;
    }

    public Cvv2Status getCvv2Status() {
        return cvv2Status;
    }

    public String getHarimServerData() {
        return harimServerData;
    }

    public Map getHostRequestData() {
        return hostRequestData;
    }

    public String getInquiryStr() {
        return inquiryStr;
    }

    public String getJsServerData() {
        return jsServerData;
    }

    /**
     * @return an object contains entities that are not uploaded to server
     */
    public String getLocalExtraInfoStr() {
        return localExtraInfoStr;
    }

    /**
     * Prefers the stored name. Example: with name "" and nameResourceId 0, it returns "" without
     * touching the context. With a positive id and an empty name, it loads the string resource.
     */
    public String getName(Context context) {
        if (StringUtils.isEmpty(name) && nameResourceId > 0) {
            return context.getString(nameResourceId);
        }
        return name;
    }

    public int getNameResourceId() {
        return nameResourceId;
    }

    @Override
    public OpCode getOpCode() {
        return opCode;
    }

    @Override
    public Long getRequestProfileId() {
        return requestProfileId;
    }

    public Bundle getReturnFromReportActivityBundle() {
        return returnFromReportActivityBundle;
    }

    public Class<?> getReturnFromReportActivityClassName() {
        return returnFromReportActivityClassName;
    }

    public String getServerData() {
        return serverData;
    }

    /**
     * Each create call builds fresh RequestParams from the current getters. Because it calls
     * overridable methods such as getAmount, getSourceType, toExtraData and toJsonExtraData, a
     * subclass changes what is sent by overriding them.
     */
    public ServiceDescriptor<RequestParams> getServiceDescriptor() {
        return new ServiceDescriptor<RequestParams>() {
            @Override
            public RequestParams create(Context context) {
                RequestParams params = new RequestParams();
                params.setOpCode(getOpCode());
                // StringUtils.toLong gives null when the amount cannot be read as a number, and
                // then no amount is set. Example: "15000" is sent as 15000.
                Long amount = StringUtils.toLong(getAmount());
                if (amount != null) {
                    params.setAmount(amount);
                }
                params.setExtraData(toExtraData());
                // The harim server data is attached only to a non-null JsonExtraData, so it is not
                // sent when a subclass hook returns null.
                JsonExtraData jsonExtraData = toJsonExtraData();
                if (jsonExtraData != null) {
                    jsonExtraData.setHarimServerData(harimServerData);
                    params.setJsonExtraData(jsonExtraData);
                }
                params.setHostRequestData(getHostRequestData());

                // The request header is fetched from RequestHeader.getInstance and its sourceId
                // overwritten. It is set only when a source type exists; the field defaults to
                // USER.
                SourceType sourceType = getSourceType();
                if (sourceType != null) {
                    RequestHeader requestHeader = RequestHeader.getInstance(context);
                    requestHeader.sourceId = sourceType.getSourceId();
                    params.setRequestHeader(requestHeader);
                }

                return params;
            }
        };
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    @Override
    public SubOpCode getSubOpCode() {
        return subOpCode;
    }

    /**
     * A stored value of 0 counts as unset. setTime ignores null, so once a time is stored, setTime
     * cannot clear it back to unset.
     */
    public Date getTime() {
        if (time == 0) {
            return null;
        }
        return new Date(time);
    }

    public long getTranId() {
        return mTranId;
    }

    /**
     * Writes the keys that fromIntent and intentHasRequest read. The Json.a(this) result goes
     * under "profile_data". A null Intent returns at once without writing anything.
     */
    public void injectToIntent(Intent i) {
        if (i == null) return;

        String json = Json.a(this);
        i.putExtra("profile_opcode", this.opCode);
        i.putExtra("profile_sub_opcode", this.getSubOpCode());
        i.putExtra("profile_data", json);
        i.putExtra("extra_info", this.getLocalExtraInfoStr());
        // Optional extras are written only when non-null, which is why fromIntent checks hasExtra
        // before reading them.
        if (this.getReturnFromReportActivityClassName() != null) {
            i.putExtra("return_class_name", this.getReturnFromReportActivityClassName());
        }
        if (this.getReturnFromReportActivityBundle() != null) {
            i.putExtra("return_bundle", this.getReturnFromReportActivityBundle());
        }
    }

    /**
     * Compares two requests only when both are the same one of three subclasses; every other
     * pairing, including mixed types, returns false.
     */
    public boolean isSame(AbsRequest other) {
        if (other instanceof DonateCharityRequest && this instanceof DonateCharityRequest) {

            DonateCharityRequest me = (DonateCharityRequest) this;
            DonateCharityRequest that = (DonateCharityRequest) other;
            // Two charity donations match on the same charity id and the same amount string.
            if (me.getCharityId() == that.getCharityId() && StringUtils.isEqual(me.getAmount(), that.getAmount())) {
                return true;
            }
        } else if (other instanceof MobileChargeRequest && this instanceof MobileChargeRequest) {
            MobileChargeRequest me = (MobileChargeRequest) this;
            MobileChargeRequest that = (MobileChargeRequest) other;
            // Phone number and amount must match before the charge type is looked at.
            if (StringUtils.isEqual(me.getPhoneNumber(), that.getPhoneNumber()) && StringUtils.isEqual(me.getAmount(), that.getAmount())) {
                // Example: this request DIRECT and the other WONDERFUL gives true, and this PIN
                // with the other DIRECT gives false. DIRECT and WONDERFUL count as one group
                // against PIN.
                switch (me.getChargeType()) {
                    case DIRECT:
                    case WONDERFUL:
                        if (that.getChargeType() != MobileChargeType.PIN) {
                            return true;
                        }
                        break;
                    case PIN:
                        if (that.getChargeType() == MobileChargeType.PIN) {
                            return true;
                        }
                        break;
                }
            }
        } else if (other instanceof ThreeGPackageRequest && this instanceof ThreeGPackageRequest) {
            ThreeGPackageRequest me = (ThreeGPackageRequest) this;
            ThreeGPackageRequest that = (ThreeGPackageRequest) other;
            // Both plans must be non-null before their plan ids are compared, so a package with no
            // plan never matches.
            if (StringUtils.isEqual(me.getPhoneNumber(), that.getPhoneNumber())
                    && me.getPlan() != null && that.getPlan() != null
                    && StringUtils.isEqual(me.getPlan().getPlanId(), that.getPlan().getPlanId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The digits are normalized before they are stored, so getAmount and the Long parsing in
     * getServiceDescriptor both see the normalized form.
     */
    public void setAmount(String amount) {
        this.amount = KeyboardUtil.normalizeDigits(amount);
    }

    /**
     * set wether amount field is disable or not
     *
     * @param amountFieldDisabled {@code true } to disable amount field
     */
    public void setAmountFieldDisabled(Boolean amountFieldDisabled) {
        isAmountFieldDisabled = amountFieldDisabled;
    }

    public void setCard(CardInfo card) {
        this.card = card;
    }

    public void setCurrencyAmount(BigDecimal currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public void setCurrencyInfo(CurrencyInfo currencyInfo) {
        this.currencyInfo = currencyInfo;
    }

    public void setCvv2Status(Cvv2Status cvv2Status) {
        this.cvv2Status = cvv2Status;
    }

    public void setHarimServerData(String harimServerData) {
        this.harimServerData = harimServerData;
    }

    public void setHostRequestData(Map hostRequestData) {
        this.hostRequestData = hostRequestData;
    }

    public void setInquiryStr(String inquiryStr) {
        this.inquiryStr = inquiryStr;
    }

    public void setJsServerData(String jsServerData) {
        this.jsServerData = jsServerData;
    }

    public void setLocalExtraInfoStr(String localExtraInfoStr) {
        this.localExtraInfoStr = localExtraInfoStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpCode(OpCode opCode) {
        this.opCode = opCode;
    }

    public void setRequestProfileId(Long requestProfileId) {
        this.requestProfileId = requestProfileId;
    }

    public void setReturnFromReportActivityBundle(Bundle returnFromReportActivityBundle) {
        this.returnFromReportActivityBundle = returnFromReportActivityBundle;
    }

    public void setReturnFromReportActivityClassName(Class<?> returnFromReportActivityClassName) {
        this.returnFromReportActivityClassName = returnFromReportActivityClassName;
    }

    public void setServerData(String serverData) {
        this.serverData = serverData;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubOpCode(SubOpCode subOpCode) {
        this.subOpCode = subOpCode;
    }

    /**
     * A null argument leaves the stored time unchanged instead of resetting it to 0.
     */
    public void setTime(Date t) {
        if (t == null) return;
        this.time = t.getTime();
    }

    public void setTranId(long tranId) {
        mTranId = tranId;
    }

    /**
     * Default hook that returns an empty JsonExtraData. getServiceDescriptor then adds the harim
     * server data to it.
     */
    public JsonExtraData toJsonExtraData() {
        return new JsonExtraData();
    }

    /**
     * Default hook that returns an empty array, which is set as the extra data of every request
     * that does not override it.
     */
    public String[] toExtraData() {
        return new String[0];
    }

    /**
     * Sub-type codes whose serialized names are the decimal forms of their codes, for example
     * WEB_PAYMENT as "1".
     */
    public enum SubOpCode implements CodedEnum {
        @SerializedName(value = "0")
        NONE(0),
        @SerializedName(value = "1")
        WEB_PAYMENT(1),
        @SerializedName(value = "2")
        GUILD_FIRE(2),
        @SerializedName(value = "3")
        TRAVEL_INSURANCE(3),
        @SerializedName(value = "4")
        WEB_PAYMENT_BILL(4),
        @SerializedName(value = "5")
        TELE_PAYMENT(5);

        public final int mCode;

        SubOpCode(int t) {
            mCode = t;
        }

        /**
         * Scans the constants for the matching code and returns NONE for any unknown code.
         * Example: 9 gives NONE, the same result as 0, so callers cannot tell the two apart.
         */
        public static SubOpCode getInstanse(int code) {
            for (SubOpCode value : values()) {
                if (value.getCode() == code) {
                    return value;
                }
            }
            return SubOpCode.NONE;
        }

        public int getCode() {
            return mCode;
        }
    }

}
