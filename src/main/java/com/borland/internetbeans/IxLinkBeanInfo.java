package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxLinkBeanInfo extends BasicBeanInfo {
  static Class cachedClass;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);

    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  public IxLinkBeanInfo() {
    // The class object is looked up once; a missing class is raised as NoClassDefFoundError.
    beanClass = cachedClass == null ? (cachedClass = loadClass("com.borland.internetbeans.IxLink")) : cachedClass;

    propertyDescriptors = new String[][] {
      {"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"},
      {"dataSet", Res.dataSetDescription, "", ""},
      {"description", Res.linkTextDescription, "", ""},
      {"link", Res.linkDestinationDescription, "", ""},
      {"pageProducer", Res.pageProducerDescription, "", ""},
      {"elementId", Res.elementIdDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlIdEditor"}
    };
  }
}
