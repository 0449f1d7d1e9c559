package com.ixsavio.seller.home.helper;

/**
 * Drawer row model. Equality and hash use only the name, compared case-insensitively in equals.
 * Code, icon and flags do not count, so two rows with the same label collide in sets and lists.
 */
public class NavigationItem {

    private  String name;
    private  int code;
    private  int iconRes;
    protected NavigationRowType rowType = NavigationRowType.ROW_TYPE;
    private boolean enabled = true;
    private boolean highlighted = false;

    public NavigationItem() {
    }

    public int getIconRes() {
        return iconRes;
    }
    
    public String getName() {
        return name;
    }
    
    public int getCode() {
        return code;
    }

    /**
     * @return the rowType
     */
    public NavigationRowType getRowType() {
        return rowType;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }
    
    @Override
    public boolean equals(Object o) {
        // Casts without a type check and calls getName() on both sides; a non-NavigationItem
        // argument or a null name throws.
        return (getName().equalsIgnoreCase(((NavigationItem)o).getName()));
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * orderSource and headerRow are accepted but not stored.
     */
    public NavigationItem(String name, int code, int iconRes, int orderSource,
                          NavigationRowType rowType, boolean headerRow, boolean enabled, boolean highlighted) {
        this.highlighted = highlighted;
        this.name = name;
        this.code = code;
        this.iconRes = iconRes;
        this.rowType = rowType;
        this.enabled = enabled;
    }

    /**
     * Leaves highlighted at its default of false.
     */
    public NavigationItem(String name, int code, int iconRes, int orderSource,
                          NavigationRowType rowType, boolean headerRow, boolean enabled) {
        this.name = name;
        this.code = code;
        this.iconRes = iconRes;
        this.rowType = rowType;
        this.enabled = enabled;
    }

    @Override
    public int hashCode() {
        // getName().hashCode() is case-sensitive while equals ignores case, so names differing
        // only in case are equal but can hash differently.
        return getName().hashCode();
    }
}
