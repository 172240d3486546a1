/*
 * In-memory query over a copied row list: where adds conditions that must all hold, limit caps the
 * count, and execute or first return matches in the original row order.
 */
package database;

import filter.Condition;

import java.util.ArrayList;
import java.util.List;

public final class RowQuery {
    public final List conditions = new ArrayList();
    public final List rows = new ArrayList();
    /**
     * Zero, the default, or any negative value means execute applies no cap.
     */
    public int limit;

    public RowQuery(List rows) {
        this.rows.addAll(rows);
    }

    /**
     * A row passes only if every condition accepts it; checking stops at the first rejection, and
     * with no conditions every row passes.
     */
    public List filter() {
        List filtered = new ArrayList();
        for (Object row : rows) {
            boolean allMatch = true;
            for (Object condition : conditions) {
                if (!((Condition) condition).test(row)) {
                    allMatch = false;
                    break;
                }
            }
            if (allMatch) {
                filtered.add(row);
            }
        }
        return filtered;
    }

    public List applyLimit(List filtered) {
        // With 2 rows and limit 5 the list comes back as is; with 5 rows and limit 3 a new list
        // holds the first three.
        if (limit > filtered.size()) {
            return filtered;
        }

        int currentSize = 0;
        List limited = new ArrayList(limit);
        for (Object r : filtered) {
            limited.add(r);
            currentSize++;
            if (currentSize == limit) {
                break;
            }
        }
        return limited;
    }

    public List execute() {
        List result;
        if (conditions.isEmpty()) {
            // With no conditions the internal rows list itself is returned, not a copy.
            result = rows;
        } else {
            result = filter();
        }
        if (limit > 0) {
            result = applyLimit(result);
        }
        return result;
    }

    public RowQuery where(Condition condition) {
        conditions.add(condition);
        return this;
    }

    public Object first() {
        // first ignores limit and refuses to run without a condition.
        if (conditions.isEmpty()) {
            throw new IllegalStateException("Rows for find first element needs at least one condition.");
        }
        List filtered = filter();

        // If we don't have the element, then return null.
        if (filtered.isEmpty()) {
            return null;
        }

        return filtered.get(0);
    }

    public RowQuery limit(int number) {
        limit = number;
        return this;
    }
}
