/*
 * Holds the text behind Res. ResourceBundle.getBundle loads this class by name, its constructor
 * fills the inherited strings array, and Res reads each entry through the position constants in
 * ResIndex, so ResIndex._BI_dataSet, value 4, yields the fifth message.
 */
package com.borland.internetbeans;

/**
 * real resource holder
 */
public class ResTable extends Res.Table {
    
    public static final String signature = "";
    /**
     * Order must match ResIndex, because entry n is read for the constant of value n, so inserting
     * or removing an entry shifts every later message.
     */
    private static final String[] messages = new String[] {
        "Number of display items must match items in list model",
        "Error reading template file",
        "Template filename cannot be blank",
        "column name in dataset",
        "dataset from query, stored procedure, or other data source",
        "HTML generator",
        "value of ID attribute of element to substitute",
        "value of NAME attribute of corresponding INPUT control",
        "value of NAME attribute of corresponding INPUT or BUTTON control",
        "value of NAME attribute of corresponding SELECT control",
        "value of NAME attribute of corresponding control",
        "location of image resource",
        "short description of the image",
        "text inside link",
        "link destination (HREF)",
        "name of file to parse and regenerate",
        "root path of file to parse and regenerate",
        "DataModule that encapsulates all datasets used by bound components",
        "dataModule property of IxPageProducer not set",
        "dataModule property of IxPageProducer conflicts with getSessionDataSet",
        "value of ID attribute of corresponding TABLE element",
        "size of outside border in pixels",
        "number of rows to display per page",
        "Cannot set a null TableModel",
        "value of NAME attribute of corresponding TEXTAREA control",
        "height of textarea",
        "width of textarea",
        "maximum number of characters to allow in input",
    };

    public ResTable() {
        // The Table constructor sets CRC32 to the value Res checks in its static initializer; any
        // other value makes Res throw MissingResourceException.
        super();
        strings = messages;
    }

    public static long getCRC32() {
        // Static, so this hides Table.getCRC32 rather than overriding it, and returns the same
        // expected value.
        return Res.Table.getCRC32();
    }

    public static String getId() {
        return "package com.borland.internetbeans;  res";
    }

}
