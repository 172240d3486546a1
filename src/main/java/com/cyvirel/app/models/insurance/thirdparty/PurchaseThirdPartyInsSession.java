/*
 * Collects the values gathered while buying third-party insurance: two server response objects,
 * the chosen coverage plan, sub plan, coupon and delivery option, vehicle and owner details,
 * uploaded images and the policy dates. All fields are public, and many also have plain getters
 * and setters, so callers may use either. The object is Parcelable. writeToParcel and the Parcel
 * constructor walk the same fixed field sequence, nested models go through their own Parcelable
 * code, and nullable Integer and Date fields sit behind a presence byte. toFrequentlyPerson turns
 * the stored person data into a FrequentlyPerson and needs birthDate and inquiryPerson to be set
 * first.
 */
package com.cyvirel.app.models.insurance.thirdparty;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvirel.app.fragments.insurance.thirdparty._3rdPartyInsuranceInfoFragment;
import com.cyvirel.app.models.common.City;
import com.cyvirel.app.models.insurance.InquiryPerson;
import com.cyvirel.app.models.persistent.frequentlyinput.FrequentlyPerson;
import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.mvp.car.UploadResultModel;

import java.util.ArrayList;
import java.util.Date;

public final class PurchaseThirdPartyInsSession implements Parcelable {
    /**
     * Parcelable factory; createFromParcel delegates to the Parcel constructor, which must read in
     * writeToParcel's order.
     */
    public static final Creator<PurchaseThirdPartyInsSession> CREATOR =
            new Creator<PurchaseThirdPartyInsSession>() {
                @Override
                public PurchaseThirdPartyInsSession createFromParcel(Parcel in) {
                    return new PurchaseThirdPartyInsSession(in);
                }

                @Override
                public PurchaseThirdPartyInsSession[] newArray(int size) {
                    return new PurchaseThirdPartyInsSession[size];
                }
            };
    /**
     * Plain int with no range check in this class; it is parcelled as the second of three ints,
     * after carUsageType and before passengerCount.
     */
    public int step;
    public FirstResponseData firstResponseData;
    public SecondResponseData secondResponseData;
    public ThirdPartyCoveragePlan coveragePlan;
    public ThirdPartySubPlan subPlan;
    public String requestId;
    public _3rdPartyInsuranceInfoFragment.UsedCouponSpinnerModel usedCoupon;
    public DeliveryOption deliveryOption;
    public int carUsageType;
    public int passengerCount;
    public String trackingCode;
    public String verificationCode;
    public Plate plate;
    public String nationalCode;
    public String postalCode;
    public Date birthDate;
    public City city;
    public String phone;
    public String mobile;
    public String companyName;
    public int modelYear;
    public ArrayList<UploadResultModel> uploadedImages;
    public String chassisNumber;
    public String engineNumber;
    public String vehicleColor;
    public InquiryPerson inquiryPerson;
    /**
     * An Integer rather than an int, so an unset discount can be told apart from zero; null
     * travels through the parcel as a single 0 byte.
     */
    public Integer discountPercent;
    public Date startDate;
    public Date endDate;

    /**
     * Leaves every field at its default: references null and ints 0.
     */
    public PurchaseThirdPartyInsSession() {
    }

    /**
     * Reads fields in the sequence writeToParcel writes them, which is not the declaration order
     * (for example, subPlan comes before usedCoupon and requestId after city). Adding or moving a
     * field in one method without the other misaligns every later read.
     */
    public PurchaseThirdPartyInsSession(Parcel in) {
        // Each nested model is read with its own class's loader so readParcelable can resolve the
        // concrete Creator; a null written by writeParcelable comes back as null.
        firstResponseData = in.readParcelable(FirstResponseData.class.getClassLoader());
        secondResponseData = in.readParcelable(SecondResponseData.class.getClassLoader());
        subPlan = in.readParcelable(ThirdPartySubPlan.class.getClassLoader());
        usedCoupon = in.readParcelable(_3rdPartyInsuranceInfoFragment.UsedCouponSpinnerModel.class.getClassLoader());
        carUsageType = in.readInt();
        step = in.readInt();
        passengerCount = in.readInt();
        trackingCode = in.readString();
        verificationCode = in.readString();
        plate = in.readParcelable(Plate.class.getClassLoader());
        nationalCode = in.readString();
        postalCode = in.readString();
        city = in.readParcelable(City.class.getClassLoader());
        requestId = in.readString();
        phone = in.readString();
        mobile = in.readString();
        coveragePlan = in.readParcelable(ThirdPartyCoveragePlan.class.getClassLoader());
        deliveryOption = in.readParcelable(DeliveryOption.class.getClassLoader());
        companyName = in.readString();
        modelYear = in.readInt();
        // createTypedArrayList yields null when writeTypedList was given null, so uploadedImages
        // may still be null after unparcelling; getUploadedImages covers that case.
        uploadedImages = in.createTypedArrayList(UploadResultModel.CREATOR);
        chassisNumber = in.readString();
        engineNumber = in.readString();
        vehicleColor = in.readString();
        inquiryPerson = in.readParcelable(InquiryPerson.class.getClassLoader());
        // Presence byte: 1 means an int follows, and any other value leaves discountPercent null.
        // For a discountPercent of 15 the parcel holds byte 1 then int 15; for null it holds only
        // byte 0.
        if (in.readByte() == 1) {
            discountPercent = in.readInt();
        }


        // Dates travel as epoch milliseconds from getTime, and new Date() followed by setTime
        // restores the same instant. The three date blocks must stay in the order start, end,
        // birth to match writeToParcel.
        if (in.readByte() == 1) {
            startDate = new Date();
            startDate.setTime(in.readLong());

        }

        if (in.readByte() == 1) {
            endDate = new Date();
            endDate.setTime(in.readLong());
        }

        if (in.readByte() == 1) {
            birthDate = new Date();
            birthDate.setTime(in.readLong());
        }
    }

