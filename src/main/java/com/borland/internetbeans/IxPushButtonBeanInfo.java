package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

/**
 * Bean descriptor for IxPushButton, exposing its column, data set, page producer and control name
 * properties.
 */
public class IxPushButtonBeanInfo extends BasicBeanInfo {

  // Build a bean info
  public IxPushButtonBeanInfo() {
    // Set the bean information for this class
    beanClass = IxPushButton.class;

    // Define this class's properties
    propertyDescriptors = new String[][] {
        {
        "columnName", Res.columnNameDescription, "", "",
        "com.borland.jbuilder.cmt.editors.ColumnNameEditor"}, {
        "dataSet", Res.dataSetDescription, "", ""}, {
        "pageProducer", Res.pageProducerDescription, "", ""}, {
        "controlName", Res.buttonControlNameDescription, "", "",
        "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}
    };
  }

}
