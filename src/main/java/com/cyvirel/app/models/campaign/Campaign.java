/*
 * Holds campaign data for display: an id, title, description, image resource id and an optional
 * manifest URL. The nested Campaigns enum pairs each known campaign with a numeric id and a
 * manifest URL. Campaign itself does not check that its id matches any Campaigns constant.
 */
package com.cyvirel.app.models.campaign;

public class Campaign {

    public static  enum Campaigns {
        WATER(1, "http://water3.campaigns.example"),
        SE_SHOW(2, "http://app.campaigns.example/3show"),
        /**
         * This constant has an empty manifest URL, so any code that reads getCampaignManifestUrl
         * must allow for "".
         */
        SE_SHOW_VOTING(3, "");

        /**
         * This single static URL belongs to the enum type, not to any one constant.
         */
        public static final String STATEMENTS_AND_REWARED_URL = "http://app.campaigns.example/3showrewards";
        public final String campaignManifestUrl;
        public final int campaignId;

        Campaigns(int id, String url){
            this.campaignManifestUrl = url;
            this.campaignId = id;
        }

        public int getCampaignId() {
            return campaignId;
        }

        public String getCampaignManifestUrl() {
            return campaignManifestUrl;
        }
    }

    public int id;
    public String title;
    public String description;
    public int imgResourceId;
    public String manifestUrl;

    /**
     * This constructor leaves manifestUrl null, so getManifestUrl returns null for campaigns built
     * this way.
     */
    public Campaign(int id, String title, String description, int imgResourceId) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imgResourceId = imgResourceId;
    }

    public Campaign(int id, String title, String description, int imgResourceId, String manifestUrl) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imgResourceId = imgResourceId;
        this.manifestUrl = manifestUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public String getManifestUrl() {
        return manifestUrl;
    }

    public String getTitle() {
        return title;
    }
}
