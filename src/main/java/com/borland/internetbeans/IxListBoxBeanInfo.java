package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

/**
 * Bean descriptor for IxListBox, exposing its column, data set, page producer and control name
 * properties.
 */
public class IxListBoxBeanInfo extends BasicBeanInfo {

  // Build a bean info
  public IxListBoxBeanInfo() {
    // Set the bean information for this class
    beanClass = IxListBox.class;

    // Define this class's properties
    propertyDescriptors = new String[][] {
        {
        "columnName", Res.columnNameDescription, "", "",
        "com.borland.jbuilder.cmt.editors.ColumnNameEditor"}, {
        "dataSet", Res.dataSetDescription, "", ""}, {
        "pageProducer", Res.pageProducerDescription, "", ""}, {
        "controlName", Res.selectControlNameDescription, "", "",
        "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}
    };
  }

}
