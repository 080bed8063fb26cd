/*
 * Describes IxImageButton's four bean properties, each with a Res description; it lists src and
 * alt but no data set or column, and only controlName names an editor class.
 */
package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxImageButtonBeanInfo extends BasicBeanInfo {

  public IxImageButtonBeanInfo() {
    beanClass = IxImageButton.class;

    propertyDescriptors = new String[][] {
      {"src", Res.imageSrcDescription, "", ""},
      {"alt", Res.imageAltDescription, "", ""},
      {"pageProducer", Res.pageProducerDescription, "", ""},
      {"controlName", Res.buttonControlNameDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}
    };
  }
}
