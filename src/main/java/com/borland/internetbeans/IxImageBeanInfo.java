/*
 * Describes IxImage to bean tools with five properties, each named with a Res description;
 * columnName and elementId also name an editor class, and alt uses the image-specific text.
 */
package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxImageBeanInfo extends BasicBeanInfo {

  public IxImageBeanInfo() {
    beanClass = IxImage.class;

    propertyDescriptors = new String[][] {
      {"alt", Res.imageAltDescription, "", ""},
      {"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"},
      {"dataSet", Res.dataSetDescription, "", ""},
      {"pageProducer", Res.pageProducerDescription, "", ""},
      {"elementId", Res.elementIdDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlIdEditor"}
    };
  }
}
