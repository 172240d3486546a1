package com.cyvirel.app.models.insurance;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

/**
 * The insured person the insurance customer inquiry answers (its "ej"): first and last name, as
 * the guild insurance inquiry's person info names them.
 */
public class InquiryPerson implements GsonSerialization {
    @SerializedName("fn")
    public String firstName;
    @SerializedName("ln")
    public String lastName;

    /** First and last name, one space apart; a missing part is left out. */
    public String getName() {
        StringBuilder name = new StringBuilder();
        if (firstName != null) name.append(firstName);
        if (lastName != null) {
            if (name.length() > 0) name.append(' ');
            name.append(lastName);
        }
        return name.toString();
    }
}
