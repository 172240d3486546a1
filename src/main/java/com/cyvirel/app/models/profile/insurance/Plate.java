/*
 * Holds one vehicle plate as four string parts plus the letter's numeric id. It is built by Gson
 * from JSON using the @SerializedName keys, by parse from a dashed string, or from a Parcel. parse
 * checks the string against PLATE_PATTERN and looks the letter up in a string-array resource, so
 * it needs a Context. getDisplayText and toPlateNumber render the stored parts back out.
 */
package com.cyvirel.app.models.profile.insurance;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import plates.PlateNumberFormatter;

import com.cyvirel.app.internal.GsonSerialization;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dorlerio.aspardproject.app.R;

import app.text.StringUtils;

public class Plate implements GsonSerialization, Parcelable {

    /**
     * These JSON keys differ from the field names; Gson reads and writes by key, so a field can be
     * renamed freely but changing a key breaks matching with existing JSON.
     */
    @SerializedName("_2digit")
    private String twoDigit;
    @SerializedName("_3digit")
    private String threeDigit;
    @SerializedName("alphabet")
    private String alphabet;
    @SerializedName("alphabet_id")
    private String alphabetId;
    @SerializedName("area_code")
    private String areaCode;

    /**
     * Matches exactly two, two, three and two digits joined by dashes, e.g. "12-05-345-67".
     * matches() requires the whole string to fit, so any extra characters reject it.
     */
    public static final Pattern PLATE_PATTERN = Pattern.compile("(\\d{2})-(\\d{2})-(\\d{3})-(\\d{2})");

    /**
     * Returns null when the string doesn't match, or when the second group is not a valid 1-based
     * index into the alphabet array. For "12-05-345-67": twoDigit is "12", id 5 selects
     * alphabets[4], threeDigit is "345" and areaCode is "67". "12-00-345-67" returns null.
     */
    public static Plate parse(Context context, String plateStr) {
        Matcher m = PLATE_PATTERN.matcher(plateStr);

        String[] alphabets = context.getResources().getStringArray(R.array.persian_alphabet);
        if (m.matches() && m.groupCount() == 4) {
            String twoDigit = m.group(1);
            Integer alphabetId = StringUtils.parseIntOrNull(m.group(2));
            String threeDigit = m.group(3);
            String areaCode = m.group(4);
            String alphabet;
            if (alphabetId != null && alphabetId >= 1 && alphabetId <= alphabets.length) {
                alphabet = alphabets[alphabetId - 1];
            } else {
                return null;
            }

            Plate plate = new Plate();
            plate.setThreeDigit(threeDigit);
            plate.setTwoDigit(twoDigit);
            // Stored from the parsed int, so a leading zero is dropped: "05" is kept as "5".
            plate.setAlphabetId(alphabetId + "");
            plate.setAlphabet(alphabet);
            plate.setAreaCode(areaCode);
            return plate;
        }
        return null;
    }

    public Plate() {

    }

    /**
     * Fills a fixed template with the area code, two-digit part, letter and three-digit part, in
     * that order; the template's escaped characters are part of the output.
     */
    public String getDisplayText() {
        return String.format(Locale.US, "\u0627\u06cc\u0631\u0627\u0646\u202a%s\u202c \u202b-\u202c %s\u202a%s\u202c%s", getAreaCode(), getTwoDigit(), getAlphabet(), getThreeDigit());
    }

    /**
     * The write order must match the Parcel constructor's read order exactly, because Parcel
     * values are read back by position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(threeDigit);
        parcel.writeString(twoDigit);
        parcel.writeString(alphabet);
        parcel.writeString(alphabetId);
        parcel.writeString(areaCode);
    }

    public Plate(Parcel parcel) {
        threeDigit = parcel.readString();
        twoDigit = parcel.readString();
        alphabet = parcel.readString();
        alphabetId = parcel.readString();
        areaCode = parcel.readString();
    }

    public String getTwoDigit() {
        return twoDigit;
    }

    public String getThreeDigit() {
        return threeDigit;
    }

    public String getAlphabet() {
        return alphabet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlphabetId() {
        return alphabetId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public static final Parcelable.Creator<Plate> CREATOR = new Parcelable.Creator<Plate>() {
        public Plate createFromParcel(Parcel in) {
            return new Plate(in);
        }

        public Plate[] newArray(int size) {
            return new Plate[size];
        }
    };

    public void setTwoDigit(String twoDigit) {
        this.twoDigit = twoDigit;
    }

    public void setThreeDigit(String threeDigit) {
        this.threeDigit = threeDigit;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    public void setAlphabetId(String alphabetId) {
        this.alphabetId = alphabetId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Hands the formatter the numeric letter id, not the letter text.
     */
    public String toPlateNumber() {
        return PlateNumberFormatter.format(twoDigit, alphabetId, threeDigit, areaCode);
    }

}
