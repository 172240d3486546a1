/*
 * Holds a mutable passenger record, with a plain getter and setter for most fields, helpers that
 * turn the yyyy/MM/dd date strings into epoch milliseconds, and a lookup that turns the
 * nationality code into a CountryData. A mask-taking constructor lets callers default any subset
 * of the fourteen fields; the no-argument constructor defaults all of them. equals, hashCode,
 * toString and the Parcel round trip all cover the same fourteen fields, and writeToParcel and
 * PassengerCreator must keep one shared order.
 */
package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ir.welvotra.android.registration.vo.CountryCodesEnum;
import tr.com.telriro.android.flight.passengers.countriesdata.CountryData;

public final class Passenger implements Parcelable {

    /**
     * Every field is public, so it can also be changed directly without going through the setters.
     */
    public String id;
    public String firstName;
    public String lastName;
    /**
     * The millis getters below parse this value and passportExpireDate with the pattern
     * yyyy/MM/dd, for example "1990/05/17".
     */
    public String birthOfDate;
    public String nationality;
    public GenderType gender;
    public String mail;
    public String phoneNumber;
    public String passportNumber;
    public String passportExpireDate;
    public String turkishIdNumber;
    public String passportImage;
    public String hesCode;
    /**
     * Primitive, so it is false by default and never null, unlike the other fields.
     */
    public boolean selected;

