package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

/**
 * Bean descriptor for IxSpan, exposing its column, data set, page producer and element id
 * properties.
 */
public class IxSpanBeanInfo extends BasicBeanInfo {

  // Loads a class by name, rethrowing a missing class as NoClassDefFoundError
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  // Cached bean class
  static Class cachedClass;

  // Build a bean info
  public IxSpanBeanInfo() {
    // Set the bean information for this class
    beanClass = (cachedClass == null) ?
        (cachedClass = classForName("com.borland.internetbeans.IxSpan")) :
        cachedClass;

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
