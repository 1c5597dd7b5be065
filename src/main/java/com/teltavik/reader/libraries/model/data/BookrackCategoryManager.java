/*
 * Keeps the bookshelf's folders (categories) and how many books each holds, so the shelf can list
 * them in order. ALL_BOOK_CATEGORY is the view of every book; SECRETE_CATEGORY is the hidden folder.
 */
package com.teltavik.reader.libraries.model.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookrackCategoryManager {
    public static final String ALL_BOOK_CATEGORY = "全部";
    public static final String SECRETE_CATEGORY = "私密";

    private final Map<String, Integer> categoryCounts = new LinkedHashMap<>();

    /** Counts one more book in the folder; a book with no folder counts in none. */
    public void addBookCategory(String category) {
        if (category == null || category.isEmpty()) return;
        Integer count = categoryCounts.get(category);
        categoryCounts.put(category, count == null ? 1 : count + 1);
    }

    /** Counts one book less in the folder, dropping the folder when it empties. */
    public void removeCategoryBook(String category) {
        Integer count = categoryCounts.get(category);
        if (count == null) return;
        if (count <= 1) categoryCounts.remove(category);
        else categoryCounts.put(category, count - 1);
    }

    /** Each folder with its book count, in the folders' order. */
    public Map<String, Integer> getCategoryCounter() {
        return categoryCounts;
    }

    /** Orders the folders by name, the hidden folder last. */
    public void sortCategories() {
        List<String> names = new ArrayList<>(categoryCounts.keySet());
        Collections.sort(names);
        if (names.remove(SECRETE_CATEGORY)) names.add(SECRETE_CATEGORY);
        Map<String, Integer> sorted = new LinkedHashMap<>();
        for (String name : names) sorted.put(name, categoryCounts.get(name));
        categoryCounts.clear();
        categoryCounts.putAll(sorted);
    }
}
