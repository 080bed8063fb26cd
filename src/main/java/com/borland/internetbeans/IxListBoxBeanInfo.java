package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

/**
 * Bean descriptor for IxListBox, exposing its column, data set, page producer and control name
 * properties.
 */
public class IxListBoxBeanInfo extends BasicBeanInfo {

  // Cached bean class
  static Class cachedClass;

  // Loads a class by name, rethrowing a missing class as NoClassDefFoundError
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // Build a bean info
  public IxListBoxBeanInfo() {
    // Set the bean information for this class
    beanClass = (cachedClass == null) ?
        (cachedClass = classForName("com.borland.internetbeans.IxListBox")) :
        cachedClass;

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
