/*
 * Collects offset, limit and filter list through setters, and each build call passes them in that
 * order to a new AreaCodeConfig.
 */
package app.database.settings;

import java.util.List;

public final class ListQueryBuilder {
    public List filters;
    public int limit;
    public int offset;

    public final void setOffset(int offset2) {
        this.offset = offset2;
    }
    public final void setLimit(int limit2) {
        this.limit = limit2;
    }

    public final void setFilters(List filters2) {
        this.filters = filters2;
    }

    /**
     * Values never set arrive as 0, 0 and null.
     */
    public final AreaCodeConfig build() {
        return new AreaCodeConfig(this.offset, this.limit, this.filters);
    }


}
