package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

/**
 * Bean descriptor for IxSpan, exposing its column, data set, page producer and element id
 * properties.
 */
public class IxSpanBeanInfo extends BasicBeanInfo {

  // Build a bean info
  public IxSpanBeanInfo() {
    // Set the bean information for this class
    beanClass = IxSpan.class;

    // Define this class's properties
    propertyDescriptors = new String[][] {
        {
        "columnName", Res.columnNameDescription, "", "",
        "com.borland.jbuilder.cmt.editors.ColumnNameEditor"}, {
        "dataSet", Res.dataSetDescription, "", ""}, {
        "pageProducer", Res.pageProducerDescription, "", ""}, {
        "elementId", Res.elementIdDescription, "", "",
        "com.borland.jbuilder.cmt.editors.HtmlIdEditor"}
    };
  }

}
