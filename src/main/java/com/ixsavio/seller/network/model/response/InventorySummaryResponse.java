/*
 * Maps an inventory summary whose entries object has keys not known in advance, each leading to a
 * bad-inventory count and a QC-rejected count. Jackson sends every property of that object that
 * has no matching setter to the any-setter, which stores it in a map under its JSON name.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

public class InventorySummaryResponse extends UnicommerceValueObject {

    public static class InventoryEntries implements Serializable {

        /**
         * Starts empty so the any-setter can put into it at once; if setInventoryEntryMap replaces
         * it with null, later puts throw NullPointerException.
         */
        private HashMap<String, InventoryEntry> inventoryEntryMap = new HashMap<String, InventoryEntry>();

        @SuppressWarnings("unused")
        public HashMap<String, InventoryEntry> getInventoryEntryMap() {
            return inventoryEntryMap;
        }

        @SuppressWarnings("unused")
        @JsonAnySetter
        public void setDynamicProperty(String key, InventoryEntry value) {
            inventoryEntryMap.put(key, value);
        }

        public void setInventoryEntryMap(final HashMap<String, InventoryEntry> inventoryEntryMap) {
            this.inventoryEntryMap = inventoryEntryMap;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class InventoryEntry implements Serializable {
            /**
             * Primitive, so a count missing from the JSON reads as 0.
             */
            private int badInventory;
            private int qcRejected;

            public int getBadInventory() {
                return badInventory;
            }

            public int getQcRejected() {
                return qcRejected;
            }

            public void setBadInventory(int badInventory) {
                this.badInventory = badInventory;
            }

            public void setQcRejected(int qcRejected) {
                this.qcRejected = qcRejected;
            }
        }
    }

    private InventoryEntries inventoryEntries;

    public InventoryEntries getInventoryEntries() {
        return inventoryEntries;
    }

    public void setInventoryEntries(InventoryEntries inventoryEntries) {
        this.inventoryEntries = inventoryEntries;
    }

}
