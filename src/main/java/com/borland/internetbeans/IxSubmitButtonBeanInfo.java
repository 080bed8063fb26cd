package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

/**
 * Bean descriptor for IxSubmitButton, exposing only the page producer and control name.
 */
public class IxSubmitButtonBeanInfo extends BasicBeanInfo {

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
  public IxSubmitButtonBeanInfo() {
    // Set the bean information for this class
    beanClass = (cachedClass == null) ?
        (cachedClass = classForName("com.borland.internetbeans.IxSubmitButton")) :
        cachedClass;

    // Define this class's properties
    propertyDescriptors = new String[][] {
        {
        "pageProducer", Res.pageProducerDescription, "", ""}, {
        "controlName", Res.buttonControlNameDescription, "", "",
        "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}
    };
  }

}
