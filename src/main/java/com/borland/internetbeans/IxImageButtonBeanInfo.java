package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxImageButtonBeanInfo extends BasicBeanInfo {
  static Class cachedClass;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);

    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  public IxImageButtonBeanInfo() {
    // The class object is looked up once; a missing class is raised as NoClassDefFoundError.
    beanClass = cachedClass == null ? (cachedClass = loadClass("com.borland.internetbeans.IxImageButton")) : cachedClass;

    propertyDescriptors = new String[][] {
      {"src", Res.imageSrcDescription, "", ""},
      {"alt", Res.imageAltDescription, "", ""},
      {"pageProducer", Res.pageProducerDescription, "", ""},
      {"controlName", Res.buttonControlNameDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}
    };
  }
}
