package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxComboBoxBeanInfo extends BasicBeanInfo {
	static Class selfClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public IxComboBoxBeanInfo() {
		super.beanClass = (selfClass==null ? (selfClass=loadClass("com.borland.internetbeans.IxComboBox")) : selfClass);
		// Each row holds the property name, its display text from the bundle, two empty fields
		// and, where given, an editor class.
		super.propertyDescriptors = new String[][]{{"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"}, 
				{"dataSet", Res.dataSetDescription, "", ""}, 
				{"pageProducer", Res.pageProducerDescription, "", ""}, 
				{"controlName", Res.selectControlNameDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlNameEditor"}};
	}
}