    public Passenger(String id, String firstName, String lastName, String birthOfDate, String nationality, GenderType gender, String mail, String phoneNumber, String passportNumber, String passportExpireDate, String turkishIdNumber, String passportImage, String hesCode, boolean selected) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthOfDate = birthOfDate;
        this.nationality = nationality;
        this.gender = gender;
        this.mail = mail;
        this.phoneNumber = phoneNumber;
        this.passportNumber = passportNumber;
        this.passportExpireDate = passportExpireDate;
        this.turkishIdNumber = turkishIdNumber;
        this.passportImage = passportImage;
        this.hesCode = hesCode;
        this.selected = selected;
    }

    // Each set bit of mask replaces the matching argument with its default (null or false).
    public Passenger(String id, String firstName, String lastName, String birthOfDate, String nationality, GenderType gender, String mail, String phoneNumber, String passportNumber, String passportExpireDate, String turkishIdNumber, String passportImage, String hesCode, boolean selected, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order, from bit 0 for id to bit 13 for selected. Example: mask
        // 0x21 sets bits 0 and 5, so id and gender become null and every other argument is kept.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : firstName, (mask & 4) != 0 ? null : lastName,
                (mask & 8) != 0 ? null : birthOfDate, (mask & 0x10) != 0 ? null : nationality,
                (mask & 0x20) != 0 ? null : gender, (mask & 0x40) != 0 ? null : mail,
                (mask & 0x80) != 0 ? null : phoneNumber, (mask & 0x100) != 0 ? null : passportNumber,
                (mask & 0x200) != 0 ? null : passportExpireDate, (mask & 0x400) != 0 ? null : turkishIdNumber,
                (mask & 0x800) != 0 ? null : passportImage, (mask & 0x1000) == 0 ? hesCode : null,
                (mask & 0x2000) != 0 ? false : selected);
    }

    public final void setBirthOfDate(String birtDate) {
        this.birthOfDate = birtDate;
    }

    public final String getBirthOfDate () {
        return birthOfDate;
    }


    public final void setGender(GenderType genderType) {
        this.gender = genderType;
    }

    public final GenderType getGender() {
        return gender;
    }



    public final void setMail(String mail) {
        this.mail = mail;
    }
    public final String getMail() {
        return mail;
    }

    public final void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public final String getNationality() {
        return nationality;
    }

    public final String getId() {
        return id;
    }

    /**
     * Returns 0 when birthOfDate is null. When the string does not parse, parsedDate keeps the new
     * Date() made before the try, so the current time is returned.
     */
    public final long getBirthOfDateMillis() {
        String str = this.birthOfDate;
        if (str != null) {
            Date date = new Date();
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared;
            // parsing uses the default time zone, so "1990/05/17" means local midnight on that
            // day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            Date parsedDate = date;
            try {
                parsedDate = format.parse(str);
            } catch (ParseException exception) {
                exception.printStackTrace();
            }
            return parsedDate.getTime();
        } else {
            return 0L;
        }
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }
    public final String getLastName() {
        return lastName;
    }



    public final void setFirstName(String name) {
        this.firstName = name;
    }
    public final String getFirstName() {
        return firstName;
    }


    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final void setTurkishIdNumber(String turkishIDNumber) {
        this.turkishIdNumber = turkishIDNumber;
    }


    public final String getTurkishIdNumber() {
        return turkishIdNumber;
    }

    public final void setPassportExpireDate(String passportExpireDate) {
        this.passportExpireDate = passportExpireDate;
    }

    public final String getPassportExpireDate() {
        return passportExpireDate;
    }

    public final long getPassportExpireMillis() {
        String str = this.passportExpireDate;
        // Works the same way as getBirthOfDateMillis: null gives 0, and a string that fails to
        // parse gives the current time.
        if (str != null) {
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            Date parsedDate = date;
            try {
                parsedDate = format.parse(str);
            } catch (ParseException exception) {
                exception.printStackTrace();
            }
            return parsedDate.getTime();
        } else {
            return 0L;
        }
    }

    public final void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public final String getPassportNumber() {
        return passportNumber;
    }

    public final void setHesCode(String hesCode) {
        this.hesCode = hesCode;
    }

    public final String getHesCode() {
        return hesCode;
    }
    public final String getPassportImage() {
        return passportImage;
    }

    public final void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }
    public final boolean isSelected() {
        return selected;
    }

    public final CountryData getCountry() {
        String nationality = this.nationality;
        if (nationality != null) {
            // The nationality string is passed as an ISO code to findByIso, and the CountryData is
            // built from the matching enum's fields, with false for its last argument.
            CountryCodesEnum country = CountryCodesEnum.Companion.findByIso(nationality);
            return new CountryData(country.getCountryCode(), country.name(), country.getCountryNameEnglish(), country.getFlagResourceId(), country.getIso(), false);
        }
        // Reached only when nationality is null.
        return null;
    }



    public Passenger() {
        // 16383 is 0x3FFF, which sets bits 0 through 13, so all fourteen arguments fall back to
        // their defaults and the nulls passed here are never used.
        this(null, null, null, null, null, null,  null, null, null, null, null, null,  null, false, 16383, null);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Passenger)) {
            return false;
        }
        Passenger other = (Passenger) o;
        // All fourteen fields must match; gender compares enum identity through Objects.equals,
        // and selected is compared as a primitive.
        return Objects.equals(this.id, other.id)
                && Objects.equals(this.firstName, other.firstName)
                && Objects.equals(this.lastName, other.lastName)
                && Objects.equals(this.birthOfDate, other.birthOfDate)
                && Objects.equals(this.nationality, other.nationality)
                && Objects.equals(this.gender, other.gender)
                && Objects.equals(this.mail, other.mail)
                && Objects.equals(this.phoneNumber, other.phoneNumber)
                && Objects.equals(this.passportNumber, other.passportNumber)
                && Objects.equals(this.passportExpireDate, other.passportExpireDate)
                && Objects.equals(this.turkishIdNumber, other.turkishIdNumber)
                && Objects.equals(this.passportImage, other.passportImage)
                && Objects.equals(this.hesCode, other.hesCode)
                && this.selected == other.selected;
    }

    @Override
    public int hashCode() {
        int result = this.id != null ? this.id.hashCode() : 0;
        result = result * 31 + (this.firstName != null ? this.firstName.hashCode() : 0);
        result = result * 31 + (this.lastName != null ? this.lastName.hashCode() : 0);
        result = result * 31 + (this.birthOfDate != null ? this.birthOfDate.hashCode() : 0);
        result = result * 31 + (this.nationality != null ? this.nationality.hashCode() : 0);
        result = result * 31 + (this.gender != null ? this.gender.hashCode() : 0);
        result = result * 31 + (this.mail != null ? this.mail.hashCode() : 0);
        result = result * 31 + (this.phoneNumber != null ? this.phoneNumber.hashCode() : 0);
        result = result * 31 + (this.passportNumber != null ? this.passportNumber.hashCode() : 0);
        result = result * 31 + (this.passportExpireDate != null ? this.passportExpireDate.hashCode() : 0);
        result = result * 31 + (this.turkishIdNumber != null ? this.turkishIdNumber.hashCode() : 0);
        result = result * 31 + (this.passportImage != null ? this.passportImage.hashCode() : 0);
        result = result * 31 + (this.hesCode != null ? this.hesCode.hashCode() : 0);
        // The primitive flag adds 1 or 0, matching the boolean comparison in equals.
        result = result * 31 + (this.selected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Some labels differ from the field names (turkishIDNumber, HESCODE, isSelected), so any
        // text that reads this output must use these labels.
        return "Passenger(id=" + this.id + ", firstName=" + this.firstName + ", lastName=" + this.lastName
                + ", birthOfDate=" + this.birthOfDate + ", nationality=" + this.nationality + ", gender="
                + this.gender + ", mail=" + this.mail + ", phoneNumber=" + this.phoneNumber + ", passportNumber="
                + this.passportNumber + ", passportExpireDate=" + this.passportExpireDate + ", turkishIDNumber="
                + this.turkishIdNumber + ", passportImage=" + this.passportImage + ", HESCODE=" + this.hesCode
                + ", isSelected=" + this.selected + ")";
    }

    /**
     * Strings are written directly; gender alone gets a presence flag, and selected is written as
     * an int 1 or 0 at the end.
     */
    public void writeToParcel( Parcel in, int flags) {
        in.writeString(this.id);
        in.writeString(this.firstName);
        in.writeString(this.lastName);
        in.writeString(this.birthOfDate);
        in.writeString(this.nationality);
        GenderType gender = this.gender;
        if (gender != null) {
            in.writeInt(1);
            // The enum's name() is written, not its value, and the reader uses GenderType.valueOf,
            // so renaming a constant makes older parcels fail to read.
            in.writeString(gender.name());
        } else {
            in.writeInt(0);
        }

        in.writeString(this.mail);
        in.writeString(this.phoneNumber);
        in.writeString(this.passportNumber);
        in.writeString(this.passportExpireDate);
        in.writeString(this.turkishIdNumber);
        in.writeString(this.passportImage);
        in.writeString(this.hesCode);
        in.writeInt(this.selected ? 1 : 0);
    }

    public static class PassengerCreator implements Parcelable.Creator<Passenger> {
        public Passenger createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so each readString and readInt here runs in
            // the order writeToParcel wrote them. The gender flag is read before its name, and
            // only when the flag is nonzero.
            return new Passenger(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? GenderType.valueOf(in.readString()) : null, in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0);
        }

        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    }

    /**
     * Android finds this static field by the name CREATOR when it recreates a Passenger from a
     * Parcel.
     */
    public static final Parcelable.Creator<Passenger> CREATOR = new PassengerCreator();
}
