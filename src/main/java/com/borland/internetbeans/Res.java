package com.borland.internetbeans;

import com.brabetix.runtimedh.ObfuscatedNameResolver;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * internal class providing various methods to retrieve resources
 */
public class Res {
    /**
     * resource bundle holding the resource strings by index
     */
    public static class Table extends ResourceBundle {
        public long CRC32;
        public String id;
        public String[] strings;

        /**
         * This method formats a message. If there are one or more
         * arguments specified in the form '{n}' in the pattern, they will be
         * replaced with the corresponding positional Strings in the specified string.
         * @param idx the index of the resource in the table
         * @param arg1 the first argument
         * @param arg2 the second argument
         * @param arg3 the third argument
         * @return resulting string
         */
        final public String format(int idx, Object arg1, Object arg2, Object arg3) {
            return MessageFormat.format(strings[idx], arg1, arg2, arg3);
        }

        /**
         * This method formats a message. If there are one or more
         * arguments specified in the form '{n}' in the pattern, they will be
         * replaced with the corresponding positional Strings in the specified string.
         * @param idx the index of the resource in the table
         * @param arg1 the first argument
         * @param arg2 the second argument
         * @return resulting string
         */
        final public String format(int idx, Object arg1, Object arg2) {
            return MessageFormat.format(strings[idx], arg1, arg2);
        }

        /**
         * This method formats a message. If there are one or more
         * arguments specified in the form '{n}' in the pattern, they will be
         * replaced with the corresponding positional Strings in the specified string.
         * @param idx the index of the resource in the table
         * @param arg the first (and only) argument
         * @return resulting string
         */
        final public String format(int idx, Object arg) {
            return MessageFormat.format(strings[idx], arg);
        }

        /**
         * This method formats a message. If there are one or more
         * arguments specified in the form '{n}' in the pattern, they will be
         * replaced with the corresponding positional Strings in the specified string.
         * @param idx the index of the resource in the table
         * @param args the arguments
         * @return resulting string
         */
        final public String format(int idx, Object[] args) {
            return MessageFormat.format(strings[idx], args);
        }

        public Enumeration getKeys() {
            return null;
        }

        protected Object handleGetObject(String key) {
            return null;
        }

        public Table() {
            id = "com.borland.internetbeans.Res.Table";
            CRC32 = 2613052824L;
        }

        /**
         * @param idx index of the string in the table
         * @return string from the table
         */
        public String getString(int idx) {
            try { return strings[idx]; }
            catch (Exception e) { return id + idx; }
        }

        public static long getCRC32() {
            return expectedCrc;
        }

        public static String getId() {
            return "package com.borland.internetbeans; res";
        }
    }

    /**
     * accessor for resource
     * @param idx index of the string in the table
     * @return string from the table
     */
    public static String getString(int idx) {
        return table.getString(idx);
    }

    /**
     * accessor for resource
     * @param id constant to find resource
     * @return resource string
     */
    public static String getStringById(String id) {
        String retval = null;
        try {
            java.lang.reflect.Field f = ObfuscatedNameResolver.findField(Res.class, "_" + id);
            retval = (String)f.get(null);
        } catch (Exception e) {
        }
        return retval;
    }

