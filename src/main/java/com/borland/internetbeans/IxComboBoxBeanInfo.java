/*
 * Supplies JavaBeans metadata for IxComboBox: the constructor sets the bean class and four
 * property rows; controlName uses the select-control description instead of the input-control one.
 */
package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxComboBoxBeanInfo extends BasicBeanInfo {

	public IxComboBoxBeanInfo() {
		beanClass = IxComboBox.class;
		propertyDescriptors = new String[][]{{"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"}, 
				{"dataSet", Res.dataSetDescription, "", ""}, 
				{"pageProducer", Res.pageProducerDescription, "", ""}, 
				{"controlName", Res.selectControlNameDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}};
	}
}
