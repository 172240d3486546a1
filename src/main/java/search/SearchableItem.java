package search;

import java.util.ArrayList;

/**
 * An item of a searchable list (stations, airports): the words a search matches it by.
 */
public interface SearchableItem {

    default ArrayList<String> getKeywords() {
        return new ArrayList<>();
    }
}
