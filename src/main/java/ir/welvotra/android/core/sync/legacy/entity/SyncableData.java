/*
 * One ORMLite-mapped row for a cached sync payload, keyed by type, sub type, var type and
 * language. It carries the payload plus the current version, last version, max age and update time
 * that the sync manager uses to decide whether the row is dirty. The update type is stored as an
 * integer id in the update_policy column and converted through UpdateType on every read and write.
 * Both version setters pass their value through StringSanitizer before storing it.
 */
package ir.welvotra.android.core.sync.legacy.entity;

import util.StringSanitizer;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "SyncableData")
public class SyncableData {

    /**
     * The database assigns the id when the row is first created.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField(columnName = "type")
    private String type;

    @DatabaseField(columnName = "sub_type")
    private String subType;

    @DatabaseField(columnName = "var_type")
    private String varType;

    @DatabaseField(columnName = "is_mandatory")
    private boolean isMandatory;

    @DatabaseField(columnName = "data")
    private String data;

    @DatabaseField(columnName = "last_version")
    private String lastVersion;

    @DatabaseField(columnName = "current_version")
    private String currentVersion;

    /**
     * isExpired reads this as seconds; null means the row never expires.
     */
    @DatabaseField(columnName = "max_age")
    private Long maxAge;

    /**
     * Stored as epoch milliseconds because of DATE_LONG.
     */
    @DatabaseField(columnName = "update_time", dataType = DataType.DATE_LONG)
    private Date updateTime;

    @DatabaseField(columnName = "language")
    private String language;

    /**
     * Holds UpdateType.getTypeId(); null or an unknown id reads back as PRE_UPDATE.
     */
    @DatabaseField(columnName = "update_policy")
    private Integer updatePolicy;

    @DatabaseField(columnName = "dirty_cause")
    private Integer dirtyCause;

    public SyncableData() {
    }

    public SyncableData(UpdateType updateType) {
        setUpdateType(updateType);
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getData() {
        return data;
    }

    /**
     * Converts the stored id on every call, never returning null because getInstance falls back to
     * PRE_UPDATE.
     */
    public UpdateType getUpdateType() {
        return UpdateType.getInstance(updatePolicy);
    }


    public long getId() {
        return id;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public Long getMaxAge() {
        return maxAge;
    }

    /**
     * Versions are sanitized on the way in, so the manager's equality check compares sanitized
     * current and last values.
     */
    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = StringSanitizer.sanitize(currentVersion);
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = StringSanitizer.sanitize(lastVersion);
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
    }

    public void setMaxAge(Long maxAge) {
        this.maxAge = maxAge;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Needs a non-null update type, because its id is read directly.
     */
    public void setUpdateType(UpdateType updateType) {
        this.updatePolicy = updateType.getTypeId();
    }

    public void setVarType(String varType) {
        this.varType = varType;
    }

    public String getSubType() {

        return subType;
    }

    public String getType() {

        return type;
    }


    public Date getUpdateTime() {

        return updateTime;
    }

    public String getVarType() {

        return varType;
    }
}
