/*
 * Plain holder for one checkbox-style input that ReportView.setCheckboxes and setCheckboxItem
 * take: text, hint, input type and three flags, read back through getters.
 */
package com.cyvirel.app.mvp.payment;

import ir.welvotra.android.frequently.FrequentlyInputType;

public class FrequentlyInput2 {
    public String text;
    public FrequentlyInputType inputType;
    public String hint;
    public boolean secondFlag;
    public boolean firstFlag;
    public boolean thirdFlag;

    /**
     * The flags arrive in the order second, third, first, so a caller's last boolean lands in
     * firstFlag, not thirdFlag.
     */
    public FrequentlyInput2(String text, String hint, FrequentlyInputType inputType, boolean secondFlag, boolean thirdFlag, boolean firstFlag) {
        this.text = text;
        this.inputType = inputType;
        this.hint = hint;
        this.secondFlag = secondFlag;
        this.firstFlag = firstFlag;
        this.thirdFlag = thirdFlag;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public FrequentlyInputType getInputType() {
        return inputType;
    }

    public boolean isFirstFlag() {
        return firstFlag;
    }

    public boolean isSecondFlag() {
        return secondFlag;
    }

    public boolean isThirdFlag() {
        return thirdFlag;
    }

}
