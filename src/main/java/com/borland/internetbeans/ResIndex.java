package com.borland.internetbeans;

/**
 * indices of the resource strings in ResTable
 */
public class ResIndex {
    /** "Number of display items must match items in list model" - 1 - com.borland.internetbeans */
    public static final int _AL_DisplayMustMatchModel = 0;
    /** "Error reading template file" - 2 - com.borland.internetbeans */
    public static final int _PP_ErrorReadingTemplateFile = 1;
    /** "Template filename cannot be blank" - 3 - com.borland.internetbeans */
    public static final int _PP_TemplateFileBlank = 2;
    /** "column name in dataset" - 4 - com.borland.internetbeans */
    public static final int _BI_columnName = 3;
    /** "dataset from query, stored procedure, or other data source" - 5 - com.borland.internetbeans */
    public static final int _BI_dataSet = 4;
    /** "HTML generator" - 6 - com.borland.internetbeans */
    public static final int _BI_pageProducer = 5;
    /** "value of ID attribute of element to substitute" - 7 - com.borland.internetbeans */
    public static final int _BI_elementId = 6;
    /** "value of NAME attribute of corresponding INPUT control" - 8 - com.borland.internetbeans */
    public static final int _BI_Input_controlName = 7;
    /** "value of NAME attribute of corresponding INPUT or BUTTON control" - 9 - com.borland.internetbeans */
    public static final int _BI_Button_controlName = 8;
    /** "value of NAME attribute of corresponding SELECT control" - 10 - com.borland.internetbeans */
    public static final int _BI_Select_controlName = 9;
    /** "value of NAME attribute of corresponding control" - 11 - com.borland.internetbeans */
    public static final int _BI_Control_controlName = 10;
    /** "location of image resource" - 12 - com.borland.internetbeans */
    public static final int _BI_Image_src = 11;
    /** "short description of the image" - 13 - com.borland.internetbeans */
    public static final int _BI_Image_alt = 12;
    /** "text inside link" - 14 - com.borland.internetbeans */
    public static final int _BI_Link_description = 13;
    /** "link destination (HREF)" - 15 - com.borland.internetbeans */
    public static final int _BI_Link_link = 14;
    /** "name of file to parse and regenerate" - 16 - com.borland.internetbeans */
    public static final int _BI_PageProducer_htmlFile = 15;
    /** "root path of file to parse and regenerate" - 17 - com.borland.internetbeans */
    public static final int _BI_PageProducer_rootPath = 16;
    /** "DataModule that encapsulates all datasets used by bound components" - 18 - com.borland.internetbeans */
    public static final int _BI_PageProducer_dataModule = 17;
    /** "dataModule property of IxPageProducer not set" - 19 - com.borland.internetbeans */
    public static final int _PP_DataModuleNotSet = 18;
    /** "dataModule property of IxPageProducer conflicts with getSessionDataSet" - 20 - com.borland.internetbeans */
    public static final int _PP_DataModuleSet = 19;
    /** "value of ID attribute of corresponding TABLE element" - 21 - com.borland.internetbeans */
    public static final int _BI_Table_elementId = 20;
    /** "size of outside border in pixels" - 22 - com.borland.internetbeans */
    public static final int _BI_Table_border = 21;
    /** "number of rows to display per page" - 23 - com.borland.internetbeans */
    public static final int _BI_Table_rowCount = 22;
    /** "Cannot set a null TableModel" - 24 - com.borland.internetbeans */
    public static final int _BI_Table_nullTableModel = 23;
    /** "value of NAME attribute of corresponding TEXTAREA control" - 25 - com.borland.internetbeans */
    public static final int _BI_TextArea_controlName = 24;
    /** "height of textarea" - 26 - com.borland.internetbeans */
    public static final int _BI_TextArea_rows = 25;
    /** "width of textarea" - 27 - com.borland.internetbeans */
    public static final int _BI_TextArea_cols = 26;
    /** "maximum number of characters to allow in input" - 28 - com.borland.internetbeans */
    public static final int _BI_TextField_maxLength = 27;
}
