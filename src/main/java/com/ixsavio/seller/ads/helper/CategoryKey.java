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
        // Null and objects of other types are not equal; keys without an id are equal to each other.
        if (!(o instanceof CategoryKey)) {
            return false;
        }
        CategoryKey other = (CategoryKey) o;
        return java.util.Objects.equals(this.categoryId, other.categoryId);
    }

    @Override
    public int hashCode() {
        // Returns the id itself as the hash, 0 for a key without an id.
        return categoryId == null ? 0 : categoryId;
    }
}
