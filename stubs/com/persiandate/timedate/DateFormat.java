// Stand-in for the Persian date library's calendar kind (com.persiandate.timedate), which no
// registry here serves: which calendar a date's fields are read in.
package com.persiandate.timedate;

public enum DateFormat {
    NOT_SPECIFY,
    PERSIAN,
    GREGORIAN
}
