/*
 * Holds a list of entries, each keeping only its value; both constructors accept a title that is
 * not stored.
 */
package com.ixsavio.seller.catalog.model;

import java.util.ArrayList;

public class ItemGroup {
    private ArrayList<GroupEntry> items;
    public ItemGroup(String title, ArrayList<GroupEntry> items){
        // Keeps the caller's list itself, so later changes to it show through getItems.
        this.items=items;
    }
    public ArrayList<GroupEntry> getItems(){
    	return items;
    }
    
    public static class GroupEntry{
        private String value;
        public GroupEntry(String title, String value){
            this.value=value;
        }
        public String getValue(){
        	return value;
        }
    }
}
