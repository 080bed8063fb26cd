package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

/**
 * Bean descriptor for IxPageProducer, exposing its HTML file, root path and data module
 * properties.
 */
public class IxPageProducerBeanInfo extends BasicBeanInfo {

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
  public IxPageProducerBeanInfo() {
    // Set the bean information for this class
    beanClass = (cachedClass == null) ?
        (cachedClass = classForName("com.borland.internetbeans.IxPageProducer")) :
        cachedClass;

    // Define this class's properties
    propertyDescriptors = new String[][] {
        {
        "htmlFile", Res.htmlFileDescription, "", "",
        "com.borland.jbcl.editors.FileNameEditor"}, {
        "rootPath", Res.rootPathDescription, "", ""}, {
        "dataModule", Res.dataModuleDescription, "", ""}
    };

    // Define this class's property descriptor attributes
    propertyDescriptorAttributes = new Object[][] {
        null, {
        "lateSetting", "true"}
    };
  }

}