    /** "maximum number of characters to allow in input" */
    static final String maxLengthDescription;
    /** "width of textarea" */
    static final String textAreaColsDescription;
    /** "height of textarea" */
    static final String textAreaRowsDescription;
    /** "value of NAME attribute of corresponding TEXTAREA control" */
    static final String textAreaControlNameDescription;
    /** "Cannot set a null TableModel" */
    static final String nullTableModelMessage;
    /** "number of rows to display per page" */
    static final String tableRowCountDescription;
    /** "size of outside border in pixels" */
    static final String tableBorderDescription;
    /** "value of ID attribute of corresponding TABLE element" */
    static final String tableElementIdDescription;
    /** "dataModule property of IxPageProducer conflicts with getSessionDataSet" */
    static final String dataModuleSetMessage;
    /** "dataModule property of IxPageProducer not set" */
    static final String dataModuleNotSetMessage;
    /** "DataModule that encapsulates all datasets used by bound components" */
    static final String dataModuleDescription;
    /** "root path of file to parse and regenerate" */
    static final String rootPathDescription;
    /** "name of file to parse and regenerate" */
    static final String htmlFileDescription;
    /** "link destination (HREF)" */
    static final String linkDestinationDescription;
    /** "text inside link" */
    static final String linkTextDescription;
    /** "short description of the image" */
    static final String imageAltDescription;
    /** "location of image resource" */
    static final String imageSrcDescription;
    /** "value of NAME attribute of corresponding control" */
    static final String controlNameDescription;
    /** "value of NAME attribute of corresponding SELECT control" */
    static final String selectControlNameDescription;
    /** "value of NAME attribute of corresponding INPUT or BUTTON control" */
    static final String buttonControlNameDescription;
    /** "value of NAME attribute of corresponding INPUT control" */
    static final String inputControlNameDescription;
    /** "value of ID attribute of element to substitute" */
    static final String elementIdDescription;
    /** "HTML generator" */
    static final String pageProducerDescription;
    /** "dataset from query, stored procedure, or other data source" */
    static final String dataSetDescription;
    /** "column name in dataset" */
    static final String columnNameDescription;
    /** "Template filename cannot be blank" */
    static final String templateBlankMessage;
    /** "Error reading template file" */
    static final String errorReadingTemplateMessage;
    /** "Number of display items must match items in list model" */
    static final String displayMustMatchModelMessage;
    static final Table table = (Table) ResourceBundle.getBundle("com.borland.internetbeans.ResTable");
    private static final long expectedCrc = 2613052824L;

    static {
        long crc = expectedCrc;
        try {
            crc = table.CRC32;
        } catch (Exception e) {
        }
        if (crc != 0 && crc != expectedCrc) {
            throw new MissingResourceException("Mismatching resources", "com.borland.internetbeans.ResTable", null);
        }
        displayMustMatchModelMessage = table.getString(ResIndex._AL_DisplayMustMatchModel);
        errorReadingTemplateMessage = table.getString(ResIndex._PP_ErrorReadingTemplateFile);
        templateBlankMessage = table.getString(ResIndex._PP_TemplateFileBlank);
        columnNameDescription = table.getString(ResIndex._BI_columnName);
        dataSetDescription = table.getString(ResIndex._BI_dataSet);
        pageProducerDescription = table.getString(ResIndex._BI_pageProducer);
        elementIdDescription = table.getString(ResIndex._BI_elementId);
        inputControlNameDescription = table.getString(ResIndex._BI_Input_controlName);
        buttonControlNameDescription = table.getString(ResIndex._BI_Button_controlName);
        selectControlNameDescription = table.getString(ResIndex._BI_Select_controlName);
        controlNameDescription = table.getString(ResIndex._BI_Control_controlName);
        imageSrcDescription = table.getString(ResIndex._BI_Image_src);
        imageAltDescription = table.getString(ResIndex._BI_Image_alt);
        linkTextDescription = table.getString(ResIndex._BI_Link_description);
        linkDestinationDescription = table.getString(ResIndex._BI_Link_link);
        htmlFileDescription = table.getString(ResIndex._BI_PageProducer_htmlFile);
        rootPathDescription = table.getString(ResIndex._BI_PageProducer_rootPath);
        dataModuleDescription = table.getString(ResIndex._BI_PageProducer_dataModule);
        dataModuleNotSetMessage = table.getString(ResIndex._PP_DataModuleNotSet);
        dataModuleSetMessage = table.getString(ResIndex._PP_DataModuleSet);
        tableElementIdDescription = table.getString(ResIndex._BI_Table_elementId);
        tableBorderDescription = table.getString(ResIndex._BI_Table_border);
        tableRowCountDescription = table.getString(ResIndex._BI_Table_rowCount);
        nullTableModelMessage = table.getString(ResIndex._BI_Table_nullTableModel);
        textAreaControlNameDescription = table.getString(ResIndex._BI_TextArea_controlName);
        textAreaRowsDescription = table.getString(ResIndex._BI_TextArea_rows);
        textAreaColsDescription = table.getString(ResIndex._BI_TextArea_cols);
        maxLengthDescription = table.getString(ResIndex._BI_TextField_maxLength);
    }

}
