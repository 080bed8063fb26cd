package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

/**
 * Bean descriptor for IxPageProducer, exposing its HTML file, root path and data module
 * properties.
 */
public class IxPageProducerBeanInfo extends BasicBeanInfo {

  // Build a bean info
  public IxPageProducerBeanInfo() {
    // Set the bean information for this class
    beanClass = IxPageProducer.class;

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
