/*
 * Wraps a single int set at construction; there is no setter, so it never changes.
 */
package com.ixtavo.ixtavo.model2;

public class IntHolder {

    private int value;

    public IntHolder(int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }
}
