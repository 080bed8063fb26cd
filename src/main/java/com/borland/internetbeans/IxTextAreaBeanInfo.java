/*
 * Gives bean metadata for IxTextArea; the instance initializer fills the beanClass and
 * propertyDescriptors fields of BasicBeanInfo.
 */
package com.borland.internetbeans;

import com.borland.jb.util.BasicBeanInfo;

public class IxTextAreaBeanInfo extends BasicBeanInfo
{

	{
		beanClass = IxTextArea.class;

		// Each row names a property and its description resource; two rows also name an editor
		// class.
		propertyDescriptors = new String[][]{

			{"columnName", Res.columnNameDescription, "", "", "com.borland.jbuilder.cmt.editors.ColumnNameEditor"},
			{"dataSet", Res.dataSetDescription, "", ""},
			{"pageProducer", Res.pageProducerDescription, "", ""},
			{"controlName", Res.textAreaControlNameDescription, "", "", "com.borland.jbuilder.cmt.editors.HtmlNameEditor"},
			{"rows", Res.textAreaRowsDescription, "", ""},
			{"cols", Res.textAreaColsDescription, "", ""},
		};
	}

}
