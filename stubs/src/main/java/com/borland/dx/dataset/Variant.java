/* Stand-in for the data library's Variant: one value of one of the type numbers below. */
package com.borland.dx.dataset;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class Variant implements Serializable {
    public static final int BYTE = 2;
    public static final int SHORT = 3;
    public static final int INT = 4;
    public static final int LONG = 5;
    public static final int FLOAT = 6;
    public static final int DOUBLE = 7;
    public static final int BIGDECIMAL = 10;
    public static final int BOOLEAN = 11;
    public static final int INPUTSTREAM = 12;
    public static final int DATE = 13;
    public static final int TIME = 14;
    public static final int TIMESTAMP = 15;
    public static final int STRING = 16;
    public static final int OBJECT = 17;

    private Object value;

    public Variant() {
    }

    /** Parses the text into the given type; text that does not parse throws. */
    public void setFromString(int type, String text) {
        switch (type) {
            case BYTE: value = Byte.valueOf(text); break;
            case SHORT: value = Short.valueOf(text); break;
            case INT: value = Integer.valueOf(text); break;
            case LONG: value = Long.valueOf(text); break;
            case FLOAT: value = Float.valueOf(text); break;
            case DOUBLE: value = Double.valueOf(text); break;
            case BIGDECIMAL: value = new BigDecimal(text); break;
            case BOOLEAN: value = Boolean.valueOf(text); break;
            case DATE: value = Date.valueOf(text); break;
            case TIME: value = Time.valueOf(text); break;
            case TIMESTAMP: value = Timestamp.valueOf(text); break;
            default: value = text;
        }
    }

    public void setAssignedNull() {
        value = null;
    }

    void setObject(Object value) {
        this.value = value;
    }

    public Object getAsObject() {
        return value;
    }

    /** The value as text; empty for null. */
    public String toString() {
        return value == null ? "" : value.toString();
    }
}
