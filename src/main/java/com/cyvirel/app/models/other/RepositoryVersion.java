/*
 * Maps one row of the ORMLite table "RepositoryVersion", recording for a repository type its
 * current and newest version strings, its last update date and a max-age value. The type column is
 * unique, so the table holds at most one row per type. Fields are public and also reachable
 * through plain getters and setters. The constructors fill the type and versions at creation and
 * leave the date and max age null.
 */
package com.cyvirel.app.models.other;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Repository version
 */
@DatabaseTable(tableName = "RepositoryVersion")
public class RepositoryVersion {

    public static final int DBCreationVersion = 2;

    /**
     * The database assigns this id on insert, so new objects leave it unset.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public long id;
    /**
     * Repository type
     */
    @DatabaseField(columnName = "type",unique = true)
    public String type;

    /**
     * Current version of repository
     */
    @DatabaseField(columnName = "version")
    public String currentVersion;

    /**
     * Newest version of repository
     */
    @DatabaseField(columnName = "new_version")
    public String newestVersion;

    /**
     * Last date of updating of repository
     */
    @DatabaseField(columnName = "update_date")
    public Date updateDate;

    /**
     * Boxed so that a row with no stored value reads back as null rather than 0.
     */
    @DatabaseField(columnName = "update_max_age")
    public Long updateMaxAge;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    public String getType() {
        return type;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public Long getUpdateMaxAge() {
        return updateMaxAge;
    }

    public void setCurrentVersion(final String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateMaxAge(Long updateMaxAge) {
        this.updateMaxAge = updateMaxAge;
    }



    /**
     * Leaves newestVersion, updateDate and updateMaxAge null until they are set.
     */
    public RepositoryVersion(String type, String currentVersion) {
        this.type = type;
        this.currentVersion = currentVersion;
    }

    public RepositoryVersion(String type,
                             String currentVersion,
                             String newestVersion) {
        this.type = type;
        this.currentVersion = currentVersion;
        this.newestVersion = newestVersion;
    }

    /**
     * ORMLite needs this no-argument constructor to build objects from query results.
     */
    public RepositoryVersion() {

    }
}
