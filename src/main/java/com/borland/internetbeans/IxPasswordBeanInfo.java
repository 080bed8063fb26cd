package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

/**
 * Bean descriptor for IxPassword, exposing its column, data set, page producer and control name
 * properties.
 */
public class IxPasswordBeanInfo extends BasicBeanInfo {

  // Build a bean info
  public IxPasswordBeanInfo() {
    // Set the bean information for this class
    beanClass = IxPassword.class;

    // Define this class's properties
    propertyDescriptors = new String[][] {
        {
        "columnName", Res.columnNameDescription, "", "",
        "com.borland.jbuilder.cmt.editors.ColumnNameEditor"}, {
        "dataSet", Res.dataSetDescription, "", ""}, {
        "pageProducer", Res.pageProducerDescription, "", ""}, {
        "controlName", Res.inputControlNameDescription, "", "",
        "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}
    };
  }

}
