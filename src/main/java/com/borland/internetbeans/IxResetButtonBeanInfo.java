package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

/**
 * Bean descriptor for IxResetButton, exposing only the page producer and control name.
 */
public class IxResetButtonBeanInfo extends BasicBeanInfo {

  // Cached bean class
  static Class cachedClass;

  // Build a bean info
  public IxResetButtonBeanInfo() {
    // Set the bean information for this class
    beanClass = (cachedClass == null) ?
        (cachedClass = classForName("com.borland.internetbeans.IxResetButton")) :
        cachedClass;

    // Define this class's properties
    propertyDescriptors = new String[][] {
        {
        "pageProducer", Res.pageProducerDescription, "", ""}, {
        "controlName", Res.buttonControlNameDescription, "", "",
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
