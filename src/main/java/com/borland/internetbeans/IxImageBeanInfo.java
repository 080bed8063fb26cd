package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxImageBeanInfo extends BasicBeanInfo {
  static Class cachedClass;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);

    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  public IxImageBeanInfo() {
    // The class object is looked up once; a missing class is raised as NoClassDefFoundError.
    beanClass = cachedClass == null ? (cachedClass = loadClass("com.borland.internetbeans.IxImage")) : cachedClass;

    propertyDescriptors = new String[][] {
      {"alt", Res.imageAltDescription, "", ""},
      {"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"},
      {"dataSet", Res.dataSetDescription, "", ""},
      {"pageProducer", Res.pageProducerDescription, "", ""},
      {"elementId", Res.elementIdDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlIdEditor"}
    };
  }
}
