package com.ixsavio.seller.ads.helper;

/**
 * A map key for categories. Equality and hash use only categoryId, so two keys with the same id
 * but different names are treated as duplicates.
 */
public class CategoryKey {
    private Integer  categoryId;
    private String   categoryName;

    public CategoryKey(Integer categoryId,String categoryName) {
        this.categoryId = categoryId;
        this.categoryName=categoryName;
    }

    /**
     * The Integer is auto-unboxed here, so a null categoryId throws NullPointerException.
     */
    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public boolean equals(Object o) {
        // The cast and comparison assume a non-null CategoryKey with a non-null categoryId.
        CategoryKey other = (CategoryKey) o;
        return this.categoryId.equals(other.categoryId);
    }

    @Override
    public int hashCode() {
        // Returns the id itself as the hash, so this also unboxes and fails on a null id.
        return categoryId;
    }
}
