/*
 * Base for select lists: items live in a ListModel, with a parallel display array holding the
 * label shown for each item. Items come from an explicit array or list, from option tags parsed in
 * mergeBody, or, on the first render, from the pick list of the bound data set column. Each item's
 * string form is written as the option value and marked selected when it equals the current value.
 * Replacing the model clears the selection and resets labels to the items themselves, so custom
 * labels must be set afterwards.
 */
package com.borland.internetbeans;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.PickListDescriptor;
import com.borland.dx.dataset.Variant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

public abstract class AbstractIxList
    extends AbstractIxControl {

    // parse states
    private boolean populated = false;
    /**
     * Scratch lists filled only while mergeBody runs and reset to null when it ends.
     */
    private List optionValues;
    private List optionLabels;

    // this should be a complete set
    private static final String closureTagNames[] = {
        "select", "input", "textarea", "form"
    };

    // database option management
    private ListModel model;

    // display List
    private String[] displayList;

    // selection state
    private ListSelectionModel selectionModel;
    private boolean multiple;
    private int size;

    protected static final String SIZE_ATTRIBUTE = "size";
    protected static final String MULTIPLE_ATTRIBUTE = "multiple";

    public static final String TAG_NAME = "select";

    private boolean isIndexSelected(int index) {
        return selectionModel.isSelectedIndex(index);
    }

    private void resetSelection() {
        selectionModel.clearSelection();
        if (multiple)
            selectionModel.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        else
            selectionModel.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
    }

    public void setDisplayList(String[] labels) {
        // The label count must equal the model's item count, so the model has to be in place
        // before labels are set.
        if (labels.length != getItemCount())
            throw new IllegalArgumentException(Res.displayMustMatchModelMessage);

        // defensive copy
        displayList = new String[labels.length];
        for (int i = 0; i < labels.length; i++)
            displayList[i] = labels[i];
    }

    public void setDisplayList(List labels) {
        if (labels.size() != getItemCount())
            throw new IllegalArgumentException(Res.displayMustMatchModelMessage);

        displayList = new String[labels.size()];
        for (int i = 0; i < labels.size(); i++)
            displayList[i] = labels.get(i).toString();
    }

    /**
     * Default labels are each item's own string form, one per model item.
     */
    private void rebuildDisplayList() {
        // create the new list
        displayList = new String[getItemCount()];
        // supply with defaults
        for (int i = displayList.length - 1; i >= 0; i--)
            displayList[i] = getItemAt(i).toString();
    }

    public void setOptions(String[] options) {
        DefaultListModel list = new DefaultListModel();
        for (int i = 0; i < options.length; i++)
            list.addElement(options[i]);
        setModel(list);
        // Labels equal the option strings here; different labels need a later setDisplayList call,
        // as mergeBody makes.
        setDisplayList(options);
    }

    public void setOptions(List options) {
        DefaultListModel list = new DefaultListModel();
        for (int i = 0; i < options.size(); i++)
            list.addElement(options.get(i).toString());
        setModel(list);
        setDisplayList(options);
    }

    public Object getItemAt(int index) {
        return model.getElementAt(index);
    }

    public int getItemCount() {
        return model.getSize();
    }

    public ListModel getModel() {
        return model;
    }

    /**
     * Selection is reset and labels rebuilt from the new model, discarding any labels set before.
     */
    public void setModel(ListModel newModel) {
        model = newModel;
        resetSelection();
        rebuildDisplayList();
    }

    protected void setMultiple(boolean isMultiple) {
        multiple = isMultiple;
        resetSelection();
    }

    protected boolean isMultiple() {
        return multiple;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int newSize) {
        size = newSize;
    }

    private void addOption(String value, String text) {
        // option value defaults to display text
        optionValues.add(value == null ? text : value);
        optionLabels.add(text);
    }

    public void mergeBody(ParseUnit[] units, int start, int end) {
        // An empty range parses nothing and leaves the current options in place.
        if (end > start) {
            optionLabels = new ArrayList();
            optionValues = new ArrayList();

            String optionValue = null;
            StringBuffer buf = null;
            for (int i = start; i < end; i++) {
                ParseUnit cur = units[i];
                // An option start tag captures its value attribute and opens a new buffer, first
                // adding any option still open; an end tag adds the open one. For <option
                // value="a">Apple</option><option>Pear the values become a and Pear with labels
                // Apple and Pear.
                if (cur.isTag() && cur.getTagName().equals("option")) {
                    if (cur.isStartTag()) {
                        if (buf != null)
                            addOption(optionValue, buf.toString());
                        optionValue = cur.getAttribute("value");
                        buf = new StringBuffer();
                    } else
                    if (cur.isEndTag() && buf != null) {
                        addOption(optionValue, buf.toString());
                        buf = null;
                    }
                } else {
                    // Every other unit inside an open option is appended trimmed and with no
                    // separator, so text split across units is joined directly; units outside any
                    // option are ignored.
                    if (buf != null)
                        buf.append(cur.toString().trim());
                }
            }
            // An option still open at the end of the range is added too.
            if (buf != null)
                addOption(optionValue, buf.toString());

            // Option values become the model items and the parsed labels then replace the
            // defaults; with no option tags found the model is left untouched.
            if (!optionValues.isEmpty()) {
                setOptions(optionValues);
                setDisplayList(optionLabels);
            }

            optionLabels = null;
            optionValues = null;
        }
    }

    private void loadPickList() {
        // Pick lists load only for a widget bound to both a data set and a column.
        if (dataSet == null || columnName == null) {
            return;
        }

        try {
            if (!dataSet.isOpen()) {
                dataSet.open();
            }
            PickListDescriptor plistDesc = dataSet.getColumn(columnName).getPickList();
            if (plistDesc != null) {
                DefaultListModel listModel = new DefaultListModel();
                DataSet plDataSet = plistDesc.getPickListDataSet();
                // An already open pick list data set is rewound to its first row; otherwise it is
                // opened.
                if (plDataSet.isOpen()) {
                    plDataSet.first();
                } else {
                    plDataSet.open();
                }

                // obtain default
                String displayCol = plistDesc.getLookupDisplayColumn();
                // Labels come from the lookup display column, or from the first pick list column
                // when none is set.
                if (displayCol == null) {
                    displayCol = plistDesc.getPickListColumns()[0];
                }

                // load up the list
                Variant var = new Variant(); // to avoid so much object creation
                // One Variant is reused for every row, and each row's string value becomes a list
                // item.
                while (plDataSet.inBounds()) {
                  plDataSet.getVariant(displayCol, var);
                  listModel.addElement(var != null ? var.toString() : "null");
                  plDataSet.next();
                }

                setModel(listModel);
            }
        }
        catch (DataSetException ex) {
            // A data set failure is printed, and since setModel comes last the list keeps its
            // previous items.
            ex.printStackTrace();
        }
    }

    public IxComponent getRenderDelegate() {
        // The populated flag keeps the pick list from loading more than once per instance, even
        // when loading found nothing.
        if (!populated) {
            loadPickList();
            populated = true;
        }
        return this;
    }

    protected String[] getClosureTags() {
        return closureTagNames;
    }

    protected void assembleElementBody(OutputWrapper wrapper) {
        int nItems = getItemCount();
        for (int i = 0; i < nItems; i++) {
            wrapper.output("\n<option ");
            String optValue = getItemAt(i).toString();

            // an item is selected when its string form equals the current value
            if (optValue.equals(getValue()))
              wrapper.output("selected=\"selected\" ");

            wrapper.output(pairAttribute(VALUE_ATTRIBUTE, optValue));
            wrapper.output('>');
            wrapper.output(displayList[i]);
            wrapper.output("</option>");
        }
    }

    protected boolean isElementEmpty() {
        return false;
    }

    public void mergeTag(String tagName, Map attributes, boolean emptyTag) {
        String s;
        // A size from markup is used only while no positive size is set, and a malformed number is
        // ignored.
        if ((s = (String)attributes.remove(SIZE_ATTRIBUTE)) != null &&
            getSize() <= 0)
            try {
              setSize(Integer.parseInt(s));
            } catch (NumberFormatException nfe) {}
        // The multiple attribute is dropped here; only setMultiple turns on multiple selection.
        attributes.remove(MULTIPLE_ATTRIBUTE);
        super.mergeTag(tagName, attributes, emptyTag);
    }


    protected void assembleTagAttributes(OutputWrapper wrapper) {
        super.assembleTagAttributes(wrapper);

        if (isMultiple())
            appendTagAttribute(wrapper, minimizedAttribute(MULTIPLE_ATTRIBUTE));

        if (getSize() > 0)
            appendTagAttribute(wrapper, pairAttribute(SIZE_ATTRIBUTE, getSize()));
    }

    protected String getElementType() {
        return TAG_NAME;
    }

    public AbstractIxList() {
        size = 0;
        // Starting with an empty model and empty labels lets getItemCount and rendering work
        // before any options are set.
        model = new DefaultListModel();
        selectionModel = new DefaultListSelectionModel();
        displayList = new String[0];
    }

}
