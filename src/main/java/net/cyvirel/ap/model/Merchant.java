/*
 * Merchant id with four channel flags, convertible to and from an "id,flags" string.
 */
package net.cyvirel.ap.model;

public class Merchant implements IStringable {

    private long id;
    private boolean pos, internet, ussd, mobileApplication;

    public Merchant(long id, boolean pos, boolean internet, boolean ussd, boolean mobileApplication) {
        this.id = id;
        this.pos = pos;
        this.internet = internet;
        this.ussd = ussd;
        this.mobileApplication = mobileApplication;
    }

    /**
     * Leaves id 0 and all flags false, for filling through fromString or the setters.
     */
    public Merchant() {
    }

    @Override
    public String stringify() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(id));
        sb.append(",");
        sb.append(pos ? "1" : "0");
        sb.append(internet ? "1" : "0");
        sb.append(ussd ? "1" : "0");
        sb.append(mobileApplication ? "1" : "0");
        return sb.toString();
    }

    @Override
    public void fromString(String input) {
        try {
            String[] parts = input.split(",");
            String part1 = parts[0];
            String part2 = parts[1];
            id = Long.parseLong(part1);
            pos = part2.charAt(0) == '1';
            internet = part2.charAt(1) == '1';
            ussd = part2.charAt(2) == '1';
            mobileApplication = part2.charAt(3) == '1';
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getId() {
        return id;
    }

    public boolean isInternet() {
        return internet;
    }

    public boolean isMobileApplication() {
        return mobileApplication;
    }

    public boolean isPos() {
        return pos;
    }

    public boolean isUssd() {
        return ussd;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInternet(boolean internet) {
        this.internet = internet;
    }

    public void setMobileApplication(boolean mobileApplication) {
        this.mobileApplication = mobileApplication;
    }

    public void setPos(boolean pos) {
        this.pos = pos;
    }

    public void setUssd(boolean ussd) {
        this.ussd = ussd;
    }
}
