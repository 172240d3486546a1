/*
 * Pairs a version name with a list of change texts. The class has no defaults, so a no-arg
 * instance has both fields null.
 */
package com.cyvirel.app.models;

import java.util.ArrayList;

public class Version {
    public String versionName;
    public ArrayList<String> textChangeList;

    public ArrayList<String> getTextChangeList() {
        return textChangeList;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show up through
     * getTextChangeList.
     */
    public void setTextChangeList(ArrayList<String> textChangeList) {
        this.textChangeList = textChangeList;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Version(String versionName, ArrayList<String> textChangeList) {
        this.versionName = versionName;
        this.textChangeList = textChangeList;
    }

    public Version() {
    }
}
