package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

/**
 * Bean descriptor for IxSubmitButton, exposing only the page producer and control name.
 */
public class IxSubmitButtonBeanInfo extends BasicBeanInfo {

  // Build a bean info
  public IxSubmitButtonBeanInfo() {
    // Set the bean information for this class
    beanClass = IxSubmitButton.class;

    // Define this class's properties
    propertyDescriptors = new String[][] {
        {
        "pageProducer", Res.pageProducerDescription, "", ""}, {
        "controlName", Res.buttonControlNameDescription, "", "",
        "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}
    };
  }

}