    /**
     * Copies the birth date as milliseconds, the national code and the inquiry person's info into
     * a new FrequentlyPerson; the person info is set once with false and once with true. birthDate
     * and inquiryPerson are dereferenced directly, so calling this before both are set throws
     * NullPointerException.
     */
    public FrequentlyPerson toFrequentlyPerson() {

        FrequentlyPerson frequentlyPerson = new FrequentlyPerson();
        frequentlyPerson.setBirthDate(birthDate.getTime());
        frequentlyPerson.setNationalCode(nationalCode);
        frequentlyPerson.setPersonInfo(inquiryPerson.getPersonInfo(), false);
        frequentlyPerson.setPersonInfo(inquiryPerson.getPersonInfo(), true);

        return frequentlyPerson;
    }

    /**
     * Creates and stores an empty list on first use, so callers always get a non-null list, and
     * items they add stay in the session and are parcelled with it.
     */
    public ArrayList<UploadResultModel> getUploadedImages() {
        if (uploadedImages == null) {
            uploadedImages = new ArrayList<>();
        }
        return uploadedImages;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setDiscountPercent(Integer discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setInquiryPerson(InquiryPerson inquiryPerson) {
        this.inquiryPerson = inquiryPerson;
    }

    public void setCompanyName(String company) {
        companyName = company;
    }

    public void setBirthDate(Date date) {
        birthDate = date;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setNationalCode(String nationCode) {
        nationalCode = nationCode;
    }

    public void setCarUsageType(int carUsageType) {
        this.carUsageType = carUsageType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setUsedCoupon(_3rdPartyInsuranceInfoFragment.UsedCouponSpinnerModel usedCoupon) {
        this.usedCoupon = usedCoupon;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public void setSecondResponseData(SecondResponseData secondResponseData) {
        this.secondResponseData = secondResponseData;
    }

    public void setSubPlan(ThirdPartySubPlan subPlan) {
        this.subPlan = subPlan;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public int getCarUsageType() {
        return carUsageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads, so any change here needs the matching
        // change there; flags are passed through to the nested Parcelables.
        dest.writeParcelable(firstResponseData, flags);
        dest.writeParcelable(secondResponseData, flags);
        dest.writeParcelable(subPlan, flags);
        dest.writeParcelable(usedCoupon, flags);
        dest.writeInt(carUsageType);
        dest.writeInt(step);
        dest.writeInt(passengerCount);
        dest.writeString(trackingCode);
        dest.writeString(verificationCode);
        dest.writeParcelable(plate, flags);
        dest.writeString(nationalCode);
        dest.writeString(postalCode);
        dest.writeParcelable(city, flags);
        dest.writeString(requestId);
        dest.writeString(phone);
        dest.writeString(mobile);
        dest.writeParcelable(coveragePlan, flags);
        dest.writeParcelable(deliveryOption, flags);
        dest.writeString(companyName);
        dest.writeInt(modelYear);
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(uploadedImages);
        dest.writeString(chassisNumber);
        dest.writeString(engineNumber);
        dest.writeString(vehicleColor);
        dest.writeParcelable(inquiryPerson, flags);
        // Each nullable value is preceded by 1 or 0, and the value itself is written only when
        // present, so a null costs just that byte.
        dest.writeByte((byte) (discountPercent == null ? 0 : 1));

        if (discountPercent != null) {
            dest.writeInt(discountPercent);
        }

        dest.writeByte((byte) (startDate == null ? 0 : 1));
        if (startDate != null) {
            dest.writeLong(startDate.getTime());
        }

        dest.writeByte((byte) (endDate == null ? 0 : 1));
        if (endDate != null) {
            dest.writeLong(endDate.getTime());
        }

        dest.writeByte((byte) (birthDate == null ? 0 : 1));
        if (birthDate != null) {
            dest.writeLong(birthDate.getTime());
        }
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Integer getDiscountPercent() {
        return discountPercent;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getMobile() {
        return mobile;
    }

    public City getCity() {
        return city;
    }

    public FirstResponseData getFirstResponseData() {
        return firstResponseData;
    }

    public SecondResponseData getSecondResponseData() {
        return secondResponseData;
    }

    public ThirdPartyCoveragePlan getCoveragePlan() {
        return coveragePlan;
    }

    public DeliveryOption getDeliveryOption() {
        return deliveryOption;
    }

    public ThirdPartySubPlan getSubPlan() {
        return subPlan;
    }

    public int getStep() {
        return step;
    }

    public _3rdPartyInsuranceInfoFragment.UsedCouponSpinnerModel getUsedCoupon() {
        return usedCoupon;
    }

    public Plate getPlate() {
        return plate;
    }

    public void setDeliveryOption(DeliveryOption deliveryOption) {
        this.deliveryOption = deliveryOption;
    }

    public void setUploadedImages(ArrayList<UploadResultModel> uploadedImages) {
        this.uploadedImages = uploadedImages;
    }

    public void setPlate(Plate plate) {
        this.plate = plate;
    }

    public void setCoveragePlan(ThirdPartyCoveragePlan coveragePlan) {
        this.coveragePlan = coveragePlan;
    }

    public void setFirstResponseData(FirstResponseData firstResponseData) {
        this.firstResponseData = firstResponseData;
    }
}
