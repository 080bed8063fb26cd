/*
 * Gives bean metadata for IxTextField: its bean class and a property descriptor table.
 */
package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxTextFieldBeanInfo extends BasicBeanInfo
{

	{
		beanClass = IxTextField.class;

		// The maxLength row exposes the limit that IxTextField writes as maxlength.
		propertyDescriptors = new String[][]{

			{"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"},
			{"dataSet", Res.dataSetDescription, "", ""},
			{"pageProducer", Res.pageProducerDescription, "", ""},
			{"controlName", Res.inputControlNameDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlNameEditor"},
			{"maxLength", Res.maxLengthDescription, "", ""},
		};
	}

}
