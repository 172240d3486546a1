/*
 * Gathers keyword, prefix, suffix and count, then build passes them in that order to a new
 * CurrencyConfig.
 */
package app.database.settings;

public final class SearchCriteriaBuilder {

    public Integer count;
    public Character prefix;
    public String keyword;
    public Character suffix;


    /**
     * All four fields are reference types, so any not set reach the config as null.
     */
    public final CurrencyConfig build() {
        return new CurrencyConfig(this.keyword, this.prefix, this.suffix, this.count);
    }


    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setPrefix(Character prefix) {
        this.prefix = prefix;
    }
    public final void setCount(Integer count) {
        this.count = count;
    }
}
