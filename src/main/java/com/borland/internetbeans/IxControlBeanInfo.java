/*
 * Describes IxControl to bean tools with four properties, each giving a name and a description
 * from Res; columnName and controlName also name an editor class.
 */
package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxControlBeanInfo extends BasicBeanInfo {

  public IxControlBeanInfo() {
    beanClass = IxControl.class;

    propertyDescriptors = new String[][] {
      {"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"},
      {"dataSet", Res.dataSetDescription, "", ""},
      {"pageProducer", Res.pageProducerDescription, "", ""},
      {"controlName", Res.controlNameDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}
    };
  }
}
