package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

/**
 * Bean descriptor for IxResetButton, exposing only the page producer and control name.
 */
public class IxResetButtonBeanInfo extends BasicBeanInfo {

  // Build a bean info
  public IxResetButtonBeanInfo() {
    // Set the bean information for this class
    beanClass = IxResetButton.class;

    // Define this class's properties
    propertyDescriptors = new String[][] {
        {
        "pageProducer", Res.pageProducerDescription, "", ""}, {
        "controlName", Res.buttonControlNameDescription, "", "",
        "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}
    };
  }

}
