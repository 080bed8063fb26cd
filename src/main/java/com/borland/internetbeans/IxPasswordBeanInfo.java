package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

/**
 * Bean descriptor for IxPassword, exposing its column, data set, page producer and control name
 * properties.
 */
public class IxPasswordBeanInfo extends BasicBeanInfo {

  // Cached bean class
  static Class cachedClass;

  // Build a bean info
  public IxPasswordBeanInfo() {
    // Set the bean information for this class
    beanClass = (cachedClass == null) ?
        (cachedClass = classForName("com.borland.internetbeans.IxPassword")) :
        cachedClass;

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

  // Loads a class by name, rethrowing a missing class as NoClassDefFoundError
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
